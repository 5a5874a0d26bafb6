package cn.com.tx.aus.dao.enums;

/**
 * Most charming feature codes of a profile: code n is the n-th constant, value its label.
 */
public enum BeautyEnum {
	EYES("眼睛"), SMILE("笑容"), HAIR("头发"), LIPS("嘴唇"), LEGS("双腿"), HANDS("双手");

	public final String value;

	BeautyEnum(String value) {
		this.value = value;
	}

	public static BeautyEnum getBeauty(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
