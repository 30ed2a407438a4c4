// Stand-in for the app's server (which can't be had): answers the app's calls on 127.0.0.1:80 under the
// host names of stubs/hosts, computed from the seed files in stubs/server/data and from what the app sends.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppServer implements HttpHandler {
	static final String HOST = "http://app-server.example", RUNNING = "stubserver.running";
	static final Charset U = Charset.forName("UTF-8");
	static AppServer instance;

	final String dir = System.getProperty("stubserver.data", "stubs/server/data");
	final JSONObject dict;
	final JSONArray users, stations;
	final List<JSONObject> reports = new ArrayList<JSONObject>(), comments = new ArrayList<JSONObject>(),
			feedback = new ArrayList<JSONObject>();
	final Map<String, byte[]> photos = new HashMap<String, byte[]>();
	final Map<String, JSONObject> devices = new HashMap<String, JSONObject>();
	int nextId = 1;

	/** Starts the server once per JVM; null when an instance of another class loader already runs it. */
	public static synchronized AppServer start() {
		synchronized (System.getProperties()) {
			if (System.getProperty(RUNNING) != null) return instance;
			try {
				HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
				AppServer s = new AppServer();
				h.createContext("/", s);
				h.start();
				System.setProperty(RUNNING, "true");
				return instance = s;
			} catch (BindException e) {
				return null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The version getVersion offers from now on (kept in system properties, seen by every class loader). */
	public static void setVersion(int vcode, String vname) {
		System.setProperty("stubserver.vcode", "" + vcode);
		System.setProperty("stubserver.vname", vname);
	}

	public static void main(String[] args) {
		System.out.println(start() != null ? "stand-in server on 127.0.0.1:80" : "port 80 is taken");
	}

	AppServer() throws Exception {
		dict = new JSONObject(read("dict.json"));
		users = new JSONArray(read("users.json"));
		stations = new JSONArray(read("stations.json"));
		JSONArray seed = new JSONArray(read("reports.json"));
		long now = new Date().getTime();
		for (int i = 0; i < seed.length(); i++) {
			JSONObject r = seed.getJSONObject(i);
			r.put("id", "" + nextId++).put("time", fmt(now - r.getLong("ago") * 60000)).put("up", 0).put("down", 0);
			reports.add(r);
		}
		reports.sort((a, b) -> b.optString("time").compareTo(a.optString("time")));
	}

	String read(String name) throws IOException {
		return new String(Files.readAllBytes(Paths.get(dir, name)), U);
	}

	static String now() {
		return fmt(new Date().getTime());
	}

	static String fmt(long t) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
	}

	public void handle(HttpExchange x) throws IOException {
		byte[] out;
		String ct = "application/json;charset=UTF-8", path = x.getRequestURI().getPath();
		Map<String, String> p = new HashMap<String, String>();
		form(x.getRequestURI().getRawQuery(), p);
		byte[] body = x.getRequestBody().readAllBytes(), photo = null;
		String type = "" + x.getRequestHeaders().getFirst("Content-Type");
		if (type.startsWith("multipart/")) {
			photo = multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), p);
		} else {
			form(new String(body, U), p);
		}
		try {
			synchronized (this) {
				if (("" + x.getRequestHeaders().getFirst("Host")).startsWith("api.map.baidu.com")) {
					ct = "image/png";
					// Baidu's static map service returns a rendered map image. Here every such
					// request gets one flat colour with a red dot in the centre instead, sized by
					// the width and height parameters (120 by 100 by default).
					out = png(num(p, "width", 120), num(p, "height", 100), 0xdde8d0);
				} else if (path.endsWith(".do") || path.equals("/util/upfile")) {
					out = ascii(call(p, photo).toString());
				} else if (path.equals("/download/bbx.apk")) {
					ct = "application/vnd.android.package-archive";
					// Eight kilobytes of zeros, not a real APK. An APK is a ZIP archive, so an
					// installer will reject this file.
					out = new byte[8192];
				} else if (photos.containsKey(path)) {
					ct = "image/jpeg";
					out = photos.get(path);
				} else if (path.matches(".*\\.(png|jpe?g|gif)")) {
					ct = "image/png";
					out = png(48, 48, path.hashCode() & 0xffffff);
				} else {
					x.sendResponseHeaders(404, -1);
					x.close();
					return;
				}
			}
		} catch (Exception e) {
			out = ascii("{\"success\":false,\"totalCount\":0,\"messages\":[" + JSONObject.quote("" + e) + "]}");
		}
		x.getResponseHeaders().set("Content-Type", ct);
		x.sendResponseHeaders(200, out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	JSONObject call(Map<String, String> p, byte[] photo) throws Exception {
		String m = g(p, "method"), uid = g(p, "uid"), id = g(p, "bbxid");
		JSONArray list = new JSONArray();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		switch (m) {
		case "getBbxZdks":
			for (int k = 0; k < dict.length(); k++) {
				String t = dict.names().getString(k);
				JSONArray names = dict.getJSONArray(t);
				for (int i = 0; i < names.length(); i++) list.put(rec(t, "" + (i + 1), names.getString(i)));
			}
			return ok().put("list", list).put("other", md5(list.toString()));
		case "getBbxRank":
			Map<String, Integer> count = new LinkedHashMap<String, Integer>();
			for (JSONObject r : reports) {
				String u = r.optString("uid");
				if (u.isEmpty()) continue;
				count.put(u, count.containsKey(u) ? count.get(u) + 1 : 1);
				if (list.length() < 20) list.put(rec("ranktime", rankCode(r), r.getString("time") + "<>" + r.getString("bbxtype")));
			}
			List<String> byCount = new ArrayList<String>(count.keySet());
			byCount.sort((a, b) -> count.get(b) - count.get(a));
			for (String u : byCount) {
				for (JSONObject r : reports) if (u.equals(r.optString("uid"))) { list.put(rec("ranknum", rankCode(r), "" + count.get(u))); break; }
			}
			return ok().put("list", list).put("other", md5(list.toString()));
		case "bbxLogin":
			for (int i = 0; i < users.length(); i++) {
				JSONObject u = users.getJSONObject(i);
				if (u.getString("yhm").equals(g(p, "yhm")) && u.getString("kl").equals(g(p, "kl"))) return ok().put("list", list.put(u));
			}
			return fail("用户名或密码错误！");
		case "queryBbxDc":
			String t = g(p, "bbxtype"), dq = g(p, "dqfl"), xy[] = (g(p, "xy") + ",").split(",");
			if (t.equals("1") && uid.isEmpty()) {
				for (int i = 0; i < stations.length(); i++) {
					JSONObject s = stations.getJSONObject(i), o = new JSONObject(s, new String[] { "id", "dz", "x", "y", "wdtx", "other", "yqzl", "price" });
					o.put("yhm", s.getString("name")).put("plnum", Math.round(metres(xy, s.getDouble("x"), s.getDouble("y"))));
					for (JSONObject r : reports) {
						if (r.optString("jyzid").equals(s.getString("id")) && r.getString("bbxtype").equals("1")) {
							o.put("dcid", r.getString("id")).put("type", r.get("type")).put("time", r.get("time")).put("bz", r.opt("bz"))
									.put("photo", r.opt("photo")).put("up", r.get("up")).put("down", r.get("down"));
							break;
						}
					}
					rows.add(o);
				}
				rows.sort((a, b) -> Long.compare(a.optLong("plnum"), b.optLong("plnum")));
			} else {
				for (JSONObject r : reports) {
					if (r.getString("bbxtype").equals(t) && (uid.isEmpty() || uid.equals(r.optString("uid"))) && (dq.isEmpty() || dq.equals(r.optString("dqfl")))) {
						rows.add(reportRow(r));
					}
				}
			}
			return page(p, rows);
		case "queryBbxPl":
			if (g(p, "bbxtype").equals("1")) {
				for (JSONObject r : reports) {
					if (r.optString("jyzid").equals(id) && r.getString("bbxtype").equals("1")) rows.add(reportRow(r));
				}
			} else {
				for (JSONObject c : commentsOf(id)) rows.add(new JSONObject(c, new String[] { "yhm", "plnr", "time" }).put("uid", avatar(c.optString("uid"))));
			}
			return page(p, rows);
		case "saveBbxPl":
			if (id.isEmpty() || g(p, "plnr").isEmpty()) return fail("评论内容不能为空！");
			comments.add(0, new JSONObject().put("bbxid", id).put("plnr", g(p, "plnr")).put("uid", uid).put("yhm", g(p, "yhm")).put("time", now()));
			return ok().put("messages", new JSONArray().put("评论成功！"));
		case "saveBbxUp":
		case "saveBbxDown":
			String k = m.equals("saveBbxUp") ? "up" : "down";
			for (JSONObject r : reports) if (r.getString("id").equals(id)) return ok().put(k, r.put(k, r.getInt(k) + 1).getInt(k));
			return fail("没有找到这条信息！");
		case "submitBbxDC":
			if (g(p, "type").isEmpty() || !g(p, "bbxtype").matches("[1-6]")) return fail("提交的信息不完整！").put("message", "提交的信息不完整！");
			JSONObject r = new JSONObject(p);
			r.remove("method");
			r.remove("mm");
			r.remove("className");
			String[] at = (g(p, "xy") + ",").split(",");
			r.put("id", "" + nextId++).put("x", dbl(at[0])).put("y", dbl(at[1])).put("time", now()).put("up", 0).put("down", 0).put("photo", "");
			if (photo != null && photo.length > 0) {
				photos.put("/img/" + r.getString("id") + ".jpg", photo);
				r.put("photo", HOST + "/img/" + r.getString("id") + ".jpg");
			}
			reports.add(0, r);
			return ok().put("message", "提交成功！");
		case "checkBbx":
			TreeSet<String> types = new TreeSet<String>();
			for (JSONObject q : reports) if (uid.equals(q.optString("uid"))) types.add(q.getString("bbxtype"));
			return ok().put("list", list.put(rec("checkbbx", uid, String.join(",", types))));
		case "queryBbxJyjc":
			for (JSONObject f : feedback) rows.add(new JSONObject(f, new String[] { "yhm", "time" }).put("plnr", f.get("nr")).put("uid", avatar(f.optString("uid"))));
			return page(p, rows);
		case "saveYj":
			if (g(p, "nr").isEmpty()) return fail("意见反馈内容不能为空！");
			feedback.add(0, new JSONObject().put("nr", g(p, "nr")).put("jylx", g(p, "jylx")).put("uid", uid).put("yhm", g(p, "yhm")).put("time", now()));
			return ok().put("messages", new JSONArray().put("提交成功！"));
		case "postInfo":
			devices.put(uid.isEmpty() ? g(p, "tempid") : uid, new JSONObject(p));
			return ok();
		case "getVersion":
			JSONObject v = new JSONObject(read("version.json"));
			v.put("vcode", Integer.parseInt(System.getProperty("stubserver.vcode", "" + v.getInt("vcode"))));
			v.put("vname", System.getProperty("stubserver.vname", v.getString("vname")));
			return ok().put("list", list.put(v));
		default:
			return fail("未知的方法：" + m);
		}
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("success", true);
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("success", false).put("totalCount", 0).put("messages", new JSONArray().put(msg));
	}

	static JSONObject rec(String type, String code, String codename) throws Exception {
		return new JSONObject().put("type", type).put("code", code).put("codename", codename);
	}

	static JSONObject page(Map<String, String> p, List<JSONObject> rows) throws Exception {
		int n = rows.size(), size = num(p, "pagesize", 10), from = Math.max(0, (num(p, "pageindex", 1) - 1) * size);
		JSONArray list = new JSONArray();
		for (int i = from; i < n && i < from + size; i++) list.put(rows.get(i));
		return ok().put("totalCount", n).put("list", list).put("other", n > 0 ? "找到相关数据总共" + n + "条" : "没有找到相关数据！");
	}

	JSONObject user(String uid) throws Exception {
		for (int i = 0; i < users.length(); i++) if (users.getJSONObject(i).getString("uid").equals(uid)) return users.getJSONObject(i);
		return new JSONObject();
	}

	String avatar(String uid) throws Exception {
		return user(uid).optString("wdtxurl");
	}

	String rankCode(JSONObject r) throws Exception {
		JSONObject u = user(r.getString("uid"));
		return r.optString("yhm") + "<>" + u.optString("wdtxurl") + "<>" + u.optString("bz") + "<>" + r.getString("uid");
	}

	// A report as the lists and the nested detail read it; plnum is its comment count.
	JSONObject reportRow(JSONObject r) throws Exception {
		return new JSONObject(r, new String[] { "id", "yhm", "time", "bz", "photo", "up", "down", "type", "x", "y", "dz" })
				.put("wdtx", avatar(r.optString("uid"))).put("plnum", commentsOf(r.getString("id")).size());
	}

	List<JSONObject> commentsOf(String id) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : comments) if (c.optString("bbxid").equals(id)) l.add(c);
		return l;
	}

	static double metres(String[] xy, double lat, double lng) {
		double la = Math.toRadians(dbl(xy[0])), lb = Math.toRadians(lat), dl = Math.toRadians(lng - dbl(xy[1]));
		return 6371000 * Math.acos(Math.min(1, Math.sin(la) * Math.sin(lb) + Math.cos(la) * Math.cos(lb) * Math.cos(dl)));
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String g(Map<String, String> p, String k) {
		return p.containsKey(k) ? p.get(k) : "";
	}

	static int num(Map<String, String> p, String k, int dflt) {
		return p.containsKey(k) ? (int) dbl(p.get(k)) : dflt;
	}

	static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte c : MessageDigest.getInstance("MD5").digest(s.getBytes(U))) b.append(String.format("%02x", c));
		return b.toString();
	}

	/** JSON with every non-ASCII character escaped, so the app reads it whatever its default charset. */
	static byte[] ascii(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) b.append(c < 128 ? "" + c : String.format("\\u%04x", (int) c));
		return b.toString().getBytes(U);
	}

	static byte[] png(int w, int h, int rgb) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < w; i++) for (int j = 0; j < h; j++) img.setRGB(i, j, Math.hypot(i - w / 2, j - h / 2) < 5 ? 0xea5448 : rgb);
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ImageIO.write(img, "png", b);
		return b.toByteArray();
	}

	static void form(String s, Map<String, String> p) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			int e = kv.indexOf('=');
			if (e > 0) p.put(dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Puts the text parts into p; returns the bytes of the file part dcphoto, or null. */
	static byte[] multipart(byte[] b, String boundary, Map<String, String> p) {
		byte[] d = ("\r\n--" + boundary).getBytes(U), file = null;
		int i = find(b, Arrays.copyOfRange(d, 2, d.length), 0);
		while (i >= 0) {
			int s = i + d.length - 2, h = find(b, "\r\n\r\n".getBytes(U), s), e = h < 0 ? -1 : find(b, d, h);
			if (e < 0) break;
			String head = new String(b, s, h - s, U), name = head.replaceAll("(?s).*; name=\"([^\"]*)\".*", "$1");
			byte[] v = Arrays.copyOfRange(b, h + 4, e);
			if (!head.contains("filename=")) p.put(name, new String(v, U));
			else if (name.equals("dcphoto")) file = v;
			i = e + 2;
		}
		return file;
	}

	static int find(byte[] b, byte[] d, int from) {
		outer: for (int i = from; i <= b.length - d.length; i++) {
			for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
			return i;
		}
		return -1;
	}
}
