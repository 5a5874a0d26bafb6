/*
 * Thin wrapper over java.util.Base64's basic encoder; the String overload encodes the text's UTF-8
 * bytes.
 */
package cn.com.tx.aus.util.encrypt;

import java.nio.charset.StandardCharsets;

// 标准Base64编码（JDK实现）
public class Base64 {

	public static String encodeToString(String s) {
		return encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	public static String encodeToString(byte[] b) {
		return java.util.Base64.getEncoder().encodeToString(b);
	}
}
