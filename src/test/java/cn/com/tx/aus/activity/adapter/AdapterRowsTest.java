/*
 * Tests list-row adapters outside their own screens. A PerfectFaceActivity only hosts a bare
 * ListView, and the users come from a direct onlineList(0) call. row() lays the list out at
 * 480x4000 so the first row exists and can be clicked. SearchAdapter rows cover heart, message,
 * profile and phone exchange; TagUserAdapter rows cover the greeting, the change of the heart
 * icon's color and profile opening.
 */
package cn.com.tx.aus.activity.adapter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.ChatActivity;
import cn.com.tx.aus.activity.PerfectFaceActivity;
import cn.com.tx.aus.activity.PersonalInfoActivity;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.service.SnsService;
import cn.com.tx.aus.util.JsonUtil;
import cn.com.tx.aus.util.StringUtil;
import cn.com.tx.aus.util.VipUtil;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.AusStubServer;

public class AdapterRowsTest extends AusTestBase {
	PerfectFaceActivity a;
	ListView lv;
	List<UserDo> users;

	@Before
	public void host() {
		a = Robolectric.buildActivity(PerfectFaceActivity.class).setup().get();
		lv = new ListView(a);
		a.setContentView(lv);
		// Turns the service result into JSON text and back into UserDo; more than six users are
		// needed because SearchAdapter shows six fewer.
		users = JsonUtil.Json2List(SnsService.getInstance().onlineList(0).getResut().toString(), UserDo.class);
		assertTrue(users.size() > 6);
	}

	View row(BaseAdapter ad) {
		lv.setAdapter(ad);
		// ListView creates child views only during measure and layout; without these calls
		// getChildAt(0) would have no row.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 4000);
		return lv.getChildAt(0);
	}

	@Test
	public void searchRows() {
		SearchAdapter ad = new SearchAdapter(a, users);
		// SearchAdapter starts at the seventh user: its count is size minus 6, and the first row
		// shows users.get(6).
		assertEquals(users.size() - 6, ad.getCount());
		View r = row(ad);
		UserDo u = users.get(6);
		assertEquals(StringUtil.deHtml(u.getNick()), ((TextView) r.findViewById(R.id.nick)).getText().toString());
		r.findViewById(R.id.sendHeart).performClick();
		assertEquals("心动已传达~", ShadowToast.getTextOfLatestToast());
		waitFor(() -> sent(u.getUid(), null) == 1L);
		r.findViewById(R.id.sendHeart).performClick();
		// A second heart is refused locally and sends nothing, so the count stays 1.
		assertEquals("您已经对" + u.getNick() + "心动过了哦~", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, sent(u.getUid(), null));
		r.findViewById(R.id.sendMsg).performClick();
		assertEquals(u.getUid(), ((UserDo) opened(a, ChatActivity.class).getSerializableExtra("kf")).getUid());
		r.findViewById(R.id.rl_item).performClick();
		assertEquals(u.getUid(), ((UserDo) opened(a, PersonalInfoActivity.class).getSerializableExtra("UP")).getUid());
		r.findViewById(R.id.sendPhone).performClick();
		// The phone button first shows the SVIP prompt; after setting SVIP and a phone, the same
		// tap sends the exchange.
		assertEquals("开通SVIP才能互换手机号码哦~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg)).getText().toString());
		F.user.setVip(VipUtil.SVIP);
		F.user.setPhone("13800000000");
		r.findViewById(R.id.sendPhone).performClick();
		waitFor(() -> ("已向" + u.getNick() + "发送交换手机号请求").equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AusStubServer.exchanges().stream().anyMatch(e -> e.getIntValue("from") == F.user.getUid() && e.getIntValue("to") == u.getUid()));
	}

	int color(View row) {
		// Samples pixel (1,1) of the heart bitmap to tell the icon before and after the greeting
		// apart.
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.heart)).getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void tagRows() {
		TagUserAdapter ad = new TagUserAdapter(a);
		ad.setData(users);
		View r = row(ad);
		UserDo u = users.get(0);
		int hiP = color(r);
		r.findViewById(R.id.sendheart).performClick();
		assertEquals("已和对方打招呼", ShadowToast.getTextOfLatestToast());
		assertNotEquals(hiP, color(r));
		waitFor(() -> sent(u.getUid(), null) == 1L);
		r.findViewById(R.id.sendheart).performClick();
		assertEquals("距离下次对TA发送心动还有23小时", ShadowToast.getTextOfLatestToast());
		assertEquals(1L, sent(u.getUid(), null));
		r.findViewById(R.id.face).performClick();
		Intent i = opened(a, PersonalInfoActivity.class);
		// Rows from TagUserAdapter open the profile with person_next set to true.
		assertTrue(i.getBooleanExtra("person_next", false));
		assertEquals(u.getUid(), ((UserDo) i.getSerializableExtra("UP")).getUid());
	}
}
