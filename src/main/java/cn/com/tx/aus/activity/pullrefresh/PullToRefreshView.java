package cn.com.tx.aus.activity.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Vertical layout around an AdapterView: a pull down at its top or up at its bottom starts a header or footer refresh. */
public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private AdapterView<?> adapterView;
	private TextView header, footer;
	private boolean headerRefreshing, footerRefreshing;
	private float downY;
	private int pull; // 1 pulling down, -1 pulling up
	private final int slop, threshold;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		header = state(context, "正在刷新...");
		footer = state(context, "正在加载...");
	}

	private TextView state(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, slop, 0, slop);
		tv.setVisibility(GONE);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
				getChildAt(i).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
		}
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		headerListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		footerListener = l;
	}

	private boolean atTop() {
		View first = adapterView.getChildAt(0);
		return first == null || adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= adapterView.getPaddingTop();
	}

	private boolean atBottom() {
		View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
		return last == null || adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (adapterView == null || headerRefreshing || footerRefreshing) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			detect(ev.getY() - downY);
		}
		return pull != 0;
	}

	private void detect(float dy) {
		if (dy > slop && headerListener != null && atTop()) {
			pull = 1;
		} else if (dy < -slop && footerListener != null && atBottom()) {
			pull = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pull == 0 && adapterView != null && !headerRefreshing && !footerRefreshing) {
				detect(ev.getY() - downY);
			}
			if (pull != 0) {
				scrollTo(0, (int) -((ev.getY() - downY) / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dy = ev.getY() - downY;
			scrollTo(0, 0);
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (up && pull == 1 && dy >= threshold && !headerRefreshing) {
				headerRefreshing = true;
				header.setVisibility(VISIBLE);
				headerListener.onHeaderRefresh(this);
			} else if (up && pull == -1 && -dy >= threshold && !footerRefreshing) {
				footerRefreshing = true;
				footer.setVisibility(VISIBLE);
				footerListener.onFooterRefresh(this);
			}
			pull = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
		footer.setVisibility(GONE);
	}
}
