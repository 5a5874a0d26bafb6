package cn.com.tx.aus.runnable;

import android.os.Handler;
import android.os.Message;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.domain.UserWantDo;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.service.UserService;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/**
 * Posts the user's changed fields (and its faceLocal file) off the main thread. what 1 on success
 * (F.user takes the returned face), else -1. userWant and photos (the rest of a UserWrap) are not
 * part of the amUser request; callers pass null.
 */
public class AmUserInfoRunnable implements Runnable {
	private UserDo user;
	private Handler handler;

	public AmUserInfoRunnable(UserDo user, UserWantDo userWant, List<String> photos, Handler handler) {
		this.user = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		AusResultDo rst = UserService.getInstance().amUser(user);
		if (rst.isError() || rst.getResut() == null) {
			message.what = -1;
		} else {
			UserDo back = JsonUtil.Json2T(rst.getResut().toString(), UserDo.class);
			if (back != null && back.getFace() != null && F.user != null) {
				F.user.setFace(back.getFace());
			}
			message.what = 1;
		}
		handler.sendMessage(message);
	}
}
