package cn.com.tx.aus.service;

import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton for the account calls. Calls after login read uid and skey from F.user.
 */
public class UserService extends BaseService {
	private static UserService instance;

	public static UserService getInstance() {
		if (instance == null) {
			instance = new UserService();
		}
		return instance;
	}

	private UserService() {
	}

	// 快速注册
	public AusResultDo fastRegister() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channel", F.CHANNEL_ID);
		return execute(fastRegister, params);
	}

	// 自动登录
	public AusResultDo autoLogin(int uid, String skey) {
		Map<String, String> params = userParams(uid, skey);
		params.put("channel", F.CHANNEL_ID);
		return execute(autoLogin, params);
	}

	// 获取VIP信息
	public AusResultDo vipInfo() {
		return execute(vipInfo, userParams());
	}

	// the user's filled fields, with its faceLocal file as the face
	public AusResultDo amUser(UserDo user) {
		Map<String, String> params = userParams();
		JSONObject fields = (JSONObject) JSONObject.toJSON(user);
		fields.remove("faceLocal");
		for (String key : fields.keySet()) {
			if (fields.get(key) != null)
				params.put(key, String.valueOf(fields.get(key)));
		}
		File face = user.getFaceLocal() == null ? null : new File(user.getFaceLocal());
		return executeWithFile(amUser, params, face);
	}

	// 交换电话号码
	public AusResultDo changePhone(String phone, int tuid) {
		Map<String, String> params = userParams();
		params.put("phone", phone);
		params.put("tuid", String.valueOf(tuid));
		return execute(changePhone, params);
	}
}
