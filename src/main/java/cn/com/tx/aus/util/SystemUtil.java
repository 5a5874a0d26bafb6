package cn.com.tx.aus.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

// 设备判断：老版本vivo系统、是否安装支付宝
public class SystemUtil {

	public static boolean isLowVivo() {
		return "vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT < 21;
	}

	public static boolean hasInstallAlipay(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
