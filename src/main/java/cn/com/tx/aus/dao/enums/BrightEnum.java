package cn.com.tx.aus.dao.enums;

/**
 * Profile highlight codes of a profile: code n is the n-th constant, value its label.
 */
public enum BrightEnum {
	LOOKS("颜值高"), CAR("有车"), HOUSE("有房"), EDU("高学历"), INCOME("高收入");

	public final String value;

	BrightEnum(String value) {
		this.value = value;
	}

	public static BrightEnum getBright(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
