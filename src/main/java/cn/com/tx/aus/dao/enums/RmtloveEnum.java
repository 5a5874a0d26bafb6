package cn.com.tx.aus.dao.enums;

/**
 * Long-distance love codes of a profile: code n is the n-th constant, value its label.
 */
public enum RmtloveEnum {
	YES("能接受异地恋"), NO("不接受异地恋"), MAYBE("视情况而定"), UNSURE("还没想好");

	public final String value;

	RmtloveEnum(String value) {
		this.value = value;
	}

	public static RmtloveEnum getRmtLove(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
