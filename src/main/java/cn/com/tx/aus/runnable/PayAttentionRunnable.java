package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.service.SnsService;

/**
 * Turns the online notice for uid off (on is the current state) or on, and posts the AusResultDo to handler.
 */
public class PayAttentionRunnable implements Runnable {
	private int uid;
	private Handler handler;
	private boolean on;

	public PayAttentionRunnable(int uid, Handler handler, boolean on) {
		this.uid = uid;
		this.handler = handler;
		this.on = on;
	}

	@Override
	public void run() {
		SnsService sns = SnsService.getInstance();
		handler.obtainMessage(0, on ? sns.payAttentionBack(uid) : sns.payAttention(uid)).sendToTarget();
	}
}
