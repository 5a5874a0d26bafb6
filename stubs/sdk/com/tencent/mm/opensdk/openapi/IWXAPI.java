// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.openapi.IWXAPI (not served by Maven Central), only what WXPayUtils calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(PayReq req);
}
