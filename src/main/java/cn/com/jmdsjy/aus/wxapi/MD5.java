package cn.com.jmdsjy.aus.wxapi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// MD5摘要，返回小写十六进制
public class MD5 {

	public static String getMessageDigest(byte[] buffer) {
		try {
			StringBuilder sb = new StringBuilder(32);
			for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
				sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
