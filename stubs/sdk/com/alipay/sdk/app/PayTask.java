// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by Maven Central): answers unpaid unless a test made it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paid;

	public PayTask(Activity activity) {
	}

	// Only tests call this: the next pay answers paid.
	public static void setPaidForTest(boolean next) {
		paid = next;
	}

	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			paid = false;
			return "resultStatus={9000};result={" + orderInfo + "&success=\"true\"};memo={}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
