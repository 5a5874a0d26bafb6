package cn.com.tx.aus.activity.adapter;

import cn.com.tx.aus.activity.BaseActivity;
import cn.com.tx.aus.dao.domain.UserDo;

import java.util.List;

/** Nearby user rows; same rows and clicks as OnlineAdapter. */
public class NearbyAdpter extends OnlineAdapter {
	public NearbyAdpter(BaseActivity activity, List<UserDo> data) {
		super(activity, data);
	}
}
