/*
 * Connects the Alipay SDK to a screen's Handler. The caller builds the signed orderInfo and calls
 * start, then receives the raw result string later on the handler's thread, where PayResult can
 * split it. getOrderId is separate and builds local order numbers.
 */
package cn.com.tx.aus.util.alipay;

import android.os.Handler;

import com.alipay.sdk.app.PayTask;

import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.util.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

// 支付宝支付：在工作线程调起PayTask，原始结果以what=1、obj发给handler
public class AlipayUtil {
	private BaseActivity activity;
	private Handler handler;
	private String orderInfo;

	public AlipayUtil(BaseActivity activity, Handler handler, String orderInfo) {
		this.activity = activity;
		this.handler = handler;
		this.orderInfo = orderInfo;
	}

	public void start() {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				// pay blocks until the payment ends, which is why it runs on a worker rather than
				// the main thread; true shows the SDK's loading indicator.
				String result = new PayTask(activity).pay(orderInfo, true);
				handler.sendMessage(handler.obtainMessage(1, result));
			}
		});
	}

	// 本地订单号：时间 + 4位随机数 + 金额
	public static String getOrderId(int amount) {
		// 14 time digits, then a number in 1000..9999, then the amount as written, so an amount of
		// 30 adds "30" and the id grows with the amount's digit count.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ (1000 + new Random().nextInt(9000)) + amount;
	}
}
