/*
 * Unpacks the AusResultDo stored under OnlineRunnable.KEY_RST on the given looper and parses its
 * result into UserDo rows for OnlineActivity.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.OnlineActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.OnlineRunnable;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/** Hands one online-list reply to OnlineActivity: rows to loadingData, an error or no rows to refreshFail. */
public class OnlineHandler extends Handler {
	/**
	 * This is fixed per handler and passed back in every callback, so the activity knows which
	 * request the reply answers; msg.what is never read.
	 */
	private int requestType;
	private OnlineActivity activity;

	public OnlineHandler(int requestType, Looper looper, OnlineActivity activity) {
		super(looper);
		this.requestType = requestType;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.getData().getSerializable(OnlineRunnable.KEY_RST);
		if (rst == null || rst.isError() || rst.getResut() == null) {
			activity.refreshFail(requestType);
			return;
		}
		List<UserDo> list = JsonUtil.Json2List(rst.getResut().toString(), UserDo.class);
		// An empty or unparsable page counts as a failure, so loadingData never receives an empty
		// or null list.
		if (list == null || list.size() == 0) {
			activity.refreshFail(requestType);
		} else {
			activity.loadingData(list, requestType);
		}
	}
}
