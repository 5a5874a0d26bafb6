/*
 * Dispatches on msg.what alone and never reads msg.obj. Any value other than 1, including -1, is
 * treated as a failure.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.PerfectFaceActivity;

/** Hands the face upload result (what 1 success, else failure) to PerfectFaceActivity. */
public class PerfectfaceHandler extends Handler {
	private PerfectFaceActivity activity;

	public PerfectfaceHandler(Looper looper, PerfectFaceActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.updateFaceSuccess();
		} else {
			activity.updateFaceFail();
		}
	}
}
