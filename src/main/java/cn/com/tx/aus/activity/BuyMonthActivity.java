package cn.com.tx.aus.activity;

// 购买包月：同BuyVipActivity，列出month商品
public class BuyMonthActivity extends BuyVipActivity {

	@Override
	protected String sellType() {
		return "month";
	}

	@Override
	protected String titleText() {
		return "开通包月";
	}

	@Override
	protected String descText() {
		return "包月会员可查看对方的QQ和微信";
	}
}
