package cn.com.tx.aus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.PayService;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;

// 充值卡支付页：显示商品名(trade_name)和金额(price)，以所选卡类型、卡号和密码付款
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
		findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String card = ((EditText) findViewById(R.id.card)).getText().toString();
				final String pwd = ((EditText) findViewById(R.id.pwd)).getText().toString();
				if (StringUtil.isBlank(card) || StringUtil.isBlank(pwd)) {
					showToast("请输入卡号和密码");
					return;
				}
				final String frp = ((Spinner) findViewById(R.id.frp)).getSelectedItem().toString();
				ThreadUtil.execute(new Runnable() {
					@Override
					public void run() {
						final AusResultDo rst = PayService.getInstance().payByNonBank(getIntent().getIntExtra("sellId", 0),
								String.valueOf(getIntent().getIntExtra("price", 0)), card, pwd, frp, null);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showToast(rst.isError() ? rst.getErrorMessage() : String.valueOf(rst.getResut()));
								if (!rst.isError()) finish();
							}
						});
					}
				});
			}
		});
	}

	@Override
	public void receiveMessage(Object obj) {
	}
}
