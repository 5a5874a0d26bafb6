/*
 * Encrypts data with an RSA public key given as Base64 of its X.509 encoding, one PKCS#1 v1.5
 * block per chunk, and joins the output blocks.
 */
package cn.com.tx.aus.util.encrypt;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

// RSA/ECB/PKCS1Padding 公钥加密，超长数据按块（1024位密钥117字节）加密
public class RSAUtil {

	public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
		RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(java.util.Base64.getDecoder().decode(publicKey)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS#1 padding uses 11 bytes of each block, so a 2048-bit key takes 256 - 11 = 245 input
		// bytes per chunk.
		int block = key.getModulus().bitLength() / 8 - 11;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each chunk yields a full modulus-size block: under 1024 bits, 300 bytes split as
		// 117+117+66 and come out as 3 × 128 = 384 bytes. Empty data gives an empty array.
		for (int i = 0; i < data.length; i += block) {
			out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
		}
		return out.toByteArray();
	}
}
