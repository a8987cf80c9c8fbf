/*
 * Part of the back-end stand-in (see BackEnd): the bestseller routes of www.tour-booking.example
 * (list, detail, upgrade services) and their bookings. The routes are the data file
 * stubs/server/data/bestseller_routes.json; classid "2" marks the trips on flash sale (FlashApi).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class BestsellerApi {
	static final String HOST = "www.tour-booking.example";
	static final String PATH = "/index.php/mob/TcustomizeController/";

	public static void register(final BackEnd backEnd) {
		final Db db = backEnd.db;
		backEnd.post(HOST, PATH + "Customizelist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(list(request.get("classid")));
			}
		});
		backEnd.post(HOST, PATH + "Customizedetail", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject route = route(request.get("routeid"));
				if (route == null)
					return BackEnd.fail("没有这条线路");
				JSONObject detail = new JSONObject(route.getJSONObject("detail").toString());
				long now = System.currentTimeMillis() / 1000;
				return BackEnd.ok(detail.put("server_time", now)
						.put("begin_time", now + route.getLong("begin_in")));
			}
		});
		backEnd.post(HOST, PATH + "getUpgradeServiceByRouteid", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject route = route(request.get("routeid"));
				if (route == null)
					return BackEnd.fail("没有这条线路");
				return BackEnd.ok(route.getJSONArray("services"));
			}
		});
		backEnd.post(HOST, "/index.php/mobile/addorder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject data = request.data();
				JSONObject route = route(data.optString("routeid"));
				if (db.find("users", "id", data.optString("userid")) == null)
					return BackEnd.fail("请先登录");
				if (route == null || !"2".equals(data.optString("ordertype")))
					return BackEnd.fail("没有这条线路");
				int people = data.optInt("countpeo");
				if (people < 1)
					return BackEnd.fail("请选择出行人数");
				boolean redefine = data.optBoolean("isRedefineDate");
				String price = price(route, data.optString("time"));
				if (price == null && !redefine)
					return BackEnd.fail("所选日期没有团期");
				// 另选日期的订单由客服报价；团期内的按当天单价、单房差和升级服务算总价
				if (price != null) {
					int total = Integer.parseInt(price) * people
							+ route.getJSONObject("detail").getInt("singleroom") * data.optInt("havesingleroom");
					JSONArray services = route.getJSONArray("services");
					String chosen = "," + data.optString("service_group") + ",";
					for (int i = 0; i < services.length(); i++)
						for (int j = 0; j < services.getJSONArray(i).length(); j++) {
							JSONObject service = services.getJSONArray(i).getJSONObject(j);
							if (chosen.contains("," + service.getString("id") + ","))
								total += service.getInt("price") * people;
						}
					data.put("total_money", String.valueOf(total));
				}
				data.put("routename", route.getString("routename"));
				JSONObject order = db.addOrder(data.getString("userid"), 2, "爆款线路", data);
				order.put("isRedefineDate", redefine ? 1 : 0);
				return BackEnd.ok(new JSONObject().put("orderid", order.getString("orderid")), "下单成功");
			}
		});
	}

	/** The routes of one class ("1" bestseller, the default; "2" on flash sale) as lists show them. */
	static JSONArray list(String classid) throws Exception {
		JSONArray routes = (JSONArray) Db.load("bestseller_routes.json");
		JSONArray list = new JSONArray();
		for (int i = 0; i < routes.length(); i++) {
			JSONObject route = routes.getJSONObject(i);
			if (route.getString("classid").equals(classid.isEmpty() ? "1" : classid))
				list.put(new JSONObject(route, new String[] { "id", "routename", "con", "money",
						"market_price", "bigimage", "image1", "image2" }));
		}
		return list;
	}

	static JSONObject route(String id) throws Exception {
		JSONArray routes = (JSONArray) Db.load("bestseller_routes.json");
		for (int i = 0; i < routes.length(); i++)
			if (routes.getJSONObject(i).getString("id").equals(id))
				return routes.getJSONObject(i);
		return null;
	}

	/** The price per person on a date "y-M-d" of the route's calendar, or null. */
	static String price(JSONObject route, String time) throws Exception {
		JSONArray months = route.getJSONObject("detail").getJSONArray("price");
		for (int i = 0; i < months.length(); i++) {
			JSONArray years = months.getJSONObject(i).getJSONArray("money");
			for (int j = 0; j < years.length(); j++) {
				JSONArray days = years.getJSONObject(j).getJSONArray("date");
				for (int k = 0; k < days.length(); k++)
					if (time.equals(years.getJSONObject(j).getString("year") + "-"
							+ months.getJSONObject(i).getString("num") + "-"
							+ days.getJSONObject(k).getString("day")))
						return days.getJSONObject(k).getString("money");
			}
		}
		return null;
	}
}
