package cn.com.tx.aus.dao.enums;

/**
 * Wish-for-children codes of a profile: code n is the n-th constant, value its label.
 */
public enum WantbabyEnum {
	YES("想要孩子"), NO("不想要孩子"), MAYBE("视情况而定"), UNSURE("还没想好");

	public final String value;

	WantbabyEnum(String value) {
		this.value = value;
	}

	public static WantbabyEnum getWantBaby(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
