package cn.com.tx.aus.dao.enums;

/**
 * Premarital sex attitude codes of a profile: code n is the n-th constant, value its label.
 */
public enum MsexEnum {
	YES("可以接受"), NO("不能接受"), MAYBE("视情况而定"), UNSURE("还没想好");

	public final String value;

	MsexEnum(String value) {
		this.value = value;
	}

	public static MsexEnum getMsex(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
