package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;

// 充值卡支付页：显示商品名(trade_name)和金额(price)
public class RechargeableActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_rechargeable);
		((TextView) findViewById(R.id.title_name)).setText("充值卡支付");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.trade_name)).setText("商品：" + getIntent().getStringExtra("trade_name"));
		((TextView) findViewById(R.id.price)).setText("金额：" + getIntent().getIntExtra("price", 0) + "元");
	}

	@Override
	public void receiveMessage(Object obj) {
	}
}
