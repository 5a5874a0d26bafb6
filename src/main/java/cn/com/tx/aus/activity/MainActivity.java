package cn.com.tx.aus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.UserService;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.ThreadUtil;

/**
 * Launcher: logs in by itself and opens the online list. It stays alive under the screens it opens.
 */
public class MainActivity extends BaseActivity {
	private TextView tip;
	private boolean loggedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aus_main);
		tip = findViewById(R.id.main_tip);
		autoLogin();
	}

	/**
	 * With a saved uid and skey it logs in through /user/at, else it registers through /user/fastReg.
	 */
	public void autoLogin() {
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				PropertiesUtil prop = PropertiesUtil.getInstance();
				int uid = (int) prop.getLong(PropertiesUtil.SpKey.uid.name(), 0);
				String skey = prop.getString(PropertiesUtil.SpKey.skey.name(), null);
				final AusResultDo rst = uid > 0 && StringUtil.isNotBlank(skey) ? UserService.getInstance().autoLogin(uid, skey)
						: UserService.getInstance().fastRegister();
				final UserDo user = rst.isError() || rst.getResut() == null ? null
						: JsonUtil.Json2T(rst.getResut().toString(), UserDo.class);
				if (user != null) {
					F.user = user;
					prop.setLong(PropertiesUtil.SpKey.uid.name(), user.getUid());
					prop.setString(PropertiesUtil.SpKey.skey.name(), user.getSkey());
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loginDone(user, rst);
					}
				});
			}
		});
	}

	private void loginDone(UserDo user, AusResultDo rst) {
		if (user == null) {
			String msg = rst.isError() ? rst.getErrorMessage() : "登录失败";
			tip.setText(msg);
			showToast(msg);
		} else if (!loggedIn) {
			loggedIn = true;
			tip.setText(StringUtil.deHtml(user.getNick()));
			startActivity(new Intent(this, OnlineActivity.class));
			if (StringUtil.isBlank(user.getFace()))
				startActivity(new Intent(this, PerfectFaceActivity.class));
		}
	}

	@Override
	public void receiveMessage(Object obj) {
	}
}
