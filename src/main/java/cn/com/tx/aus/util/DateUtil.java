package cn.com.tx.aus.util;

import java.util.Calendar;

/**
 * Age and star sign from a birth time in milliseconds.
 */
public class DateUtil {
	private static final String[] STARS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
			"天蝎座", "射手座" };
	// first day of the next sign in each month
	private static final int[] EDGES = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

	public static byte birth2Age(long birth) {
		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(birth);
		Calendar now = Calendar.getInstance();
		int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR))
			age--;
		return (byte) Math.max(age, 0);
	}

	public static String getStarByBirth(long birth) {
		Calendar b = Calendar.getInstance();
		b.setTimeInMillis(birth);
		int month = b.get(Calendar.MONTH);
		int index = b.get(Calendar.DAY_OF_MONTH) < EDGES[month] ? month : (month + 1) % 12;
		return STARS[index];
	}
}
