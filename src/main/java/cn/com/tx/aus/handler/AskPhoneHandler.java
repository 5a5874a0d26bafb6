package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.service.AusResultDo;

/**
 * Shows the outcome of a phone exchange request as a toast on the main thread.
 */
public class AskPhoneHandler extends Handler {
	private BaseActivity activity;

	public AskPhoneHandler(BaseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.obj;
		activity.showToast(rst.isError() ? rst.getErrorMessage() : String.valueOf(rst.getResut()));
	}
}
