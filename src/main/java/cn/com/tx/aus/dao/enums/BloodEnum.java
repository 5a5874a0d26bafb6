package cn.com.tx.aus.dao.enums;

/**
 * Blood type codes of a profile: code n is the n-th constant, value its label.
 */
public enum BloodEnum {
	A("A型"), B("B型"), O("O型"), AB("AB型"), OTHER("其他");

	public final String value;

	BloodEnum(String value) {
		this.value = value;
	}

	public static BloodEnum getBlood(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
