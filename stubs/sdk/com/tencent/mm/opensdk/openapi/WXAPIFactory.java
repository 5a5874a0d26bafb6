// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.WXAPIFactory: its IWXAPI has no WeChat app to reach (sendReq answers false) and keeps the last request.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
	private static volatile PayReq lastReq;

	public static PayReq getLastReq() {
		return lastReq;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean sendReq(PayReq req) {
				lastReq = req;
				return false;
			}
		};
	}
}
