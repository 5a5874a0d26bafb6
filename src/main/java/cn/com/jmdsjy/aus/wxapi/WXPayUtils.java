package cn.com.jmdsjy.aus.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.com.tx.aus.activity.BaseActivity;

// 微信支付：用服务端的预支付信息组成PayReq发给微信
public class WXPayUtils {
	private BaseActivity activity;
	private WeChatPayModel.Wepay wepay;

	public WXPayUtils(BaseActivity activity, WeChatPayModel.Wepay wepay) {
		this.activity = activity;
		this.wepay = wepay;
	}

	public void execute() {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, wepay.appid);
		api.registerApp(wepay.appid);
		PayReq req = new PayReq();
		req.appId = wepay.appid;
		req.partnerId = wepay.partnerid;
		req.prepayId = wepay.prepayid;
		req.packageValue = wepay.packageValue;
		req.nonceStr = wepay.noncestr;
		req.timeStamp = wepay.timestamp;
		req.sign = wepay.sign;
		api.sendReq(req);
	}
}
