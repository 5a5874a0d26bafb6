package cn.com.tx.aus.dao.enums;

/**
 * Codes for the kind of woman a man likes of a profile: code n is the n-th constant, value its label.
 */
public enum LikeFemaleEnum {
	GENTLE("温柔体贴"), LIVELY("活泼可爱"), MATURE("成熟知性"), CLINGY("小鸟依人"), INDEPENDENT("独立自主");

	public final String value;

	LikeFemaleEnum(String value) {
		this.value = value;
	}

	public static LikeFemaleEnum getItem(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
