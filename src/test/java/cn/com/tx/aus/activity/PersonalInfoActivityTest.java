/*
 * Opens PersonalInfoActivity for seed users. It checks profile fields and the photo gallery,
 * greeting and chat, contact details gated by the month flag, phone exchange gated by SVIP, and
 * the online-notice switch gated by VIP. The server's recorded messages, exchanges and notice
 * states confirm that each action reached it.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.activity.widget.GalleryFlow;
import cn.com.tx.aus.util.VipUtil;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.AusStubServer;

public class PersonalInfoActivityTest extends AusTestBase {
	PersonalInfoActivity a;

	/**
	 * The page counts as loaded once the user id field shows the requested uid; each call replaces
	 * a with a new activity.
	 */
	void open(int uid) {
		a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("UI", uid)).setup().get();
		waitFor(() -> text(R.id.user_id).equals("" + uid));
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	void click(int id) {
		a.findViewById(id).performClick();
	}

	static void toast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The latest dialog's action button after checking its message. */
	static Dialog dialog(String msg) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(msg, ((TextView) d.findViewById(R.id.dialog_msg)).getText().toString());
		return d;
	}

	@Test
	public void showsSeedUserAndOpensPhotos() {
		open(1001);
		assertEquals("小雪", text(R.id.nick));
		assertEquals("北京市区", text(R.id.location));
		assertTrue(text(R.id.age).matches("\\d+岁"));
		assertEquals("双鱼座", text(R.id.constellation));
		assertEquals("A型", text(R.id.blood));
		assertEquals("成熟稳重", text(R.id.like));
		assertEquals("上网、旅游", text(R.id.interest));
		assertEquals("开朗、幽默", text(R.id.personality));
		assertEquals("北京", text(R.id.domicile));
		assertEquals("本科", text(R.id.personals_education));
		for (int id : new int[] { R.id.vip1, R.id.vip2, R.id.vid, R.id.vphone })
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.vip3).getVisibility());
		// Without the month flag the QQ field shows only asterisks.
		assertEquals("***********", text(R.id.qq));
		GalleryFlow g = a.findViewById(R.id.gallery);
		assertEquals(3, g.getAdapter().getCount());
		// Clicks the third of three photos; the KP extra carries index 2, and PhotoFlowActivity
		// opens its own gallery on that item.
		g.performItemClick(null, 2, 2);
		Intent i = opened(a, PhotoFlowActivity.class);
		assertEquals(2, i.getIntExtra("KP", 0));
		PhotoFlowActivity p = Robolectric.buildActivity(PhotoFlowActivity.class, i).setup().get();
		GalleryFlow pg = p.findViewById(R.id.gallery);
		assertEquals(3, pg.getCount());
		assertEquals(2, pg.getSelectedItemPosition());
	}

	@Test
	public void greetsOnceThenTellsHoursLeftAndChats() {
		open(1001);
		click(R.id.sendHeart);
		toast("已和对方打招呼");
		waitFor(() -> sent(1001, null) == 1);
		// The greeting reaches the server as one message whose content contains the viewer's nick.
		assertTrue(AusStubServer.messages().get(AusStubServer.messages().size() - 1).getString("content").contains(F.user.getNick()));
		click(R.id.sendHeart);
		// A repeat greeting is answered locally with the hours left and adds no message: the final
		// count of two is the greeting plus the chat text.
		toast("距离下次对TA发送心动还有23小时");
		click(R.id.message);
		ChatActivity c = Robolectric.buildActivity(ChatActivity.class, opened(a, ChatActivity.class)).setup().get();
		assertEquals("小雪", ((TextView) c.findViewById(R.id.title_name)).getText().toString());
		c.findViewById(R.id.send).performClick();
		toast("请输入消息内容");
		EditText box = c.findViewById(R.id.chat_text);
		box.setText("周末一起看电影吗");
		c.findViewById(R.id.send).performClick();
		toast("消息已发送");
		waitFor(() -> sent(1001, "周末一起看电影吗") == 1);
		assertEquals("", box.getText().toString());
		assertEquals(2, sent(1001, null));
	}

	@Test
	public void contactsFollowMonthFlag() {
		open(1001);
		click(R.id.tv_baoyue1);
		opened(a, BuyMonthActivity.class);
		// The profile is reopened after the flag changes so the page reflects the month status.
		F.user.setVip(VipUtil.MONTH);
		open(1001);
		assertEquals("10010001", text(R.id.qq));
		assertEquals("xiaoxue_wx", text(R.id.wechat));
		click(R.id.copy_wechat);
		assertEquals("xiaoxue_wx", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// For 1003 the QQ field reads as not filled, and the same buttons send an invite; a second
		// invite gets the already-invited toast.
		open(1003);
		assertEquals("未填写", text(R.id.qq));
		click(R.id.tv_baoyue1);
		toast("已成功邀请对方填写QQ微信");
		click(R.id.tv_baoyue2);
		toast("已邀请过对方填写QQ微信");
	}

	@Test
	public void phoneExchangeFollowsSvip() {
		open(1001);
		click(R.id.tv_phone);
		dialog("只有开通SVIP的用户才能互换手机号码哦~").findViewById(R.id.ok).performClick();
		opened(a, BuySvipActivity.class);
		F.user.setVip(VipUtil.SVIP);
		F.user.setPhone("13800000001");
		click(R.id.tv_phone);
		toast("已向小雪发送交换手机号请求");
		// With no phone stored the app asks for one first: an empty entry is refused by toast and
		// keeps the dialog open, and a filled one closes it and sends the request.
		F.user.setPhone(null);
		click(R.id.tv_phone);
		Dialog d = dialog("请输入电话号码，该信息不对外公开");
		d.findViewById(R.id.ok).performClick();
		toast("请输入手机号码");
		((EditText) d.findViewById(R.id.phone)).setText("13800000002");
		d.findViewById(R.id.ok).performClick();
		assertFalse(d.isShowing());
		// Two exchanges come from this user, the first with the stored phone and the second with
		// the typed one, which /user/changePhone also saves on the user.
		waitFor(() -> AusStubServer.exchanges().stream().filter(e -> e.getIntValue("from") == F.user.getUid()).count() == 2);
		assertEquals("13800000002", AusStubServer.users().get(F.user.getUid()).getString("phone"));
	}

	@Test
	public void noticeSwitchFollowsVip() {
		open(1001);
		click(R.id.switch_iv);
		dialog("开通交友特权，给所有心仪异性设置上线提醒，缘分不容错过！").findViewById(R.id.ok).performClick();
		opened(a, BuyVipActivity.class);
		F.user.setVip(VipUtil.VIP);
		a = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent().putExtra("UI", 9)).setup().get();
		for (int id : new int[] { R.id.sendHeart, R.id.message, R.id.switch_iv })
			click(id);
		open(1001);
		click(R.id.switch_iv);
		waitFor(() -> showing(R.drawable.switch_on));
		assertEquals(1, notice());
		click(R.id.switch_iv);
		waitFor(() -> showing(R.drawable.switch_off));
		assertEquals(0, notice());
	}

	boolean showing(int drawable) {
		// Compares constant states, since drawables loaded from the same resource share one state
		// even when the Drawable objects differ.
		return ((ImageView) a.findViewById(R.id.switch_iv)).getDrawable().getConstantState() == a.getResources().getDrawable(drawable).getConstantState();
	}

	static int notice() {
		// Reads the state the server keeps under viewer:target: 1 after /sns/online/notice, and 0
		// after /sns/online/black or when none was set.
		JSONObject r = call("/sns/uid", "uid", "" + F.user.getUid(), "skey", F.user.getSkey(), "tuid", "1001");
		return r.getJSONObject("resut").getJSONObject("onlineNotice").getIntValue("state");
	}
}
