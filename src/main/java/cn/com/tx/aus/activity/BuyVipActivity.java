package cn.com.tx.aus.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.enums.PayType;
import cn.com.tx.aus.runnable.PayRunnable;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.PayService;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买VIP：列出价格表中本类型的商品，按所选商品和支付方式经PayRunnable付款；BuySvipActivity、BuyMonthActivity只换显示内容。
 */
public class BuyVipActivity extends BaseActivity implements View.OnClickListener {
	// 与PayType顺序一致
	private static final int[] PAY_IDS = { R.id.pay_debit, R.id.pay_credit, R.id.pay_alipay, R.id.pay_wechat,
			R.id.pay_jpay, R.id.pay_nonbank };
	ListView list;
	ArrayAdapter<String> adapter;
	List<JSONObject> sells = new ArrayList<JSONObject>();

	protected String sellType() {
		return "vip";
	}

	protected String titleText() {
		return "开通VIP";
	}

	protected String descText() {
		return "VIP会员可给心仪的异性设置上线提醒，缘分不再错过";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_buy);
		((TextView) findViewById(R.id.title_name)).setText(titleText());
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.buy_desc)).setText(descText());
		list = findViewById(R.id.sell_list);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice);
		list.setAdapter(adapter);
		for (int id : PAY_IDS) {
			findViewById(id).setOnClickListener(this);
		}
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				final AusResultDo rst = PayService.getInstance().price(F.user.getUid(), F.user.getSkey(), 0);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSells(rst);
					}
				});
			}
		});
	}

	private void showSells(AusResultDo rst) {
		if (rst.isError() || rst.getResut() == null) {
			showToast(rst.isError() ? rst.getErrorMessage() : "暂无可购买的商品");
			return;
		}
		List<JSONObject> all = JsonUtil.Json2List(rst.getResut().toString(), JSONObject.class);
		for (JSONObject s : all) {
			if (sellType().equals(s.getString("type"))) sells.add(s);
		}
		if (sells.isEmpty()) sells.addAll(all);
		for (JSONObject s : sells) {
			adapter.add(s.getString("name") + "  ￥" + s.getIntValue("price") + "（" + s.getIntValue("days") + "天）");
		}
		if (!sells.isEmpty()) list.setItemChecked(0, true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		int pos = list.getCheckedItemPosition();
		if (pos < 0 || pos >= sells.size()) {
			showToast("请先选择要购买的商品");
			return;
		}
		JSONObject sell = sells.get(pos);
		PayType type = PayType.DEBIT;
		for (int i = 0; i < PAY_IDS.length; i++) {
			if (PAY_IDS[i] == v.getId()) type = PayType.values()[i];
		}
		// 微信和充值卡不回调handler，不显示加载框
		if (type != PayType.WECHAT && type != PayType.NONBANK) showClipLoadingDialog("正在支付...");
		ThreadUtil.execute(new PayRunnable(sell.getString("name"), sell.getIntValue("price"),
				sell.getIntValue("id"), type, handler, this));
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			case 1:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg.getData().getString("ku"))));
				break;
			case -1:
				showToast("支付失败");
				break;
			case -3:
				showToast("请先安装支付宝客户端");
				break;
			case 3:
				showToast("订单号：" + msg.getData().getString("alipay_rst"));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void receiveMessage(Object obj) {
	}
}
