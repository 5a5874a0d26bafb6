/*
 * Shows a list of online users that can reload from the start or load more entries using a
 * timestamp cursor. The list's refresh and load-more listeners and the retry text all call
 * queryData. queryData runs an OnlineRunnable with a new OnlineHandler, tagged with the request
 * type and bound to the UI looper. That handler is expected to call loadingData, refreshSuccess or
 * refreshFail, which update mData, the ctime cursor and the list's indicators.
 */
package cn.com.tx.aus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.activity.adapter.OnlineAdapter;
import cn.com.tx.aus.activity.pullrefreshListView.SimpleFooter;
import cn.com.tx.aus.activity.pullrefreshListView.SimpleHeader;
import cn.com.tx.aus.activity.pullrefreshListView.ZrcListView;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.handler.OnlineHandler;
import cn.com.tx.aus.runnable.OnlineRunnable;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 在线用户列表
 * 
 */
public class OnlineActivity extends BaseActivity implements View.OnClickListener {

	private ZrcListView list;

	TextView title;
	View back;
	List<UserDo> mData = new ArrayList<UserDo>();
	private OnlineAdapter adapter;
	private long mExitTime;
	/**
	 * Cursor sent with each query: 0 for a refresh, otherwise the last-login value of the last
	 * loaded user.
	 */
	long ctime = Long.MAX_VALUE;

	private TextView tvRefresh;

	private ImageView ivRefresh;

	/**
	 * True until the first successful load; it decides whether the initial spinner is hidden and
	 * whether a failure shows the retry text.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aus_online);

		initView();
		initData();
	}

	private void initView() {
		title = findViewById(R.id.title_name);
		back = findViewById(R.id.back);
		TextView more = findViewById(R.id.more);
		more.setText("附近");
		more.setVisibility(View.VISIBLE);
		more.setOnClickListener(this);
		ivRefresh = findViewById(R.id.ivRefresh);
		tvRefresh = findViewById(R.id.tvRefresh);
		list = findViewById(R.id.list);
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xffffffff);
		header.setCircleColor(0xffffffff);
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xffffffff);

		list.setHeadable(header);
		list.setFootable(footer);

		list.setItemAnimForTopIn(R.anim.topitem_in);
		list.setItemAnimForBottomIn(R.anim.bottomitem_in);

		list.startLoadMore();

		list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				queryData(2);
			}
		});

		list.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				queryData(3);
			}
		});

	}

	private void initData() {

		title.setText("寂寞在线");
		ivRefresh.setVisibility(View.VISIBLE);
		tvRefresh.setOnClickListener(this);
		back.setVisibility(View.GONE);
		adapter = new OnlineAdapter(this, mData);
		list.setAdapter(adapter);
		// mData was just created empty, so the first refresh starts right away.
		if (mData.size() == 0) {
			queryData(2);
		}

	}

	/**
	 * @param requestType 2:刷新 3:加载更多
	 */
	private void queryData(int requestType) {
		// A refresh restarts the cursor at 0, while a load-more keeps the value loadingData took
		// from the last row.
		if (requestType == 2) {
			ctime = 0;
		}
		// Each request gets its own handler carrying requestType, so the callback knows whether to
		// replace rows or append them.
		ThreadUtil.execute(new OnlineRunnable(ctime, new OnlineHandler(requestType, Looper.myLooper(), OnlineActivity.this)));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void receiveMessage(Object obj) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvRefresh:
			tvRefresh.setVisibility(View.GONE);
			ivRefresh.setVisibility(View.VISIBLE);
			queryData(2);
			break;
		case R.id.more:
			startActivity(new Intent(this, NearByActivity.class));
			break;
		}

	}

	/**
	 * The initial spinner is hidden once, on the first success. After a refresh, loading more is
	 * turned back on, since a failed load-more calls stopLoadMore.
	 */
	public void refreshSuccess(int requestType) {
		if (isFirst) {
			ivRefresh.setVisibility(View.GONE);
		}
		isFirst = false;
		if (requestType == 2) {
			list.setRefreshSuccess("加载成功");
			list.startLoadMore();
		} else if (requestType == 3) {
			list.setLoadMoreSuccess();
		}

	}

	/**
	 * Only a failed first refresh swaps the spinner for the tappable retry text; later failures
	 * rely on the list's own failure message.
	 */
	public void refreshFail(int requestType) {
		if (requestType == 2) {
			list.setRefreshFail("加载失败");
			if (isFirst) {
				tvRefresh.setVisibility(View.VISIBLE);
				ivRefresh.setVisibility(View.GONE);
			}

		} else if (requestType == 3) {
			list.stopLoadMore();

		}
	}

	/**
	 * Null or empty results return early, leaving mData, ctime and the list indicators untouched.
	 * Otherwise a refresh replaces the rows and a load-more appends them, and the cursor is then
	 * read from the last row. Example: if the rows end with last-login 1000, the next load-more
	 * sends 1000.
	 */
	public void loadingData(List<UserDo> users, int requestType) {
		if (users == null || users.size() == 0) {
			return;
		}
		if (requestType == 2) {
			mData.clear();
		}
		mData.addAll(users);

		adapter.notifyDataSetChanged();

		ctime = mData.get(mData.size() - 1).getLastLogin();
		refreshSuccess(requestType);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms exit the process. mExitTime starts at 0, so the
			// first press always shows the toast. A second press 1500 ms later exits; one 2500 ms
			// later shows the toast again.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(OnlineActivity.this, "再按一次退出！", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();

			} else {
				finish();
				System.exit(0);

				super.onBackPressed();

			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
