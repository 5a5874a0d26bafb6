package cn.com.tx.aus.runnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.SnsService;

/** Fetches the online users logged in before ctime and posts the result to handler under KEY_RST (what 1). */
public class OnlineRunnable implements Runnable {
	public static final String KEY_RST = "KR";
	private long ctime;
	private Handler handler;

	public OnlineRunnable(long ctime, Handler handler) {
		this.ctime = ctime;
		this.handler = handler;
	}

	@Override
	public void run() {
		AusResultDo rst = SnsService.getInstance().onlineList(ctime);
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_RST, rst);
		message.setData(bundle);
		message.what = 1;
		handler.sendMessage(message);
	}
}
