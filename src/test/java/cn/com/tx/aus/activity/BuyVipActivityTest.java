/*
 * Robolectric tests of the membership purchase screens against the in-process stub server. Each
 * test opens a buy screen, waits for its sell list to load from the server, presses a payment
 * button, and then checks the order the stub recorded, the toast shown or the activity started.
 * The stub PayTask answers unpaid unless setPaidForTest was called, and the stub WeChat API only
 * records the request. order() reads the stub's latest order, so each check must come after the
 * click that created it.
 */
package cn.com.tx.aus.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.jmdsjy.aus.R;
import cn.com.tx.aus.AusTestBase;
import cn.com.tx.aus.F;
import cn.com.tx.aus.dao.domain.UserDo;
import cn.com.tx.aus.util.PropertiesUtil;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.AusStubServer;

public class BuyVipActivityTest extends AusTestBase {
	private BuyVipActivity a;

	/**
	 * Keeps the screen in a for click and the button lookups, and blocks until the adapter holds
	 * exactly n rows, because sells arrive asynchronously.
	 */
	private ListView open(Class<? extends BuyVipActivity> c, int n) {
		a = Robolectric.buildActivity(c).setup().get();
		ListView l = a.findViewById(R.id.sell_list);
		waitFor(() -> l.getCount() == n);
		return l;
	}

	private Intent click(int id) {
		a.findViewById(id).performClick();
		Intent[] i = new Intent[1];
		// The intent is captured inside the lambda because getNextStartedActivity consumes it; the
		// one-element array lets the lambda hand it out.
		waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
		return i[0];
	}

	@Test
	public void listsTheSellsOfEachScreen() {
		ListView l = open(BuyVipActivity.class, 2);
		assertEquals("VIP会员1个月  ￥30（30天）", l.getItemAtPosition(0));
		// The first row starts checked, so paying without a pick buys that sell, which has sellId
		// 1 in the jpay test below.
		assertEquals(0, l.getCheckedItemPosition());
		// Each subclass filters the same sells differently: one SVIP sell here, two month sells
		// next.
		assertTrue(open(BuySvipActivity.class, 1).getItemAtPosition(0).toString().startsWith("SVIP会员1个月"));
		assertTrue(open(BuyMonthActivity.class, 2).getItemAtPosition(1).toString().startsWith("包季写信"));
	}

	@Test
	public void cardsOpenThePageOfANewUnpaidOrder() {
		// Checking row 1 makes both orders below carry sellId 2.
		open(BuyVipActivity.class, 2).setItemChecked(1, true);
		for (String via : new String[] { "debit", "credit" }) {
			// The stub names via after the last segment of the request path, so each button must
			// reach its own endpoint.
			Intent i = click(via.equals("debit") ? R.id.pay_debit : R.id.pay_credit);
			JSONObject o = order();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			// The browser opens exactly the URL the server returned, which names the order just
			// created.
			assertEquals(server() + "/pay/page?order=" + o.getString("id"), i.getDataString());
			assertEquals(via, o.getString("via"));
			assertEquals(2, o.getIntValue("sellId"));
			assertEquals(F.user.getUid(), o.getInteger("uid"));
			assertFalse(o.getBooleanValue("paid"));
		}
	}

	@Test
	public void alipayUnpaidFails() {
		open(BuyVipActivity.class, 2);
		a.findViewById(R.id.pay_alipay).performClick();
		// Without priming, the stub PayTask returns status 6001, which the screen must report as
		// failure.
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		assertEquals("alipay", order().getString("via"));
		// A failed payment keeps the screen open for another try.
		assertFalse(a.isFinishing());
	}

