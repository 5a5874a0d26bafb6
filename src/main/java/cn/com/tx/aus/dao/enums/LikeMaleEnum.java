package cn.com.tx.aus.dao.enums;

/**
 * Codes for the kind of man a woman likes of a profile: code n is the n-th constant, value its label.
 */
public enum LikeMaleEnum {
	STEADY("成熟稳重"), HUMOROUS("幽默风趣"), SUNNY("阳光帅气"), CARING("体贴顾家"), SUCCESSFUL("事业有成");

	public final String value;

	LikeMaleEnum(String value) {
		this.value = value;
	}

	public static LikeMaleEnum getItem(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
