/*
 * Runs on the looper it is given and unpacks the serialized AusResultDo stored in the message
 * bundle under NearbyRunnable.KEY_RST. On success it parses the result into UserDo rows.
 */
package cn.com.tx.aus.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.tx.aus.activity.NearByActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.runnable.NearbyRunnable;
import cn.com.tx.aus.service.AusResultDo;
import cn.com.tx.aus.util.JsonUtil;

import java.util.List;

/** Hands a nearby reply to NearByActivity: what 1 (page 0) to refresh, what 2 to nextPage, an error to a toast and resetList. */
public class NearByHandler extends Handler {
	private NearByActivity activity;

	public NearByHandler(Looper looper, NearByActivity activity) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AusResultDo rst = (AusResultDo) msg.getData().getSerializable(NearbyRunnable.KEY_RST);
		if (rst == null || rst.isError()) {
			activity.showToast(rst == null ? "网络异常" : rst.getErrorMessage());
			// msg.what is passed through so the activity resets the list for the request that
			// failed.
			activity.resetList(msg.what);
			return;
		}
		// A null result gives a null list, not an error, so refresh or nextPage can receive null.
		// Any what other than 1 or 2 is ignored.
		List<UserDo> list = rst.getResut() == null ? null : JsonUtil.Json2List(rst.getResut().toString(), UserDo.class);
		if (msg.what == 1) {
			activity.refresh(list);
		} else if (msg.what == 2) {
			activity.nextPage(list);
		}
	}
}
