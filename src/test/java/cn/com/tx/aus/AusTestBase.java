package cn.com.tx.aus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.HttpUtil;
import cn.com.tx.aus.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.AusStubServer;

/** Base of the tests: the stub server runs in-process and each test starts with a new logged-in user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AusTestBase {
	static {
		System.setProperty("aus.server", "http://127.0.0.1:" + AusStubServer.start(0));
	}

	@Before
	public void registerUser() {
		F.user = JsonUtil.Json2T(call("/user/fastReg", "channel", F.CHANNEL_ID).getString("resut"), UserDo.class);
	}

	protected static String server() {
		return System.getProperty("aus.server");
	}

	protected static JSONObject call(String path, String... kv) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2)
			params.put(kv[i], kv[i + 1]);
		return JSON.parseObject(HttpUtil.post(server() + path, params));
	}

	/** The screen that a opened last, checked to be of class c. */
	protected static Intent opened(Activity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** How many messages F.user sent to uid, with that content unless it is null. */
	protected static long sent(int uid, String content) {
		return AusStubServer.messages().stream().filter(m -> m.getIntValue("from") == F.user.getUid() && m.getIntValue("to") == uid
				&& (content == null || content.equals(m.getString("content")))).count();
	}

	/** The stub's latest order. */
	protected static JSONObject order() {
		return AusStubServer.orders().get(AusStubServer.orders().size() - 1);
	}

	/** Runs the main looper until cond holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
