/*
 * The key string's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
 * bytes long. Any cipher failure is rethrown as IllegalStateException.
 */
package cn.com.tx.aus.util.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// AES/ECB/PKCS5Padding 加密，结果为小写十六进制
public class AESUtil {

	public static String encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return byte2hex(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String byte2hex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			// Masking after the shift removes sign extension, so the byte 0xAB (-85) gives "ab"
			// and never a negative digit.
			sb.append(Character.forDigit((x >> 4) & 0x0F, 16)).append(Character.forDigit(x & 0x0F, 16));
		}
		return sb.toString();
	}
}
