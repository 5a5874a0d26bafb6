package cn.com.tx.aus.dao.enums;

/**
 * Marital status codes of a profile: code n is the n-th constant, value its label.
 */
public enum MarryEnum {
	SINGLE("未婚"), DIVORCED("离异无孩"), DIVORCED_CHILD("离异有孩"), WIDOWED("丧偶");

	public final String value;

	MarryEnum(String value) {
		this.value = value;
	}

	public static MarryEnum getMarry(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
