/*
 * Takes the AusResultDo from msg.obj and always closes the loading dialog first. It then either
 * toasts the error or reports the switch state chosen when the handler was built.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.service.AusResultDo;

/**
 * Flips the online-notice switch of PersonalInfoActivity once the server accepted the change.
 */
public class PayAttentionHandler extends Handler {
	/**
	 * This is the state to show on success, fixed at construction, because the reply itself
	 * carries no state.
	 */
	private boolean switchOn;
	private PersonalInfoActivity activity;

	public PayAttentionHandler(boolean switchOn, Looper looper, PersonalInfoActivity activity) {
		super(looper);
		this.switchOn = switchOn;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.obj;
		activity.dismissLoadingDialog();
		if (rst.isError()) {
			activity.showToast(rst.getErrorMessage());
		} else {
			activity.payAttentionChange(switchOn);
		}
	}
}
