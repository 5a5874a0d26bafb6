package cn.com.jmdsjy.aus.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

// /pay/order/place/wepay 的结果：{"wepay":{appid, partnerid, prepayid, package, noncestr, timestamp, sign}}
public class WeChatPayModel {
	private Wepay wepay;

	public Wepay getWepay() {
		return wepay;
	}

	public static class Wepay {
		public String appid, partnerid, prepayid, noncestr, timestamp, sign;
		@JSONField(name = "package")
		public String packageValue;
	}
}
