package cn.com.tx.aus.dao.enums;

/**
 * Housing codes of a profile: code n is the n-th constant, value its label.
 */
public enum HouseEnum {
	OWN("已购房"), RENT("租房"), PARENTS("与父母同住"), DORM("单位宿舍");

	public final String value;

	HouseEnum(String value) {
		this.value = value;
	}

	public static HouseEnum getHouse(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
