package cn.com.tx.aus.dao.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A profile as /sns/uid answers it: the user, its wants, photo URLs and the viewer's online notice for it.
 */
public class UserWrap implements Serializable {
	private static final long serialVersionUID = 1L;
	private UserDo user;
	private UserWantDo userWant;
	private List<String> photos;
	private OnlineNotice onlineNotice;

	public UserDo getUser() { return user; }
	public void setUser(UserDo user) { this.user = user; }
	public UserWantDo getUserWant() { return userWant; }
	public List<String> getPhotos() { return photos; }
	public OnlineNotice getOnlineNotice() { return onlineNotice; }
	public static class OnlineNotice implements Serializable {
		private static final long serialVersionUID = 1L;
		private int state;

		public int getState() { return state; }
	}
}
