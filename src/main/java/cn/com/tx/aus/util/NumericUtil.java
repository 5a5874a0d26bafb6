package cn.com.tx.aus.util;

/**
 * Number checks.
 */
public class NumericUtil {
	public static boolean isNotNullOr0(Number n) {
		return n != null && n.longValue() != 0;
	}
}
