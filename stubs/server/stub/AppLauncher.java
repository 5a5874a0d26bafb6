package stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.activity.MainActivity;
import cn.com.tx.aus.activity.OnlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The README's start command: the stub server and the launcher under Robolectric (the app's host here);
 * prints the home screen that the launcher opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	static {
		System.setProperty("aus.server", "http://127.0.0.1:" + AusStubServer.start(0));
	}

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		OnlineActivity online = Robolectric.buildActivity(OnlineActivity.class).setup().get();
		ListView list = online.findViewById(R.id.list);
		waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		System.out.println(texts(online.findViewById(R.id.title_name), ""));
		for (int i = 0; i < list.getCount(); i++)
			System.out.println(texts(list.getAdapter().getView(i, null, list), ""));
	}

	private static void waitFor(BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; !cond.getAsBoolean(); i++) {
			if (i == 500)
				throw new AssertionError("nothing to show: " + ShadowToast.getTextOfLatestToast());
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	// the visible texts in v, on one line
	private static String texts(View v, String line) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0)
			line += (line.isEmpty() ? "" : " | ") + ((TextView) v).getText();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			line = texts(((ViewGroup) v).getChildAt(i), line);
		return line;
	}
}
