// Stand-in for the app's backend (BaseService.SERVER_URL): users, photos, sells, orders, messages, notices and reports in memory, seeded from seed.json.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class AusStubServer {
	static final Map<Integer, JSONObject> USERS = new ConcurrentHashMap<>(), WANTS = new ConcurrentHashMap<>();
	static final Map<Integer, List<String>> PHOTOS = new ConcurrentHashMap<>();
	static final Map<String, Integer> NOTICES = new ConcurrentHashMap<>();
	static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
	static final List<JSONObject> SELLS = new CopyOnWriteArrayList<>(), ORDERS = new CopyOnWriteArrayList<>(), MESSAGES = new CopyOnWriteArrayList<>(),
			REPORTS = new CopyOnWriteArrayList<>(), EXCHANGES = new CopyOnWriteArrayList<>();
	static final AtomicInteger UID = new AtomicInteger(), ORDER = new AtomicInteger(100000), FILE = new AtomicInteger();
	static final SecureRandom RND = new SecureRandom();
	static final String[] WANT = {"province", "minAge", "maxAge", "minHeight", "maxHeight", "minEdu", "minIncome"};

	public static Map<Integer, JSONObject> users() { return USERS; }
	public static List<JSONObject> orders() { return ORDERS; }
	public static List<JSONObject> messages() { return MESSAGES; }
	public static List<JSONObject> reports() { return REPORTS; }
	public static List<JSONObject> exchanges() { return EXCHANGES; }

	public static void main(String[] args) throws Exception {
		System.out.println("AusStubServer on http://127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
		Thread.currentThread().join();
	}

	public static int start(int port) {
		try {
			seed();
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", AusStubServer::handle);
			s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "aus-stub"); t.setDaemon(true); return t; }));
			Thread t = new Thread(s::start); // the dispatcher thread inherits daemon from its creator
			t.setDaemon(true); t.start(); t.join();
			return s.getAddress().getPort();
		} catch (IOException | InterruptedException e) { throw new RuntimeException(e); }
	}

	static synchronized void seed() throws IOException {
		if (!USERS.isEmpty()) return;
		Path p = Paths.get("stubs/server/stub/seed.json");
		InputStream in = Files.exists(p) ? Files.newInputStream(p) : AusStubServer.class.getResourceAsStream("seed.json");
		JSONObject d = JSON.parseObject(new String(Objects.requireNonNull(in, "no stubs/server/stub/seed.json").readAllBytes(), UTF_8), Feature.OrderedField);
		JSONArray cols = d.getJSONArray("cols");
		d.getJSONArray("sells").forEach(o -> SELLS.add((JSONObject) o));
		long now = System.currentTimeMillis();
		for (Object o : d.getJSONArray("users")) {
			JSONArray r = (JSONArray) o;
			JSONObject u = new JSONObject(true);
			for (int i = 0; i < cols.size(); i++) if (r.get(i) != null) u.put(cols.getString(i), r.get(i));
			int uid = u.getIntValue("uid");
			u.put("skey", "k" + uid);
			u.put("face", "/photo/s" + uid + ".png");
			u.put("birth", LocalDate.parse(u.getString("birth")).atStartOfDay(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
			u.put("lastLogin", now - u.getLongValue("ago") * 60000);
			u.put("vId", u.getIntValue("vId") == 1); u.put("vPhone", u.getIntValue("vPhone") == 1);
			List<String> ph = new ArrayList<>();
			for (int i = 1; i <= u.getIntValue("photos"); i++) ph.add("s" + uid + "_" + i + ".png");
			PHOTOS.put(uid, ph);
			JSONArray w = (JSONArray) u.remove("want");
			if (w != null) {
				JSONObject wo = new JSONObject(true);
				for (int i = 0; i < WANT.length; i++) wo.put(WANT[i], w.get(i));
				WANTS.put(uid, wo);
			}
			u.remove("ago"); u.remove("photos");
			USERS.put(uid, u); UID.accumulateAndGet(uid, Math::max);
		}
	}

	static class Fail extends RuntimeException { Fail(String m) { super(m); } }
	record Part(String name, byte[] data) {}

	static void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), base = "http://" + x.getRequestHeaders().getFirst("Host");
		try {
			Map<String, String> f = new HashMap<>();
			form(x.getRequestURI().getRawQuery(), f);
			if (path.startsWith("/photo/")) { picture(x, path.substring(7)); return; }
			byte[] body = x.getRequestBody().readAllBytes();
			String ct = x.getRequestHeaders().getFirst("Content-Type");
			Part file = null;
			if (ct != null && ct.toLowerCase().startsWith("multipart/")) file = multipart(body, ct, f);
			else form(new String(body, UTF_8), f);
			JSONObject res = new JSONObject(true);
			try {
				Object r = route(path, f, file, base);
				res.fluentPut("error", false).fluentPut("errorMessage", "").put("resut", r);
			} catch (Fail e) {
				res.fluentPut("error", true).put("errorMessage", e.getMessage());
			}
			send(x, 200, "application/json;charset=UTF-8", JSON.toJSONString(res, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8));
		} catch (Exception e) {
			send(x, 500, "application/json;charset=UTF-8", ("{\"error\":true,\"errorMessage\":" + JSON.toJSONString(String.valueOf(e)) + "}").getBytes(UTF_8));
		}
	}

	static synchronized Object route(String p, Map<String, String> f, Part file, String base) {
		long now = System.currentTimeMillis();
		if (p.equals("/user/fastReg")) {
			int uid = UID.incrementAndGet();
			JSONObject u = new JSONObject(true).fluentPut("uid", uid).fluentPut("skey", hex(16)).fluentPut("nick", "用户" + uid).fluentPut("sex", 1)
					.fluentPut("vip", 0).fluentPut("lastLogin", now);
			USERS.put(uid, u);
			return out(u, base, true);
		}
		JSONObject me = USERS.get((int) num(f, "uid", -1));
		if (me == null || !me.getString("skey").equals(f.get("skey"))) throw new Fail("登录已失效，请重新登录");
		int uid = me.getIntValue("uid");
		switch (p) {
		case "/user/at": me.put("lastLogin", now); return out(me, base, true);
		case "/user/vip": return me.getIntValue("vip");
		case "/user/amUser":
			if (file != null && file.data().length > 0) {
				String n = file.name(), name = "up" + FILE.incrementAndGet() + (n.lastIndexOf('.') > 0 ? n.substring(n.lastIndexOf('.')).toLowerCase() : ".jpg");
				FILES.put(name, file.data());
				me.put("face", "/photo/" + name);
			}
			return out(me, base, true);
		case "/user/changePhone": {
			JSONObject t = user(f);
			String phone = blank(f.get("phone")) ? me.getString("phone") : f.get("phone");
			if (blank(phone)) throw new Fail("请先填写手机号");
			me.put("phone", phone);
			EXCHANGES.add(new JSONObject(true).fluentPut("from", uid).fluentPut("to", t.get("uid")).fluentPut("phone", phone).fluentPut("time", now));
			return "已向" + t.getString("nick") + "发送交换手机号请求";
		}
		case "/msn/online/users": {
			long ct = num(f, "ctime", 0);
			return USERS.values().stream().filter(u -> u != me && (ct == 0 || u.getLongValue("lastLogin") < ct))
					.sorted(Comparator.comparingLong((JSONObject u) -> u.getLongValue("lastLogin")).thenComparingInt(u -> u.getIntValue("uid")).reversed())
					.limit(10).map(u -> out(u, base, false)).collect(Collectors.toList());
		}
		case "/sns/search/nearby": {
			int sex = (int) num(f, "sex", 0), pg = (int) num(f, "pg", 0);
			double lng = dbl(f, "lng"), lat = dbl(f, "lat"), k = Math.cos(Math.toRadians(lat));
			return USERS.values().stream().filter(u -> u != me && u.get("lng") != null && u.getIntValue("sex") != sex)
					.sorted(Comparator.comparingDouble(u -> Math.hypot((u.getDoubleValue("lng") - lng) * k, u.getDoubleValue("lat") - lat)))
					.skip(pg * 10L).limit(10).map(u -> out(u, base, false)).collect(Collectors.toList());
		}
		case "/sns/uid": {
			JSONObject t = user(f);
			int tuid = t.getIntValue("uid");
			return new JSONObject(true).fluentPut("user", out(t, base, t == me)).fluentPut("userWant", WANTS.get(tuid))
					.fluentPut("photos", PHOTOS.getOrDefault(tuid, List.of()).stream().map(n -> base + "/photo/" + n).collect(Collectors.toList()))
					.fluentPut("onlineNotice", new JSONObject().fluentPut("state", NOTICES.getOrDefault(uid + ":" + tuid, 0)));
		}
		case "/sns/online/notice": case "/sns/online/black": {
			int st = p.endsWith("notice") ? 1 : 0;
			NOTICES.put(uid + ":" + user(f).getIntValue("uid"), st);
			return new JSONObject().fluentPut("state", st);
		}
		case "/sns/r/uid": {
			JSONObject t = user(f);
			if (blank(f.get("content"))) throw new Fail("内容不能为空");
			JSONObject m = new JSONObject(true).fluentPut("from", uid).fluentPut("to", t.get("uid")).fluentPut("content", f.get("content")).fluentPut("time", now);
			MESSAGES.add(m); return m;
		}
		case "/report/add":
			if (blank(f.get("content"))) throw new Fail("内容不能为空");
			REPORTS.add(new JSONObject(true).fluentPut("uid", uid).fluentPut("content", f.get("content")).fluentPut("time", now));
			return "反馈成功，感谢您的意见";
		case "/pay/sells": return SELLS;
		case "/pay/jumpSell": return sell(f.get("jumpId"));
		case "/pay/order/new": return order(me, f, p, now).getString("id");
		case "/pay/nonBank": return order(me, f, p, now).fluentPut("amt", f.get("amt")).fluentPut("frp", f.get("frp")).fluentPut("card", f.get("card")).getString("id");
		case "/pay/debit": case "/pay/credit": return base + "/pay/page?order=" + order(me, f, p, now).getString("id");
		case "/pay/order/place/alipay": {
			JSONObject o = order(me, f, p, now);
			return String.format("partner=\"2088000000000000\"&out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%d.00\"&notify_url=\"%s/pay/notify\"",
					o.get("id"), o.get("name"), o.get("name") + " " + o.get("days") + "天", o.getIntValue("price"), base);
		}
		case "/pay/order/place/wepay": {
			JSONObject o = order(me, f, p, now);
			TreeMap<String, String> w = new TreeMap<>(Map.of("appid", "wxa0500000000aus", "partnerid", "1230000001", "package", "Sign=WXPay",
					"prepayid", "wx" + md5(o.get("id") + ":" + now).substring(0, 30), "noncestr", hex(16), "timestamp", String.valueOf(now / 1000)));
			o.put("prepayid", w.get("prepayid"));
			JSONObject r = new JSONObject(new LinkedHashMap<>(w));
			r.put("sign", md5(w.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))).toUpperCase());
			return new JSONObject().fluentPut("wepay", r);
		}
		}
		throw new Fail("未知接口: " + p);
	}

	static JSONObject out(JSONObject u, String base, boolean self) {
		JSONObject c = new JSONObject(new LinkedHashMap<>(u));
		if (!self) c.remove("skey");
		if (c.getString("face") != null && c.getString("face").startsWith("/")) c.put("face", base + c.getString("face"));
		return c;
	}

	static JSONObject user(Map<String, String> f) {
		JSONObject t = USERS.get((int) num(f, "tuid", -1));
		if (t == null) throw new Fail("用户不存在");
		return t;
	}

	static JSONObject sell(String id) {
		return SELLS.stream().filter(s -> s.getString("id").equals(id)).findFirst().orElseThrow(() -> new Fail("商品不存在"));
	}

	static JSONObject order(JSONObject me, Map<String, String> f, String p, long now) {
		JSONObject s = sell(f.get("sellId")), o = new JSONObject(true).fluentPut("id", "O" + ORDER.incrementAndGet()).fluentPut("uid", me.get("uid"))
				.fluentPut("sellId", s.get("id")).fluentPut("name", s.get("name")).fluentPut("price", s.get("price")).fluentPut("days", s.get("days"))
				.fluentPut("via", p.substring(p.lastIndexOf('/') + 1)).fluentPut("paid", false).fluentPut("time", now);
		ORDERS.add(o); return o;
	}

	static long num(Map<String, String> f, String k, long def) {
		String v = f.get(k);
		if (blank(v)) return def;
		try { return Long.parseLong(v.trim()); } catch (NumberFormatException e) { throw new Fail("参数错误: " + k); }
	}

	static double dbl(Map<String, String> f, String k) {
		try { return Double.parseDouble(f.get(k)); } catch (RuntimeException e) { throw new Fail("参数错误: " + k); }
	}

	static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

	static String hex(int n) {
		byte[] b = new byte[n]; RND.nextBytes(b); return HexFormat.of().formatHex(b);
	}

	static String md5(String s) {
		try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))); }
		catch (Exception e) { throw new RuntimeException(e); }
	}

	static void form(String s, Map<String, String> f) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	static Part multipart(byte[] b, String ct, Map<String, String> f) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
		if (!bm.find()) throw new Fail("缺少boundary");
		byte[] d = ("--" + bm.group(1)).getBytes(ISO_8859_1), end = ("\r\n--" + bm.group(1)).getBytes(ISO_8859_1);
		Part file = null;
		for (int i = idx(b, d, 0); i >= 0 && i + d.length + 1 < b.length && b[i + d.length] != '-'; ) {
			int s = i + d.length + 2, he = idx(b, "\r\n\r\n".getBytes(ISO_8859_1), s), next = he < 0 ? -1 : idx(b, end, he + 4);
			if (next < 0) break;
			String h = new String(b, s, he - s, UTF_8), name = attr(h, "name"), fn = attr(h, "filename");
			byte[] v = Arrays.copyOfRange(b, he + 4, next);
			if (fn != null) { if ("file".equals(name)) file = new Part(fn, v); }
			else if (name != null) f.put(name, new String(v, UTF_8));
			i = next + 2;
		}
		return file;
	}

	static String attr(String h, String k) {
		Matcher m = Pattern.compile("[; ]" + k + "=\"([^\"]*)\"").matcher(h);
		return m.find() ? m.group(1) : null;
	}

	static int idx(byte[] b, byte[] p, int from) {
		outer: for (int i = from; i <= b.length - p.length; i++) {
			for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
			return i;
		}
		return -1;
	}

	static void picture(HttpExchange x, String name) throws IOException {
		byte[] b = FILES.get(name);
		if (b == null && name.matches("s\\d+(_\\d)?\\.png")) {
			BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			int c = name.hashCode() * 0x9E3779B1 & 0xFFFFFF;
			for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, c);
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			ImageIO.write(img, "png", o);
			b = o.toByteArray();
		}
		if (b == null) send(x, 404, "text/plain", "no such photo".getBytes(UTF_8));
		else send(x, 200, b.length > 1 && b[0] == (byte) 0x89 && b[1] == 'P' ? "image/png" : "image/jpeg", b);
	}

	static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		x.getResponseBody().write(b);
		x.close();
	}
}
