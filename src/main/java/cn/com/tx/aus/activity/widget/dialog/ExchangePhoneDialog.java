/*
 * Reuses the VipDialog layout. setTuid shows the phone field and replaces the action button's
 * listener. A tap then checks the number, stores it on F.user, starts AskPhoneRunnable on a worker
 * with an AskPhoneHandler for the toast, and closes.
 */
package cn.com.tx.aus.activity.widget.dialog;

import android.view.View;
import android.widget.EditText;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.handler.AskPhoneHandler;
import cn.com.tx.aus.runnable.AskPhoneRunnable;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;

/**
 * The phone exchange dialog: an SVIP upsell, or with a tuid a box for the own phone that then sends the request.
 */
public class ExchangePhoneDialog extends VipDialog {
	private BaseActivity activity;

	public ExchangePhoneDialog(BaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public ExchangePhoneDialog builder() {
		return this;
	}

	@Override
	public ExchangePhoneDialog setMsg(String msg) {
		super.setMsg(msg);
		return this;
	}

	public ExchangePhoneDialog setTuid(final int tuid) {
		final EditText phone = dialog.findViewById(R.id.phone);
		phone.setVisibility(View.VISIBLE);
		ok.setOnClickListener(v -> {
			String p = phone.getText().toString().trim();
			// A blank or whitespace-only entry shows a toast and leaves the dialog open.
			if (StringUtil.isBlank(p)) {
				activity.showToast("请输入手机号码");
				return;
			}
			// This must come before the runnable starts, because AskPhoneRunnable reads the phone
			// from F.user and not from this field.
			F.user.setPhone(p);
			ThreadUtil.execute(new AskPhoneRunnable(new AskPhoneHandler(activity), tuid));
			dialog.dismiss();
		});
		return this;
	}
}
