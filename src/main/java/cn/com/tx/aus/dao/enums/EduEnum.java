package cn.com.tx.aus.dao.enums;

/**
 * Education codes of a profile: code n is the n-th constant, value its label.
 */
public enum EduEnum {
	HIGH("高中及以下"), COLLEGE("大专"), BACHELOR("本科"), MASTER("硕士"), DOCTOR("博士");

	public final String value;

	EduEnum(String value) {
		this.value = value;
	}

	public static EduEnum getEdu(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
