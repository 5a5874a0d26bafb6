package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.activity.OnlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the stub server and the launcher under Robolectric (the app's
 * host here), follows it to the home screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	static {
		System.setProperty("aus.server", "http://127.0.0.1:" + AusStubServer.start(0));
	}

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent home = null;
		for (int i = 0; i < 500 && home == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			home = shadowOf(main).getNextStartedActivity();
			Thread.sleep(20);
		}
		if (home == null)
			throw new AssertionError("no home screen: " + ((TextView) main.findViewById(R.id.main_tip)).getText());
		OnlineActivity online = Robolectric.buildActivity(OnlineActivity.class, home).setup().get();
		ListView list = (ListView) online.findViewById(R.id.list);
		for (int i = 0; i < 500 && list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		System.out.println("== " + ((TextView) online.findViewById(R.id.title_name)).getText() + " ==");
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			StringBuilder row = new StringBuilder();
			texts(adapter.getView(i, null, list), row);
			if (row.length() > 0)
				System.out.println(row);
		}
	}

	private static void texts(View v, StringBuilder out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
			out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}
}
