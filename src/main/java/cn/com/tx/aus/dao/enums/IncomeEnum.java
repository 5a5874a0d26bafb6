package cn.com.tx.aus.dao.enums;

/**
 * Monthly income codes of a profile: code n is the n-th constant, value its label.
 */
public enum IncomeEnum {
	I1("2000以下"), I2("2000-5000"), I3("5000-10000"), I4("10000-20000"), I5("20000以上");

	public final String value;

	IncomeEnum(String value) {
		this.value = value;
	}

	public static IncomeEnum getIncome(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
