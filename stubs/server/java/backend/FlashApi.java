/*
 * Part of the back-end stand-in (see BackEnd): the flash sales of www.travelapp.example. Trips on
 * sale are the bestseller routes of classid "2" (their details come from BestsellerApi); flights
 * (type 1) and hotels (type 2) are the data file stubs/server/data/flash_items.json. Reservations
 * are kept per user, purchases become orders.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlashApi {
	static final String HOST = "www.travelapp.example";
	static final String PATH = "/index.php/mob/TcustomizeController/";

	public static void register(final BackEnd backEnd) {
		final Db db = backEnd.db;
		backEnd.post(HOST, PATH + "Customizelist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(BestsellerApi.list(request.get("classid")));
			}
		});
		backEnd.post(HOST, PATH + "FlashList", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray items = (JSONArray) Db.load("flash_items.json");
				JSONArray list = new JSONArray();
				for (int i = 0; i < items.length(); i++)
					if (items.getJSONObject(i).getString("type").equals(request.get("type")))
						list.put(new JSONObject(items.getJSONObject(i), new String[] { "id",
								"routename", "con", "money", "market_price", "bigimage" }));
				return BackEnd.ok(list);
			}
		});
		// 机票和酒店共用一个地址：按 id 找到的是哪一类就回哪一类的详情
		backEnd.post(HOST, PATH + "FlashDetail", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject item = item(request.get("id"));
				if (item == null)
					return BackEnd.fail("没有这个闪购");
				JSONObject detail = new JSONObject(item.toString());
				long now = System.currentTimeMillis() / 1000;
				detail.put("image", item.getString("bigimage")).put("server_time", now)
						.put("begin_time", now + item.getLong("begin_in"))
						.put("end_time", now + item.getLong("begin_in") + 7 * 86400);
				return BackEnd.ok(detail);
			}
		});
		backEnd.post(HOST, PATH + "BookFlash", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject data = request.data();
				JSONObject sale = sale(data.optString("id"), data.optString("type"));
				if (db.find("users", "id", data.optString("userid")) == null)
					return BackEnd.fail("请先登录");
				if (sale == null)
					return BackEnd.fail("没有这个闪购");
				if (!data.optString("telephone").matches("1\\d{10}"))
					return BackEnd.fail("手机号码有误");
				if (!data.optString("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
					return BackEnd.fail("邮箱有误");
				db.insert("flash_bookings", new JSONObject(data.toString())
						.put("saleid", data.getString("id")).put("routename", sale.getString("routename"))
						.put("createtime", Db.now()));
				return BackEnd.ok("", "预约成功");
			}
		});
		backEnd.post(HOST, PATH + "addFlashOrder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject data = request.data();
				JSONObject sale = sale(data.optString("id"), data.optString("type"));
				if (db.find("users", "id", data.optString("userid")) == null)
					return BackEnd.fail("请先登录");
				if (sale == null)
					return BackEnd.fail("没有这个闪购");
				if (sale.getLong("begin_in") > 0)
					return BackEnd.fail("抢购尚未开始");
				db.addOrder(data.getString("userid"), 5, "闪购", new JSONObject(data.toString())
						.put("routename", sale.getString("routename")).put("money", sale.getString("money")));
				return BackEnd.ok("", "抢购成功");
			}
		});
	}

	static JSONObject item(String id) throws Exception {
		JSONArray items = (JSONArray) Db.load("flash_items.json");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getString("id").equals(id))
				return items.getJSONObject(i);
		return null;
	}

	/** A sale by id and type: "0" a trip (route of classid 2), "1" a flight, "2" a hotel. */
	static JSONObject sale(String id, String type) throws Exception {
		if ("0".equals(type)) {
			JSONObject route = BestsellerApi.route(id);
			return route != null && route.getString("classid").equals("2") ? route : null;
		}
		JSONObject item = item(id);
		return item != null && item.getString("type").equals(type) ? item : null;
	}
}
