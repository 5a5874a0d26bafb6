/*
 * Tells whether one membership bit is set in a possibly null vip value, and flags combine: vip 9
 * passes both the VIP (1) and SVIP (8) checks.
 */
package cn.com.tx.aus.util;

/**
 * Membership flags held as bits in the user's vip value.
 */
public class VipUtil {
	public static final int VIP = 1;
	public static final int MONTH = 2;
	public static final int COIN = 4;
	public static final int SVIP = 8;

	/**
	 * A null vip gives false for every flag instead of failing on unboxing.
	 */
	private static boolean has(Integer vip, int flag) {
		return vip != null && (vip & flag) != 0;
	}

	public static boolean isVipUser(Integer vip) {
		return has(vip, VIP);
	}

	public static boolean isMonthUser(Integer vip) {
		return has(vip, MONTH);
	}

	public static boolean isCoinUser(Integer vip) {
		return has(vip, COIN);
	}

	public static boolean isSvipUser(Integer vip) {
		return has(vip, SVIP);
	}
}
