package cn.com.tx.aus.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.tx.aus.activity.AusApplication;

/**
 * Settings kept in the application's SharedPreferences.
 */
public class PropertiesUtil {
	public enum SpKey {
		uid, skey, isSayHello, isAskQQWechat, heart
	}

	private static final PropertiesUtil instance = new PropertiesUtil();

	public static PropertiesUtil getInstance() {
		return instance;
	}

	private SharedPreferences sp() {
		return AusApplication.getInstance().getSharedPreferences("aus", Context.MODE_PRIVATE);
	}

	public long getLong(String key, long def) {
		return sp().getLong(key, def);
	}

	public void setLong(String key, long value) {
		sp().edit().putLong(key, value).commit();
	}

	public String getString(String key, String def) {
		return sp().getString(key, def);
	}

	public void setString(String key, String value) {
		sp().edit().putString(key, value).commit();
	}

	public boolean isHearted(int uid) {
		return sp().getBoolean(SpKey.heart.name() + uid, false);
	}

	public void addHeart(int uid) {
		sp().edit().putBoolean(SpKey.heart.name() + uid, true).commit();
	}
}
