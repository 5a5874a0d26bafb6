package cn.com.tx.aus.dao.enums;

/**
 * Interests of a profile, stored as a bit mask: bit n set means the n-th label.
 */
public class InterestWrap {
	private static final String[] INTERESTS = { "上网", "运动", "旅游", "音乐", "电影", "美食", "阅读", "摄影", "购物", "游戏" };

	public static String getInterestDesc(Integer mask) {
		return desc(INTERESTS, mask);
	}

	/**
	 * The labels whose bit is set in mask, joined by "、".
	 */
	static String desc(String[] labels, Integer mask) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; mask != null && i < labels.length; i++) {
			if ((mask & (1 << i)) != 0) {
				sb.append(sb.length() > 0 ? "、" : "").append(labels[i]);
			}
		}
		return sb.toString();
	}
}
