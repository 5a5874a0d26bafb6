package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.service.SnsService;

/**
 * Loads one user's profile (/sns/uid) off the main thread and posts the AusResultDo to handler.
 */
public class PersonInfoRunnable implements Runnable {
	private int uid;
	private Handler handler;

	public PersonInfoRunnable(int uid, Handler handler) {
		this.uid = uid;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.obtainMessage(0, SnsService.getInstance().friendInfo(uid)).sendToTarget();
	}
}
