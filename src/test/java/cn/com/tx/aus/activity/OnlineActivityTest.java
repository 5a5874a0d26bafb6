/*
 * Tests OnlineActivity's list of recently active users. The first page matches a direct call to
 * the online endpoint; a row tap opens the profile and the more button opens the nearby screen.
 * Scrolling appends an older page, a pull-down restarts at the first page, a failed first load
 * offers a retry, and a second back press exits. The static drag helper makes a synthetic touch
 * gesture and is reused by NearByActivityTest.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.pullrefreshListView.ZrcListView;
import cn.com.tx.aus.dao.domain.UserDo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OnlineActivityTest extends AusTestBase {
	OnlineActivity a;
	ZrcListView list;

	void open() {
		a = Robolectric.buildActivity(OnlineActivity.class).setup().get();
		list = a.findViewById(R.id.list);
	}

	/**
	 * Reads users from the adapter inside the HeaderViewListAdapter, so header and footer rows are
	 * not counted; the cast requires the list to hold that wrapper.
	 */
	List<Integer> uids() {
		ListAdapter ad = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<Integer> r = new ArrayList<>();
		for (int i = 0; i < ad.getCount(); i++)
			r.add(((UserDo) ad.getItem(i)).getUid());
		return r;
	}

	long lastLogin(int i) {
		// List positions include header views, so i, an index into loaded users, is shifted past
		// them.
		return ((UserDo) list.getItemAtPosition(i + list.getHeaderViewsCount())).getLastLogin();
	}

	void scroll(int by) {
		for (int k = 0; k < 20; k++)
			list.scrollListBy(by);
	}

	/**
	 * Sends one down, four evenly spaced moves and one up, all at x 50; for from 300 and to 50 the
	 * moves land at 237.5, 175, 112.5 and 50, with event times rising 1 ms apart from the shared
	 * down time t.
	 */
	static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 4; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 4, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, 50, to, 0));
	}

	@Test
	public void firstPageRowAndLoadMore() {
		open();
		waitFor(() -> uids().size() == 10);
		List<Integer> page = new ArrayList<>();
		// With ctime 0 the server returns the ten most recent other users by lastLogin, newest
		// first, with equal times ordered by higher uid.
		call("/msn/online/users", "uid", "" + F.user.getUid(), "skey", F.user.getSkey(), "ctime", "0").getJSONArray("resut")
				.forEach(o -> page.add(((com.alibaba.fastjson.JSONObject) o).getInteger("uid")));
		assertEquals(page, uids());
		assertEquals(View.GONE, a.findViewById(R.id.ivRefresh).getVisibility());
		list.getChildAt(list.getHeaderViewsCount()).performClick();
		assertEquals(page.get(0), ((UserDo) opened(a, PersonalInfoActivity.class).getSerializableExtra("UP")).getUid());
		a.findViewById(R.id.more).performClick();
		opened(a, NearByActivity.class);
		scroll(300);
		waitFor(() -> uids().size() == 20);
		for (int k = 10; k < 20; k++)
			assertTrue(lastLogin(k) < lastLogin(9));
		assertEquals(20, new HashSet<>(uids()).size());
	}

	@Test
	public void pullDownStartsOver() {
		open();
		waitFor(() -> uids().size() == 10);
		List<Integer> first = uids();
		scroll(300);
		waitFor(() -> uids().size() == 20);
		scroll(-300);
		assertEquals(0, list.getFirstVisiblePosition());
		drag(list, 20, 320);
		waitFor(() -> uids().size() == 10);
		assertEquals(first, uids());
	}

	@Test
	public void failedFirstLoadRetriesOnTap() {
		String skey = F.user.getSkey();
		F.user.setSkey("bad");
		open();
		View retry = a.findViewById(R.id.tvRefresh);
		waitFor(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals(0, uids().size());
		F.user.setSkey(skey);
		retry.performClick();
		waitFor(() -> uids().size() == 10);
		assertEquals(View.GONE, retry.getVisibility());
	}

	@Test
	public void backTwiceLeaves() {
		open();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// The second press is expected to call System.exit; checkExit turns that into a
		// SecurityException so the test JVM keeps running, checkPermission allows everything else,
		// and finally removes the manager again.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			fail("no exit");
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(a.isFinishing());
	}
}
