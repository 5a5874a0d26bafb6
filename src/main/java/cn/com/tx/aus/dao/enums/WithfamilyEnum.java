package cn.com.tx.aus.dao.enums;

/**
 * Living-with-parents codes of a profile: code n is the n-th constant, value its label.
 */
public enum WithfamilyEnum {
	YES("愿意与父母同住"), NO("不愿与父母同住"), MAYBE("视情况而定"), UNSURE("还没想好");

	public final String value;

	WithfamilyEnum(String value) {
		this.value = value;
	}

	public static WithfamilyEnum getWithFamily(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
