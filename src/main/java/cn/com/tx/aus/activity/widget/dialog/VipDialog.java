/*
 * Wraps a title-less Dialog built from aus_confirm_dialog, and subclasses reach the protected
 * dialog and ok fields. Both buttons dismiss by default. setNegativeButton runs the caller's
 * listener first and then dismisses.
 */
package cn.com.tx.aus.activity.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;

/**
 * A small upsell dialog: a message, an action button that runs its listener and closes, and a close button.
 */
public class VipDialog {
	protected Dialog dialog;
	protected Button ok;

	public VipDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.aus_confirm_dialog);
		ok = dialog.findViewById(R.id.ok);
		// This default makes the action button close the dialog even when no listener is ever set.
		ok.setOnClickListener(v -> dialog.dismiss());
		dialog.findViewById(R.id.cancle).setOnClickListener(v -> dialog.dismiss());
	}

	public VipDialog builder() {
		return this;
	}

	public VipDialog setMsg(String msg) {
		((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
		return this;
	}

	public VipDialog setNegativeButton(String text, final View.OnClickListener listener) {
		ok.setText(text);
		// This replaces the earlier listener rather than adding to it. A later
		// ok.setOnClickListener, as in ExchangePhoneDialog.setTuid, replaces this one in turn.
		ok.setOnClickListener(v -> {
			listener.onClick(v);
			dialog.dismiss();
		});
		return this;
	}

	public void show() {
		dialog.show();
	}
}
