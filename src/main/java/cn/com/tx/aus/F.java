package cn.com.tx.aus;

import cn.com.tx.aus.dao.domain.UserDo;

/**
 * Process-wide state: the logged-in user, the channel sent with payments and the local picture dir.
 */
public class F {
	public static UserDo user;
	public static final String CHANNEL_ID = "aus";
	// set by AusApplication.onCreate
	public static String USER_PIC_LOCAL;
}
