package cn.com.tx.aus.activity;

// 购买SVIP：同BuyVipActivity，列出svip商品
public class BuySvipActivity extends BuyVipActivity {

	@Override
	protected String sellType() {
		return "svip";
	}

	@Override
	protected String titleText() {
		return "开通SVIP";
	}

	@Override
	protected String descText() {
		return "SVIP会员可与心仪的异性互换手机号码";
	}
}
