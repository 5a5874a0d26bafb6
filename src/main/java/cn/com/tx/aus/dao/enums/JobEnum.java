package cn.com.tx.aus.dao.enums;

/**
 * Occupation codes of a profile: code n is the n-th constant, value its label.
 */
public enum JobEnum {
	STUDENT("在校学生"), IT("计算机/互联网"), FINANCE("金融/银行"), TEACHER("教育/科研"), DOCTOR("医疗/护理"), OFFICIAL("公务员"), SALES("销售/市场"), FREE("自由职业"), OTHER("其他");

	public final String value;

	JobEnum(String value) {
		this.value = value;
	}

	public static JobEnum getJob(int code) {
		return code > 0 && code <= values().length ? values()[code - 1] : null;
	}
}
