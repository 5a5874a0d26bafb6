/*
 * Runs on the looper passed in, so both the toast and the write to the shared F.user happen on
 * that thread.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.service.AusResultDo;

// VipInfoRunnable的结果：写入F.user的vip，出错时提示
public class VipInfoHandler extends Handler {
	private BaseActivity activity;

	public VipInfoHandler(Looper looper, BaseActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.obj;
		if (rst.isError() || rst.getResut() == null) {
			activity.showToast(rst.getErrorMessage());
		} else if (F.user != null) {
			// The result text must be a plain integer such as "1"; text like "1.0" makes
			// Integer.valueOf throw NumberFormatException.
			F.user.setVip(Integer.valueOf(rst.getResut().toString()));
		}
	}
}
