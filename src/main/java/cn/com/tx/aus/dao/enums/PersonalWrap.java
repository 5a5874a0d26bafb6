package cn.com.tx.aus.dao.enums;

/**
 * Personality traits of a profile, stored as a bit mask: bit n set means the n-th label.
 */
public class PersonalWrap {
	private static final String[] PERSONALS = { "温柔", "开朗", "幽默", "稳重", "善良", "浪漫", "独立", "体贴" };

	public static String getPersonalDesc(Integer mask) {
		return InterestWrap.desc(PERSONALS, mask);
	}
}
