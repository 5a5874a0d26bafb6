/*
 * Takes the AusResultDo from msg.obj and closes the loading dialog in either case. On success it
 * parses the result JSON into a UserWrap for refreshData.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.dao.domain.UserWrap;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

/**
 * Shows a loaded profile on PersonalInfoActivity, or its error as a toast.
 */
public class PersonalInfoHandler extends Handler {
	private PersonalInfoActivity activity;

	public PersonalInfoHandler(Looper looper, PersonalInfoActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.obj;
		activity.dismissLoadingDialog();
		if (rst.isError()) {
			activity.showToast(rst.getErrorMessage());
		} else {
			// String.valueOf turns a null result into the text "null", so what refreshData
			// receives then depends on JsonUtil.Json2T.
			activity.refreshData(JsonUtil.Json2T(String.valueOf(rst.getResut()), UserWrap.class));
		}
	}
}
