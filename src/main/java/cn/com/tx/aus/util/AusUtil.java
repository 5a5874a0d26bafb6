package cn.com.tx.aus.util;

import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.dao.enums.EduEnum;
import cn.com.tx.aus.dao.enums.IncomeEnum;

/**
 * Short profile lines shown under a user's nick.
 */
public class AusUtil {
	public static String getAgeHeightIncome(UserDo user) {
		StringBuilder sb = new StringBuilder();
		if (NumericUtil.isNotNullOr0(user.getBirth()))
			sb.append(DateUtil.birth2Age(user.getBirth())).append("岁 ");
		return append(sb, user.getHeight(), null, user.getIncome());
	}

	public static String getHeightEduIncome(UserDo user) {
		return append(new StringBuilder(), user.getHeight(), user.getEdu(), user.getIncome());
	}

	private static String append(StringBuilder sb, Integer height, Integer edu, Integer income) {
		if (NumericUtil.isNotNullOr0(height))
			sb.append(height).append("cm ");
		if (NumericUtil.isNotNullOr0(edu) && EduEnum.getEdu(edu) != null)
			sb.append(EduEnum.getEdu(edu).value).append(' ');
		if (NumericUtil.isNotNullOr0(income) && IncomeEnum.getIncome(income) != null)
			sb.append(IncomeEnum.getIncome(income).value);
		return sb.toString().trim();
	}

	public static String getWantAge(Integer min, Integer max) {
		return range(min, max, "岁");
	}

	public static String getWantHeight(Integer min, Integer max) {
		return range(min, max, "cm");
	}

	private static String range(Integer min, Integer max, String unit) {
		boolean hasMin = NumericUtil.isNotNullOr0(min), hasMax = NumericUtil.isNotNullOr0(max);
		if (hasMin && hasMax)
			return min + "-" + max + unit;
		if (hasMin)
			return min + unit + "以上";
		if (hasMax)
			return max + unit + "以下";
		return "不限";
	}
}
