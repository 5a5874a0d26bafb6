/*
 * Drives NearByActivity with a fixed location and checks paging and errors. The first page of ten
 * users comes nearest first. A pull-up at the last row appends ten more distinct users, and a
 * pull-down reloads the first page. A rejected session key shows the server's login message, and
 * the back button finishes the activity.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;

import android.widget.ListView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

public class NearByActivityTest extends AusTestBase {
	NearByActivity a;
	ListView list;

	/**
	 * Coordinates are set before the activity is built, so they are already in place when setup
	 * runs its first load.
	 */
	void open() {
		AusApplication.getInstance().mLongitude = 116.506;
		AusApplication.getInstance().mLatitude = 39.865;
		a = Robolectric.buildActivity(NearByActivity.class).setup().get();
		list = a.findViewById(R.id.list);
	}

	int uid(int i) {
		return ((UserDo) list.getItemAtPosition(i)).getUid();
	}

	@Test
	public void nearestFirstThenPullUpAndDown() {
		open();
		waitFor(() -> list.getCount() == 10);
		assertEquals(1004, uid(0));
		assertEquals(1013, uid(1));
		list.setSelection(9);
		waitFor(() -> list.getLastVisiblePosition() == 9);
		// Dragging upward from y 300 to 50 while row 9 is visible asks for the next page;
		// /sns/search/nearby skips pg times 10 users, so ten new ones arrive.
		OnlineActivityTest.drag(a.findViewById(R.id.main_pull_refresh_view), 300, 50);
		waitFor(() -> list.getCount() == 20);
		Set<Integer> seen = new HashSet<>();
		for (int i = 0; i < 20; i++)
			seen.add(uid(i));
		assertEquals(20, seen.size());
		list.setSelection(0);
		waitFor(() -> list.getFirstVisiblePosition() == 0);
		OnlineActivityTest.drag(a.findViewById(R.id.main_pull_refresh_view), 50, 350);
		waitFor(() -> list.getCount() == 10);
		assertEquals(1004, uid(0));
	}

	@Test
	public void errorToastsAndBackCloses() {
		F.user.setSkey("bad");
		open();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// AusStubServer answers any skey that differs from the user's stored one with this
		// message.
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}
}
