/*
 * Splits Alipay's raw result string into resultStatus and result. memo only marks where a value
 * ends and is not kept. Null input, or a missing key, leaves the field null.
 */
package cn.com.tx.aus.util.alipay;

// 支付宝结果串 resultStatus={…};result={…};memo={…} 的解析
public class PayResult {
	private static final String[] KEYS = { "resultStatus", "result", "memo" };
	private String resultStatus, result;

	public PayResult(String raw) {
		if (raw == null) return;
		resultStatus = value(raw, KEYS[0]);
		result = value(raw, KEYS[1]);
	}

	// 取 key={ 之后到下一个 ;key={ 之前最后一个 } 的内容
	private static String value(String raw, String key) {
		int s = raw.indexOf(key + "={");
		if (s < 0) return null;
		s += key.length() + 2;
		int e = raw.length();
		for (String k : KEYS) {
			int i = raw.indexOf(";" + k + "={", s);
			if (i >= 0 && i < e) e = i;
		}
		// For resultStatus={9000};memo={x}, s lands on the 9 and e on the ;, and the last } before
		// e is dropped, giving 9000. Inner braces survive because only the last one is cut.
		int b = raw.lastIndexOf('}', e - 1);
		return raw.substring(s, b >= s ? b : e);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
