// Stand-in replacing the content site's server, for tests and local runs: serves the app's JSON, HTML
// and pictures from the data file site-data.txt (its format is at its top).
package com.fenvatro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the content site's server on localhost: every answer is computed from the data file
 * and the state kept in memory (feedback and members added by POST), which starts afresh on each start.
 */
public class SiteServer implements HttpHandler {
	private static final Pattern PICTURE = Pattern.compile("\\b([A-Za-z]\\w*)#([0-9A-Fa-f]{6})\\b");
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d\\d-\\d\\d");
	private final HttpServer http;
	/** Data file records by their first field; fields as in the file, dates in ms, pictures without colour. */
	private final Map<String, List<String[]>> data = new HashMap<>();
	private final Map<String, Integer> colours = new HashMap<>();
	private final Map<String, String> members = new HashMap<>();
	/** F records, newest first. */
	private final List<String[]> feedback;
	private final String appId;
	private String base;

	public static SiteServer start(int port) throws IOException {
		return new SiteServer(port);
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18086);
	}

	private SiteServer(int port) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				SiteServer.class.getResourceAsStream("/site-data.txt"), UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.isEmpty() || line.startsWith("#")) continue;
				line = PICTURE.matcher(line).replaceAll(m -> {
					colours.put(m.group(1).toLowerCase(), Integer.parseInt(m.group(2), 16));
					return m.group(1);
				});
				String[] r = line.split("\\|", -1);
				for (int i = 1; i < r.length; i++)
					if (DATE.matcher(r[i]).matches())
						r[i] = "" + LocalDate.parse(r[i]).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
				data.computeIfAbsent(r[0], k -> new ArrayList<>()).add(r);
			}
		}
		appId = rows("A").get(0)[1];
		rows("S").forEach(r -> members.put(r[1], r[2]));
		feedback = new ArrayList<>(rows("F"));
		feedback.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[1])).reversed());
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body;
		try {
			Map<String, String> p = new HashMap<>();
			params(ex.getRequestURI().getRawQuery(), p);
			params(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
			String host = ex.getRequestHeaders().getFirst("Host");
			base = "http://" + (host != null ? host : "localhost:" + http.getAddress().getPort());
			String path = ex.getRequestURI().getPath().toLowerCase();
			if (path.startsWith("/pic/") && path.endsWith(".png")) {
				Integer colour = colours.get(path.substring(5, path.length() - 4));
				body = colour == null ? null : png(colour, num(p, "w", 200), num(p, "h", 150));
				type = "image/png";
			} else {
				String out = appId.equals(p.getOrDefault("appid", appId)) ? answer(path, p) : null;
				body = out == null ? null : out.getBytes(UTF_8);
				if (out != null && out.startsWith("<")) type = "text/html; charset=utf-8";
			}
			if (body == null) {
				status = 404;
				body = "not found".getBytes(UTF_8);
				type = "text/plain";
			}
		} catch (RuntimeException e) {
			status = 400;
			body = e.toString().getBytes(UTF_8);
			type = "text/plain";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** The answer to a request of the site's API, or null when nothing is there. */
	private String answer(String path, Map<String, String> p) {
		String[] app = rows("A").get(0);
		switch (path) {
		case "/appdata/app_get":
			return "{\"Menus\":" + json(rows("M").stream(), r -> obj("JsonUrl", r[1], "Title", r[2], "Category", raw(r[3]), "ImgUrl", pic(r[4]), "Content", r[5]))
					+ ",\"Navigation\":" + json(rows("N").stream(), r -> obj("JsonUrl", r[1], "Title", r[2], "Category", raw(r[3])))
					+ ",\"Adbanners\":" + json(rows("B").stream(), r -> obj("ImgUrl", pic(r[1]), "JsonUrl", r[2], "Title", r[3], "Category", raw(r[4])))
					+ ",\"ShortcutUrl\":" + quote(base + "/appdata/Search?AppId=" + appId + "&Key=")
					+ ",\"LBSView\":" + app[2] + ",\"Width\":" + app[3] + ",\"Height\":" + app[4] + "}";
		case "/appdata/channel_getlist":
			String kind = p.getOrDefault("kindid", "0");
			return json(channels(p.getOrDefault("parentid", "0"), "true".equalsIgnoreCase(p.get("alllevels"))).filter(c -> c[3].equals(kind)),
					c -> obj("Id", raw(c[1]), "Title", c[4], "KindId", raw(c[3]), "IsChild", raw("" + channels(c[1], false).count())));
		case "/appdata/article_getpagelist":
			Comparator<String[]> oldest = Comparator.comparingLong(r -> Long.parseLong(r[3]));
			return json(page(rows("R").stream().filter(r -> r[2].equals(p.get("channelid")))
					.sorted("TA".equalsIgnoreCase(p.get("order")) ? oldest : oldest.reversed()), p), this::article);
		case "/appdata/article_get":
			return find("R", p).map(this::article).findFirst().orElse(null);
		case "/appdata/picture_getpagelist":
			return json(page(rows("P").stream().filter(r -> r[2].equals(p.get("channelid"))), p),
					r -> obj("Id", raw(r[1]), "Title", r[5], "ImgUrl", pic(r[4]), "Price", raw(r[3])));
		case "/appdata/picture_getalbum":
			return find("P", p).map(r -> json(Arrays.stream(r[6].split(" ")), n -> obj("ImgUrl", pic(n)))).findFirst().orElse(null);
		case "/appdata/feedback_getpagelist":
			return json(page(feedback.stream(), p), f -> obj("Title", f[3], "UserName", f[2], "AddTime", date(f[1]),
					"Content", f[4], "ReContent", f[5], "ReTime", f[6].isEmpty() ? "" : date(f[6])));
		case "/appdata/feedback_getcount":
			return obj("Count", "" + feedback.size());
		case "/appdata/feedback_add":
			String user = p.getOrDefault("username", "");
			boolean ok = p.containsKey("password") ? member(p) : !user.isEmpty() && !p.getOrDefault("userqq", "").isEmpty();
			if (ok) feedback.add(0, new String[] { "F", "" + System.currentTimeMillis(), user,
					p.getOrDefault("title", ""), p.getOrDefault("content", ""), "", "" });
			return obj("MSG", "" + ok);
		case "/appdata/member_add":
			String name = p.getOrDefault("username", "");
			ok = !name.isEmpty() && !members.containsKey(name);
			if (ok) members.put(name, p.getOrDefault("password", ""));
			return obj("MSG", "" + ok);
		case "/appdata/member_login":
			return obj("MSG", "" + member(p));
		case "/appdata/about":
			return "<html><head><meta charset=\"utf-8\"></head><body>" + app[5] + "</body></html>";
		case "/appdata/search":
			String key = p.getOrDefault("key", "");
			List<String> found = rows("R").stream().filter(r -> (r[5] + r[6]).toLowerCase().contains(key.toLowerCase()))
					.map(r -> "<li>" + r[5] + "</li>").collect(Collectors.toList());
			return "<html><head><meta charset=\"utf-8\"></head><body><p>“" + key.replace("<", "&lt;") + "”：" + found.size()
					+ " 条结果</p><ul>" + String.join("", found) + "</ul></body></html>";
		case "/appdata/push_getlist":
			long last = num(p, "lastid", 0);
			return json(rows("U").stream().filter(r -> Long.parseLong(r[1]) > last), r -> obj("Id", raw(r[1]), "Title", r[2], "Content", r[3]));
		default:
			return null;
		}
	}

	private String article(String[] r) {
		return obj("Id", raw(r[1]), "Title", r[5], "Content", r[6], "ImgUrl", pic(r[4]), "AddTime", date(r[3]));
	}

	private boolean member(Map<String, String> p) {
		String password = members.get(p.getOrDefault("username", ""));
		return password != null && password.equals(p.get("password"));
	}

	/** The channels right under a parent or, with all, every channel below it. */
	private Stream<String[]> channels(String parent, boolean all) {
		return rows("C").stream().filter(c -> c[2].equals(parent))
				.flatMap(c -> all ? Stream.concat(Stream.<String[]>of(c), channels(c[1], true)) : Stream.<String[]>of(c));
	}

	private Stream<String[]> find(String kind, Map<String, String> p) {
		return rows(kind).stream().filter(r -> r[1].equals(p.get("id")));
	}

	private List<String[]> rows(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	private static Stream<String[]> page(Stream<String[]> s, Map<String, String> p) {
		int size = num(p, "pagesize", 10);
		return s.skip(Math.max(0, num(p, "page", 1) - 1) * (long) size).limit(size);
	}

	private static int num(Map<String, String> p, String key, int absent) {
		return p.containsKey(key) ? Integer.parseInt(p.get(key)) : absent;
	}

	/** Splits a form or query on & and =, keys in lower case, decoding each value when it decodes. */
	private static void params(String s, Map<String, String> p) {
		if (s != null) for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq <= 0) continue;
			String v = kv.substring(eq + 1);
			try {
				v = URLDecoder.decode(v, UTF_8);
			} catch (IllegalArgumentException e) {
				// kept as typed
			}
			p.put(kv.substring(0, eq).toLowerCase(), v);
		}
	}

	private String pic(String name) {
		return base + "/pic/" + name + ".png";
	}

	private static byte[] png(int colour, int w, int h) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, colour);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static String date(String ms) {
		return "/Date(" + ms + ")/";
	}

	/** A value put into JSON as it is (a number); a String value is quoted. */
	private static StringBuilder raw(String s) {
		return new StringBuilder(s);
	}

	private static String obj(Object... keysAndValues) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object v = keysAndValues[i + 1];
			b.append(i == 0 ? "" : ",").append(quote((String) keysAndValues[i])).append(':').append(v instanceof String ? quote((String) v) : v);
		}
		return b.append('}').toString();
	}

	private static <T> String json(Stream<T> rows, Function<T, String> item) {
		return rows.map(item).collect(Collectors.joining(",", "[", "]"));
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c < ' ') b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		return b.append('"').toString();
	}
}
