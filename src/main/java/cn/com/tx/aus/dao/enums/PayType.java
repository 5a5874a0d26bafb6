/*
 * Plain payment-method constants, with no codes or labels attached.
 */
package cn.com.tx.aus.dao.enums;

// 支付方式：储蓄卡、信用卡、支付宝、微信、骏网、充值卡
public enum PayType {
	DEBIT, CREDIT, ALIPAY, WECHAT, JPAY, NONBANK
}
