/*
 * Checks AlgorithmUtil's envelope: the content is AES-encrypted, and the AES key travels
 * RSA-encrypted together with an MD5 signature. It also checks that PayService and ReportService
 * calls return what AusStubServer records, using a freshly generated key pair.
 */
package cn.com.tx.aus.service;

import static org.junit.Assert.*;

import cn.com.jmdsjy.aus.wxapi.MD5;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.util.encrypt.AlgorithmUtil;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stub.AusStubServer;

public class PayCallsTest extends AusTestBase {

	/**
	 * Encrypted parts arrive as Base64 text of a hex string, so both layers are undone to get raw
	 * bytes.
	 */
	private static byte[] unhex(String b64) {
		return HexFormat.of().parseHex(new String(Base64.getDecoder().decode(b64)));
	}

	@Test
	public void cipherDecryptsWithTheMatchingPrivateKey() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		KeyPair kp = g.generateKeyPair();
		String pub = Base64.getEncoder().encodeToString(kp.getPublic().getEncoded());
		String content = "{\"amount\":\"0.01\",\"body\":\"3个月VIP\",\"itemId\":\"2\"}";
		String[] r = AlgorithmUtil.encryptByPublicKey(content, pub);
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, kp.getPrivate());
		// The RSA block holds the signature and the AES key joined by a comma; the bytes of mk[1]
		// are used as the AES key directly.
		String[] mk = new String(rsa.doFinal(unhex(r[1]))).split(",");
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(mk[1].getBytes(), "AES"));
		assertEquals(content, new String(aes.doFinal(unhex(r[0])), "UTF-8"));
		assertEquals(MD5.getMessageDigest((content + "YOUR_MD5_KEY").getBytes()), mk[0]);
	}

	@Test
	public void payAndReportCallsGetTheServersAnswers() {
		PayService ps = PayService.getInstance();
		// The server sets via to the last path segment, so an order from /pay/order/new is stored
		// with via new.
		assertEquals(ps.newOrder(2).getResut(), order().getString("id"));
		assertEquals("new", order().getString("via"));
		assertEquals("month", ((JSONObject) ps.sellUpdate(0, null, 4).getResut()).getString("type"));
		assertFalse(ReportService.getInstance().addReport(F.user.getUid(), F.user.getSkey(), "有骚扰").isError());
		JSONObject rep = AusStubServer.reports().get(AusStubServer.reports().size() - 1);
		// The report content reaches the server with the app-name prefix added in front.
		assertEquals("【寂寞单身交友】  有骚扰", rep.getString("content"));
		assertEquals(F.user.getUid(), rep.getInteger("uid"));
	}
}
