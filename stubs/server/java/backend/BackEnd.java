/*
 * Stand-in for the app's back-end servers (www.shop.example, api.tourshop.example and the other
 * hosts in stubs/hosts), which can't be had here. One JDK HttpServer on 127.0.0.1:80 and its TLS
 * twin on port 443 (BigshotApi.startHttps) route each request by host name and path to the
 * endpoint that an area class registers; the answers are computed from what the request holds and
 * what the store (Db) kept before. The app's own back end takes requests over TLS only; plain http
 * serves files (pictures, recordings) and Baidu's translation API.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallavia.bugentuan.util.Md5;

public class BackEnd implements HttpHandler {

	/** One endpoint: the answer to a request, usually ok(...) or fail(...). */
	public interface Endpoint {
		Object handle(Request request) throws Exception;
	}

	private static final String STARTED = "backend.started";
	private static BackEnd instance;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private final Map<String, Boolean> signed = new HashMap<String, Boolean>();
	public final Db db = new Db();

	/** The running stand-in (tests read and seed its store through it). */
	public static BackEnd get() {
		return instance;
	}

	/** Starts the stand-in once per JVM; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (System.getProperty(STARTED) != null)
			return;
		instance = new BackEnd();
		AccountApi.register(instance);
		MenuApi.register(instance);
		ArticleApi.register(instance);
		TripApi.register(instance);
		BestsellerApi.register(instance);
		IslandApi.register(instance);
		FlashApi.register(instance);
		OrderApi.register(instance);
		InterpretApi.register(instance);
		VoiceApi.register(instance);
		BigshotApi.register(instance);
		HttpServer server = HttpServer.create(new InetSocketAddress(
				System.getProperty("backend.address", "127.0.0.1"), 80), 50);
		server.createContext("/", instance);
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		System.setProperty(STARTED, "80");
	}

	/** Adds an endpoint whose requests must carry sign = Md5.getMD5(data, time). */
	public void post(String host, String path, Endpoint endpoint) {
		endpoints.put(host + path, endpoint);
		signed.put(host + path, true);
	}

	/** Adds an endpoint that takes no sign (uploads, plain GETs). */
	public void open(String host, String path, Endpoint endpoint) {
		endpoints.put(host + path, endpoint);
		signed.put(host + path, false);
	}

	public static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("success", true).put("msg", "成功").put("data", data);
	}

	public static JSONObject ok(Object data, String msg) throws Exception {
		return ok(data).put("msg", msg);
	}

	public static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("success", false).put("msg", msg);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			Request request = new Request(host, path, exchange.getRequestHeaders().getFirst(
					"Content-Type"), readAll(exchange.getRequestBody()));
			Endpoint endpoint = endpoints.get(host + path);
			Object answer;
			if (endpoint == null) {
				if (serveFile(exchange, path))
					return;
				answer = fail("没有这个接口: " + host + path);
			} else if (!(exchange instanceof HttpsExchange) && exchange.getRequestMethod().equals("POST")
					&& !host.equals(InterpretApi.BAIDU)) {
				answer = fail("请使用https");
			} else if (signed.get(host + path) && !request.signed()) {
				answer = fail("签名错误");
			} else {
				answer = endpoint.handle(request);
			}
			if (answer instanceof byte[]) {
				send(exchange, 200, "application/octet-stream", (byte[]) answer);
			} else {
				send(exchange, 200, "application/json; charset=utf-8",
						answer.toString().getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	/** Plain files, such as the placeholder pictures, from stubs/server/static. */
	private boolean serveFile(HttpExchange exchange, String path) throws IOException {
		File file = new File(Db.ROOT, "static" + path);
		if (path.contains("..") || !file.isFile())
			return false;
		String type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
		return true;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** Verifies a sign the way the app makes it. */
	static boolean signs(String data, String time, String sign) {
		return data != null && time != null && Md5.getMD5(data, time).equals(sign);
	}
}