	@Test
	public void alipayPaidRefreshesVipAndLogsInAgain() {
		// Saving uid and skey makes MainActivity log this account in rather than register, so
		// F.user becomes a new object with the same uid.
		PropertiesUtil.getInstance().setLong(PropertiesUtil.SpKey.uid.name(), F.user.getUid());
		PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.skey.name(), F.user.getSkey());
		UserDo u0 = F.user;
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> F.user != u0);
		UserDo u1 = F.user;
		// Setting vip 8 on the server only after login means F.user can show 8 only if it is
		// refreshed after payment.
		AusStubServer.users().get(u1.getUid()).put("vip", 8);
		open(BuyVipActivity.class, 2);
		// The next pay returns status 9000 and echoes orderInfo with success="true".
		PayTask.setPaidForTest(true);
		a.findViewById(R.id.pay_alipay).performClick();
		// Success must toast, close the screen, and replace F.user by a fresh login that carries
		// the server's vip.
		waitFor(() -> ShadowToast.showedToast("支付成功") && a.isFinishing() && F.user != u1 && F.user.getVip() == 8);
		assertEquals(u1.getUid(), F.user.getUid());
	}

	@Test
	public void lowVivoWithoutAlipayGetsTheInstallHint() {
		open(BuyVipActivity.class, 2);
		String m = Build.MANUFACTURER;
		int sdk = Build.VERSION.SDK_INT, n = AusStubServer.orders().size();
		// Fakes an old vivo device through static fields; the finally block restores them so later
		// tests see the real values.
		ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		try {
			a.findViewById(R.id.pay_alipay).performClick();
			waitFor(() -> ShadowToast.showedToast("请先安装支付宝客户端"));
		} finally {
			ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", m);
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// No order is created, so the hint is shown before any server call.
		assertEquals(n, AusStubServer.orders().size());
	}

	@Test
	public void wechatSendsTheServersPrepayId() {
		open(BuyVipActivity.class, 2);
		a.findViewById(R.id.pay_wechat).performClick();
		// Passes only when the request handed to the WeChat API carries the prepayid that the
		// server stored on the latest order.
		waitFor(() -> WXAPIFactory.getLastReq() != null && order().getString("prepayid") != null
				&& order().getString("prepayid").equals(WXAPIFactory.getLastReq().prepayId));
		// The server returns package Sign=WXPay, and it must be copied into the request unchanged.
		assertEquals("Sign=WXPay", WXAPIFactory.getLastReq().packageValue);
	}

	@Test
	public void jpayShowsAnOrderIdAndNonBankPaysByCard() {
		open(BuyVipActivity.class, 2);
		a.findViewById(R.id.pay_jpay).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("订单号：\\d{18}203"));
		Intent i = click(R.id.pay_nonbank);
		assertEquals(RechargeableActivity.class.getName(), i.getComponent().getClassName());
		// Builds the card screen from the exact intent that was started, so its extras supply the
		// sell name and price shown.
		RechargeableActivity r = Robolectric.buildActivity(RechargeableActivity.class, i).setup().get();
		assertEquals("商品：VIP会员1个月", ((TextView) r.findViewById(R.id.trade_name)).getText().toString());
		assertEquals("金额：30元", ((TextView) r.findViewById(R.id.price)).getText().toString());
		// Counting orders first shows that an incomplete form creates none.
		int n = AusStubServer.orders().size();
		((EditText) r.findViewById(R.id.card)).setText("1234567890");
		r.findViewById(R.id.pay).performClick();
		// A card number without a password is refused locally.
		assertTrue(ShadowToast.showedToast("请输入卡号和密码"));
		assertEquals(n, AusStubServer.orders().size());
		((EditText) r.findViewById(R.id.pwd)).setText("654321");
		((Spinner) r.findViewById(R.id.frp)).setSelection(1);
		r.findViewById(R.id.pay).performClick();
		// Submitting closes the screen once the server answers.
		waitFor(r::isFinishing);
		JSONObject o = order();
		// The toast shows the new order's id, which is what /pay/nonBank returns.
		assertEquals(o.getString("id"), ShadowToast.getTextOfLatestToast());
		// Spinner position 1 sends frp 联通. The order holds the first sell, the shown amount and
		// the typed card, and stays unpaid.
		assertEquals("nonBank 1 30 联通 1234567890 false", String.join(" ", o.getString("via"), o.getString("sellId"), o.getString("amt"),
				o.getString("frp"), o.getString("card"), o.getString("paid")));
	}
}
