/*
 * Does the vipInfo call on whichever thread runs it and hands the reply to the handler's looper.
 * The what of 1 is not read by VipInfoHandler.
 */
package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.service.UserService;

// 取当前用户的VIP标志，结果(AusResultDo)作为obj发给handler
public class VipInfoRunnable implements Runnable {
	private Handler handler;

	public VipInfoRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendMessage(handler.obtainMessage(1, UserService.getInstance().vipInfo()));
	}
}
