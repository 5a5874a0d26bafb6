package cn.com.tx.aus.util;

import android.content.Context;

/**
 * Screen metrics.
 */
public class ScreenUtil {
	// density rounded to a whole factor, at least 1
	public static int getScreenDensity(Context context) {
		return Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
	}
}
