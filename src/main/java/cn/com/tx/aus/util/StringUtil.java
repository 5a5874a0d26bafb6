package cn.com.tx.aus.util;

/**
 * String checks and cleaning.
 */
public class StringUtil {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNotBlank(String s) {
		return !isBlank(s);
	}

	// strips tags and decodes the common entities
	public static String deHtml(String s) {
		if (s == null)
			return "";
		return s.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&nbsp;", " ").replace("&amp;", "&");
	}
}
