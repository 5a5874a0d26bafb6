package cn.com.tx.aus.service;

import java.util.Map;

/**
 * Lazily created singleton for the social calls: lists, profiles and online notices.
 */
public class SnsService extends BaseService {
	private static SnsService instance;

	public static SnsService getInstance() {
		if (instance == null) {
			instance = new SnsService();
		}
		return instance;
	}

	private SnsService() {
	}

	// 附近的人
	public AusResultDo nearby(int uid, String skey, int sex, double lng, double lat, int pg) {
		Map<String, String> params = userParams(uid, skey);
		params.put("sex", String.valueOf(sex));
		params.put("lng", String.valueOf(lng));
		params.put("lat", String.valueOf(lat));
		params.put("pg", String.valueOf(pg));
		return execute(nearby, params);
	}

	// 在线列表，ctime之前登录的用户
	public AusResultDo onlineList(long ctime) {
		Map<String, String> params = userParams();
		params.put("ctime", String.valueOf(ctime));
		return execute(onlineList, params);
	}

	public AusResultDo friendInfo(int tuid) {
		return withTuid(friendInfo, tuid);
	}

	// 开启上线提醒
	public AusResultDo payAttention(int tuid) {
		return withTuid(payAttention, tuid);
	}

	// 关闭上线提醒
	public AusResultDo payAttentionBack(int tuid) {
		return withTuid(payAttentionBack, tuid);
	}

	private AusResultDo withTuid(String uri, int tuid) {
		Map<String, String> params = userParams();
		params.put("tuid", String.valueOf(tuid));
		return execute(uri, params);
	}
}
