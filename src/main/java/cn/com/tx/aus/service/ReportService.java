/*
 * Posts user feedback text to the report endpoint through BaseService.execute, using one instance
 * created when the class loads.
 */
package cn.com.tx.aus.service;

import java.util.HashMap;
import java.util.Map;

public class ReportService extends BaseService {
	private static ReportService instance = new ReportService();

	public static ReportService getInstance() {
		return instance;
	}

	private ReportService() {
	}

	/**
	 * 添加反馈内容
	 */
	public AusResultDo addReport(Integer uid, String skey, String content) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", uid.toString());
		params.put("skey", skey);
		// Content is prefixed with a fixed bracketed label and two spaces; a null content is sent
		// as the text "null".
		params.put("content", "【寂寞单身交友】  " + content);
		return execute(addReport, params);
	}
}
