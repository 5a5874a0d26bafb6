/*
 * Encrypts a string with a fresh random AES key and wraps that key for an RSA public-key holder.
 * The content is AES-encrypted and Base64-encoded into the first result slot. An MD5 digest of the
 * content plus a fixed key is joined with the AES key, RSA-encrypted, hex-encoded and then
 * Base64-encoded into the second slot.
 */
package cn.com.tx.aus.util.encrypt;

import cn.com.jmdsjy.aus.wxapi.MD5;

import java.security.SecureRandom;

//算法
public class AlgorithmUtil {
	private static final String MD5_KEY = "YOUR_MD5_KEY";

	private static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCXC7esDWdWwMQYDIt25RXRNmtKTBTjeErmR4E9x3RB8Qfa43ghmfzNQDHtnmwmE40wwBSypusNSkMqejEEPzHmzZqMw/6TeBmlm9LXBx0/ohl4zdsLSkOcWjgbiBEWwVnK62vkCVqgsF6BU33oQZjdZKqTHB30B1qc6XTKO4QJ3QIDAQAB";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    // 16位随机AES秘钥
    private static String getAESKey(){
        // Eight random bytes give a 16-character key, two hex digits per byte, so byte 0xA3 yields
        // "a3".
        byte[] bytes = new byte[8];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(16);
        for (byte b : bytes) {
            // The mask discards sign extension: byte -1 shifted right gives -1, and masking leaves
            // 15, which maps to 'f'.
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]);
            sb.append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 用AES加密内容，用rsa公钥加密AES秘钥和md5
     */
    public static String[] encryptByPublicKey(String content) {
    	return encryptByPublicKey(content, publicKey);
    }
    public static String[] encryptByPublicKey(String content, String publicKey) {
        String[] ret = new String[2];
        String md5 = MD5.getMessageDigest((content + MD5_KEY).getBytes());

        String aesKey = getAESKey();
        String aes = AESUtil.encrypt(content, aesKey);
        String aesBase64 = Base64.encodeToString(aes);
        ret[0] = aesBase64;

        // The AES key is pure hex, so the last comma always separates it from the digest.
        String s = md5 + "," + aesKey;

        try {
            // If RSA encryption throws, ret[1] stays null while ret[0] is already set.
            byte[] sign = RSAUtil.encryptByPublicKey(s.getBytes(), publicKey);
            String hex = AESUtil.byte2hex(sign);
            String rsaBase64 = Base64.encodeToString(hex.getBytes());
            ret[1] = rsaBase64;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static void main(String[] args) {
		String content = "{\"amount\":\"0.01\",\"body\":\"3个月VIP\",\"channel\":\"a_91\",\"itemId\":\"2\",\"pack\":\"com.langu.mimi\",\"payWay\":\"1\",\"platform\":\"1\",\"subject\":\"3个月\"}";
        String[] sign = AlgorithmUtil.encryptByPublicKey(content);
        String s = sign[0];
        String s1 = sign[1];

	}
}
