/*
 * Builds the payment requests for the logged-in user. Each method fills a fresh parameter map with
 * uid and skey from F.user plus its own fields, then posts it to one BaseService path through
 * execute. The card, nonbank and order methods also send the channel id and a fixed pack label,
 * and the Alipay and WeChat order methods add a fixed packId. One lazily created instance is
 * shared through getInstance.
 */
package cn.com.tx.aus.service;

import cn.com.tx.aus.F;
import cn.com.tx.aus.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PayService extends BaseService {
	private static PayService instance;

	public static PayService getInstance() {
		// Created on the first call; each later call returns that same object.
		if (instance == null) {
			instance = new PayService();
		}
		return instance;
	}

	private PayService() {
	}

	/**
	 * 新买断接口（卡-快捷支付）
	 */
	public AusResultDo payByCredit(int sellId,String couponId) {
		Map<String, String> params = new HashMap<String, String>();
		// getUid() is dereferenced directly, so a null user id throws before any request is sent.
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		params.put("pack", "勾搭美女");
		params.put("channel", F.CHANNEL_ID);
		// couponId is optional: when blank, the field is left out of the request entirely instead
		// of being sent empty.
		if(StringUtil.isNotBlank(couponId))
			params.put("couponId", couponId);
		return execute(payByCredit, params);
	}

	/**
	 * 新买断接口（卡-快捷支付）
	 */
	public AusResultDo payByDebit(int sellId,String couponId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		params.put("pack", "勾搭美女");
		params.put("channel", F.CHANNEL_ID);
		if(StringUtil.isNotBlank(couponId))
			params.put("couponId", couponId);
		// Identical to payByCredit except for the path it posts to.
		return execute(payByDebit, params);
	}

	public AusResultDo payByNonBank(int sellId,String amt,String card,String pwd,String frp,String couponId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		// The amount, card, pwd and frp strings go into the map exactly as passed; a null argument
		// is stored as a null value.
		params.put("amt", amt);
		params.put("card", card);
		params.put("pwd", pwd);
		params.put("frp", frp);
		params.put("pack", "勾搭美女");
		params.put("channel", F.CHANNEL_ID);
		if(StringUtil.isNotBlank(couponId))
			params.put("couponId", couponId);
		return execute(payByNonBank, params);
	}

	/**
	 * Unlike the pay methods, it accepts no couponId, so an order is always created without one.
	 */
	public AusResultDo newOrder(int sellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		params.put("channel", F.CHANNEL_ID);
		params.put("pack", "勾搭美女");
		return execute(newOrder, params);
	}

	// 获取订单信息
	public AusResultDo getOrderInfo(int sellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		params.put("channel", F.CHANNEL_ID);
		params.put("pack", "勾搭美女");
		params.put("packId", "7");
		return execute(orderInfo, params);
	} 

	// 获取微信支付信息
	public AusResultDo getWxInfo(int sellId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", F.user.getUid().toString());
		params.put("skey", F.user.getSkey());
		params.put("sellId", sellId + "");
		params.put("channel", F.CHANNEL_ID);
		params.put("pack", "勾搭美女");
		params.put("packId", "7");
		return execute(wxInfo, params);
	}
	
	
	/**
	 * 获取价格表
	 * 
	 * @param ctime
	 *            更新时间
	 */
	public AusResultDo price(int uid, String skey, long ctime) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(F.user.getUid()));
		params.put("skey", F.user.getSkey());
		// 更新时间
		params.put("ctime", ctime + "");
		return execute(price, params);
	}
	
	
	public AusResultDo sellUpdate(int uid, String skey, int jumpId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", String.valueOf(F.user.getUid()));
		params.put("skey", F.user.getSkey());
		// 跳转编号
		params.put("jumpId", jumpId + "");
		return execute(sellUpdate, params);
	}

}
