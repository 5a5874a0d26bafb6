package cn.com.tx.aus.runnable;

import android.os.Handler;

import cn.com.tx.aus.F;
import cn.com.tx.aus.service.UserService;

/**
 * Sends the own phone to tuid as an exchange request (/user/changePhone) and posts the AusResultDo to handler.
 */
public class AskPhoneRunnable implements Runnable {
	private Handler handler;
	private int tuid;

	public AskPhoneRunnable(Handler handler, int tuid) {
		this.handler = handler;
		this.tuid = tuid;
	}

	@Override
	public void run() {
		handler.obtainMessage(0, UserService.getInstance().changePhone(F.user.getPhone(), tuid)).sendToTarget();
	}
}
