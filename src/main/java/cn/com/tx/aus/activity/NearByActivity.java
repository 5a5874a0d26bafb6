/*
 * Shows a pull-to-refresh list of nearby users, fetched page by page on a background thread.
 * initData starts the first fetch for page 0. Pulling the header fetches page 0 again, and pulling
 * the footer fetches the next page. Each fetch runs a NearbyRunnable that posts to a NearByHandler
 * bound to this activity's looper, which is expected to call back refresh, nextPage or resetList
 * on the UI thread. Those callbacks share the page counter pg, the data list and the adapter.
 */
package cn.com.tx.aus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.adapter.NearbyAdpter;
import cn.com.tx.aus.activity.pullrefresh.PullToRefreshView;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.handler.NearByHandler;
import cn.com.tx.aus.runnable.NearbyRunnable;
import cn.com.tx.aus.util.PropertiesUtil;
import cn.com.tx.aus.util.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近列表
 * 
 */
public class NearByActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Rows gathered across pages; nextPage appends to this list and hands it to the adapter.
     */
    List<UserDo> data;
    ListView list;
    NearbyAdpter adapter;
    View back;
    TextView option, title;
    NearByHandler handler;
    int sex;
    PullToRefreshView mPullToRefreshView;

    long time = Long.MAX_VALUE;
    boolean nomore = false;
    /**
     * Zero-based index of the last requested page. A footer pull increments it before sending, and
     * a non-empty refresh sets it back to 0.
     */
    int pg = 0;

    PropertiesUtil prop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aus_nearby);

        initView();
        initData();
    }

    private void initView() {
        title = findViewById(R.id.title_name);
        back = findViewById(R.id.back);
        list = findViewById(R.id.list);
        option = findViewById(R.id.more);

        mPullToRefreshView = findViewById(R.id.main_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    @SuppressLint("InlinedApi")
    private void initData() {
        // Maps the current user's sex to the value sent with every request: 1 stays 1, and any
        // other value (0, 2, ...) becomes 2.
        sex = F.user.getSex() != 1 ? 2 : 1;
        title.setText("附近");
        option.setVisibility(View.GONE);
        back.setOnClickListener(this);
        prop = PropertiesUtil.getInstance();
        data = new ArrayList<UserDo>();

        adapter = new NearbyAdpter(this, data);
        list.setDividerHeight(0);
        list.setCacheColorHint(0);
        list.setAdapter(adapter);
        // Created on the calling thread's looper, which is the UI thread in onCreate, so results
        // from the worker thread arrive where views may be touched.
        handler = new NearByHandler(Looper.myLooper(), this);
        ThreadUtil.execute(new NearbyRunnable(sex, 0, handler));

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void receiveMessage(Object obj) {

    }

    /**
     * 结束刷新状态
     * 
     * @param type 1:headview 2:footerview
     */
    public void resetList(int type) {
        switch (type) {
        case 1:
            mPullToRefreshView.onHeaderRefreshComplete();
            break;
        case 2:
            mPullToRefreshView.onFooterRefreshComplete();
            break;
        default:
            break;
        }
    }

    /**
     * Result of a header refresh. The header indicator is completed first, even when the result is
     * empty. A non-empty result replaces the rows and resets pg, so the next footer pull asks for
     * page 1. An empty or null result leaves the current rows on screen.
     */
    public void refresh(List<UserDo> newData) {
        mPullToRefreshView.onHeaderRefreshComplete();
        if (newData != null && newData.size() != 0) {
            if (newData.size() < 4) {
            }
            pg = 0;// reset page
            this.data = new ArrayList<UserDo>(newData);
            adapter.setData(newData);
            adapter.notifyDataSetChanged();
            dismissLoadingDialog();
        } else {// 什么都么有
            newData = new ArrayList<UserDo>();
        }
    }

    /**
     * A null page is treated as empty, so the rows stay unchanged but the footer indicator still
     * completes.
     */
    public void nextPage(List<UserDo> nextData) {
        if (nextData == null) {// nomore
            nextData = new ArrayList<UserDo>();
        }
        data.addAll(nextData);
        adapter.setData(data);
        adapter.notifyDataSetChanged();
        mPullToRefreshView.onFooterRefreshComplete();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.back:
            this.finish();
            break;

        default:
            break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        Log.d("NearByActivity", "loading more");
        // Example: after the first load pg is 0, so the first footer pull sends page 1 and the
        // second sends page 2.
        ThreadUtil.execute(new NearbyRunnable(sex, ++pg, handler));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.time = Long.MAX_VALUE;
        ThreadUtil.execute(new NearbyRunnable(sex, 0, handler));
    }

}
