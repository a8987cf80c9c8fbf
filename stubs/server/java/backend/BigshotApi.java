/*
 * Part of the back-end stand-in (see BackEnd): the bigshot routes of www.tourapp.example (list,
 * detail, order by a bigshot's six-digit code; routes and codes in data/bigshot_routes.json) and
 * the chat token of https://www.tour-service.example. It also starts the TLS server on port 443 of
 * the same address, through which the app reaches every back-end host. Its key is the one the build
 * makes into target/ (setting backend.keystore); the app trusts it through javax.net.ssl.trustStore.
 */
package backend;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.vallavia.bugentuan.util.Md5;

import io.rong.imkit.RongIM;

public class BigshotApi {
	static final String HOST = "www.tourapp.example";
	static final String CHAT_HOST = "www.tour-service.example";
	/** The fields of a route that its list row shows. */
	static final String[] ROW = { "id", "routename", "con", "money", "market_price", "bigimage",
			"image1", "image2" };

	public static void register(final BackEnd backEnd) throws Exception {
		final Db db = backEnd.db;
		backEnd.post(HOST, "/index.php/mob/BigshotController/bigshotlist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray routes = (JSONArray) Db.load("bigshot_routes.json");
				JSONArray rows = new JSONArray();
				for (int i = 0; i < routes.length(); i++)
					rows.put(new JSONObject(routes.getJSONObject(i), ROW));
				return BackEnd.ok(rows);
			}
		});
		backEnd.post(HOST, "/index.php/mob/BigshotController/BigshotDetail", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject route = route(request.get("routeid"));
				return route == null ? BackEnd.fail("没有这条线路") : BackEnd.ok(route.getJSONObject("detail"));
			}
		});
		backEnd.post(HOST, "/index.php/mobile/bigshotaddorder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject route = route(request.get("routeid"));
				if (route == null)
					return BackEnd.fail("没有这条线路");
				String code = request.get("bigshotcode");
				JSONArray codes = route.getJSONArray("codes");
				for (int i = 0; i < codes.length(); i++) {
					if (codes.getString(i).equals(code)) {
						JSONObject order = db.addOrder(request.get("uid"), 4, "大咖风车", new JSONObject()
								.put("routeid", route.getString("id"))
								.put("routename", route.getString("routename"))
								.put("money", route.getString("money")).put("bigshotcode", code));
						return BackEnd.ok(order.getString("orderid"), "下单成功");
					}
				}
				return BackEnd.fail("大咖码不正确");
			}
		});
		backEnd.post(CHAT_HOST, "/index.php/TServiceController/getRyToken", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String userid = request.get("userid");
				if (db.find("users", "id", userid) == null)
					return BackEnd.fail("用户不存在");
				return BackEnd.ok(userid + ":" + Md5.getMD5(userid, RongIM.ISSUER));
			}
		});
		startHttps(backEnd);
	}

	static JSONObject route(String id) throws Exception {
		JSONArray routes = (JSONArray) Db.load("bigshot_routes.json");
		for (int i = 0; i < routes.length(); i++)
			if (routes.getJSONObject(i).getString("id").equals(id))
				return routes.getJSONObject(i);
		return null;
	}

	/** The same endpoints over TLS on port 443, with the key the build made. */
	static void startHttps(BackEnd backEnd) throws Exception {
		char[] password = System.getProperty("backend.keystore.password", "stand-in").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(System.getProperty("backend.keystore",
				"target/backend-tls.p12"));
		keys.load(in, password);
		in.close();
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(factory.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(
				System.getProperty("backend.address", "127.0.0.1"), 443), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", backEnd);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}
}
