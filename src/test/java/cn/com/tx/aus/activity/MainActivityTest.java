/*
 * Tests MainActivity's start-up login. With nothing saved it registers and stores the uid, then
 * opens the face screen and the online list. With a saved uid and skey it logs that same account
 * in. With a refused skey it shows the server's message and opens nothing.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.util.PropertiesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AusTestBase {

	private MainActivity start() {
		// F.user is cleared so that waitFor sees only this launch's login and not the one made by
		// registerUser.
		F.user = null;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void newInstallRegistersThenSecondStartLogsTheSameUidIn() {
		MainActivity main = start();
		waitFor(() -> F.user != null);
		int uid = F.user.getUid();
		assertEquals(uid, PropertiesUtil.getInstance().getLong(PropertiesUtil.SpKey.uid.name(), 0));
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// opened consumes started intents in order, so the face screen must have been started
		// before the online list.
		opened(main, PerfectFaceActivity.class);
		opened(main, OnlineActivity.class);
		assertNotNull(BaseActivity.getActivity(MainActivity.class));

		// The second launch reads the uid and skey the first one saved.
		start();
		waitFor(() -> F.user != null);
		assertEquals(uid, (int) F.user.getUid());
	}

	@Test
	public void refusedSkeyShowsTheServerMessage() {
		PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.uid.name(), 1001);
		// "wrong" never equals a stored skey, so the server refuses with its login-expired
		// message.
		PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.skey.name(), "wrong");
		MainActivity main = start();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(F.user);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
