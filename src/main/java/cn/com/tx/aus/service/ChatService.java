/*
 * sayHello builds its parameters from BaseService.userParams on the calling thread. Only the
 * saysns request runs on a ThreadUtil worker. sendHeart is sayHello with a fixed text naming the
 * current user.
 */
package cn.com.tx.aus.service;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.Map;

/**
 * Lazily created singleton that sends messages to another user off the UI thread.
 */
public class ChatService extends BaseService {
	private static ChatService instance;

	public static ChatService getInstance() {
		if (instance == null) {
			instance = new ChatService();
		}
		return instance;
	}

	private ChatService() {
	}

	public void sayHello(UserDo to, String content) {
		// The map is final so the worker Runnable can capture it, and it is fully filled before
		// the task is queued.
		final Map<String, String> params = userParams();
		params.put("tuid", String.valueOf(to.getUid()));
		params.put("content", content);
		ThreadUtil.execute(new Runnable() {
			@Override
			public void run() {
				execute(saysns, params);
			}
		});
	}

	// 心动
	public void sendHeart(UserDo to) {
		// This reads F.user, so it needs a logged-in user, and a null nick would appear as the
		// text "null".
		sayHello(to, F.user.getNick() + "对你心动了");
	}
}
