package cn.com.tx.aus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: keeps the live screens, and shows toasts, the loading dialog and a confirm dialog.
 */
public abstract class BaseActivity extends Activity {
	private static final List<BaseActivity> LIVE = new ArrayList<BaseActivity>();
	private Toast toast;
	private ProgressDialog loadingDialog;
	private Dialog dialog;

	public abstract void receiveMessage(Object obj);

	// the newest live instance of that screen, or null
	@SuppressWarnings("unchecked")
	public static <T extends BaseActivity> T getActivity(Class<T> clazz) {
		synchronized (LIVE) {
			for (int i = LIVE.size() - 1; i >= 0; i--) {
				if (LIVE.get(i).getClass() == clazz)
					return (T) LIVE.get(i);
			}
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (LIVE) {
			LIVE.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		synchronized (LIVE) {
			LIVE.remove(this);
		}
		dismissLoadingDialog();
		dismissDialog();
		super.onDestroy();
	}

	public void showToast(String text) {
		dismissToast();
		toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void dismissToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public void showClipLoadingDialog(String text) {
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(this, null, text, true, true);
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// both buttons, R.id.ok and R.id.cancle, go to listener, which closes the dialog with dismissDialog
	public void showConfirmDialog(String title, String msg, String okText, String cancelText, boolean cancelable,
			View.OnClickListener listener) {
		dismissDialog();
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.aus_confirm_dialog);
		dialog.setCancelable(cancelable);
		TextView titleView = dialog.findViewById(R.id.dialog_title);
		titleView.setText(title);
		titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
		((TextView) dialog.findViewById(R.id.dialog_msg)).setText(msg);
		Button ok = dialog.findViewById(R.id.ok);
		ok.setText(okText);
		ok.setOnClickListener(listener);
		Button cancle = dialog.findViewById(R.id.cancle);
		cancle.setText(cancelText);
		cancle.setOnClickListener(listener);
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
