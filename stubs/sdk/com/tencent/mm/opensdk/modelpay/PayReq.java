// Stand-in for the WeChat SDK's com.tencent.mm.opensdk.modelpay.PayReq (not served by Maven Central).
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
