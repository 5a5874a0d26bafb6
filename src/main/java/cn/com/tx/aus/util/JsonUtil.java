package cn.com.tx.aus.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.List;

/**
 * JSON conversion on fastjson.
 */
public class JsonUtil {
	// domain objects are filled through their fields, setters or not
	static {
		JSON.DEFAULT_PARSER_FEATURE |= Feature.SupportNonPublicField.getMask();
	}

	// null when the text is not JSON of that type
	public static <T> T Json2T(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static <T> List<T> Json2List(String json, Class<T> clazz) {
		try {
			return JSON.parseArray(json, clazz);
		} catch (Exception e) {
			return null;
		}
	}

	public static String Object2Json(Object obj) {
		return JSON.toJSONString(obj);
	}
}
