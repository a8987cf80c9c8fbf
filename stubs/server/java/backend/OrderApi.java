/*
 * Part of the back-end stand-in (see BackEnd): the orders of www.tour-app.example (list, progress,
 * cancel, trip plans and quotes, tickets, details, voice, payment, out-notice, read-back), the
 * custom-order edit of www.travel.example and the members of an order on api.tourshop.example.
 * Orders are the Db "orders" rows that Db.addOrder makes for every flow; the travel agency's side
 * (trip plans, quotes, tickets, group notice) of the sample user's orders comes from
 * data/orders.json.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {
	static final String HOST = "www.tour-app.example";
	static final String M = "/index.php/mobile/";

	public static void register(final BackEnd backEnd) throws Exception {
		final Db db = backEnd.db;
		load(db);
		backEnd.post(HOST, M + "orderlist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				if (db.find("users", "id", request.get("id")) == null)
					return BackEnd.fail("用户不存在");
				JSONArray list = new JSONArray();
				List<JSONObject> rows = db.where("orders", "userid", request.get("id"));
				for (int i = rows.size() - 1; i >= 0; i--) {
					JSONObject o = rows.get(i);
					list.put(new JSONObject(o, new String[] { "id", "orderid", "typeid", "typename",
							"status", "statustype", "createtime", "tripnameid", "isRedefineDate" }));
				}
				return BackEnd.ok(list);
			}
		});
		backEnd.post(HOST, M + "progress", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("id"));
				if (o == null)
					return BackEnd.fail("订单不存在");
				JSONArray rows = o.getJSONArray("progress"), list = new JSONArray();
				for (int i = rows.length() - 1; i >= 0; i--)
					list.put(rows.get(i));
				return BackEnd.ok(list);
			}
		});
		backEnd.post(HOST, M + "cancelorder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("id"));
				if (o == null || !o.getString("userid").equals(request.get("userid")))
					return BackEnd.fail("订单不存在");
				// 出行前（含已支付、已出票、已发出团通知）仍可关闭；已完成的行程不能关闭
				if (o.getInt("status") == -1 || o.getInt("status") >= 13)
					return BackEnd.fail("订单不能关闭");
				step(o, -1, "已关闭", "订单已关闭");
				return BackEnd.ok(null, "订单已关闭");
			}
		});
		backEnd.post(HOST, M + "orderpricelist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null)
					return BackEnd.fail("订单不存在");
				JSONArray plans = o.optJSONArray("plans"), list = new JSONArray();
				for (int i = 0; plans != null && i < plans.length(); i++)
					list.put(new JSONObject(plans.getJSONObject(i), new String[] { "id", "tripname",
							"status" }));
				return BackEnd.ok(list);
			}
		});
		backEnd.post(HOST, M + "ordervalue", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				JSONObject plan = o == null ? null : plan(o, request.get("id"));
				if (plan == null)
					return BackEnd.fail("行程不存在");
				JSONArray days = new JSONArray(plan.getJSONArray("trip").toString());
				for (int i = 0; i < days.length(); i++)
					days.getJSONObject(i).put("status", plan.getInt("status"));
				JSONObject data = new JSONObject().put("trip", days);
				// 报价只属于选定的行程
				if (plan.getString("id").equals(o.getString("tripnameid")) && o.has("values"))
					data.put("values", o.getJSONArray("values"));
				return BackEnd.ok(data);
			}
		});
		backEnd.post(HOST, M + "ordertripqr", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				JSONObject plan = o == null ? null : plan(o, request.get("id"));
				if (plan == null || o.getInt("status") == -1)
					return BackEnd.fail("行程不存在");
				plan.put("status", 2);
				o.put("tripnameid", plan.getString("id"));
				step(o, -3, "行程已确认", "您已确认行程：" + plan.getString("tripname"));
				return BackEnd.ok(null, "行程已确认");
			}
		});
		backEnd.post(HOST, M + "ordervalueqr", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				for (JSONObject o : db.table("orders")) {
					JSONArray values = o.optJSONArray("values");
					for (int i = 0; values != null && i < values.length(); i++) {
						JSONObject v = values.getJSONObject(i);
						if (!v.getString("id").equals(request.get("id")))
							continue;
						if (o.getInt("status") != -2)
							return BackEnd.fail("该报价已不能确认");
						o.put("value", v.getString("id"));
						step(o, -4, "报价已确认", "您已确认报价：" + v.getString("valuename"));
						return BackEnd.ok(null, "报价已确认");
					}
				}
				return BackEnd.fail("报价不存在");
			}
		});
		backEnd.post(HOST, M + "orderticket", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || !o.has("ticket"))
					return BackEnd.fail("尚未出票");
				return BackEnd.ok(o.getJSONObject("ticket"));
			}
		});
		backEnd.post(HOST, M + "orderdetailed", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null)
					return BackEnd.fail("订单不存在");
				JSONObject d = o.getJSONObject("details"), info = new JSONObject();
				for (String key : new String[] { "name", "time", "countpeo", "days", "off_adds",
						"country", "sound" })
					if (d.has(key))
						info.put(key, d.get(key).toString());
				if (!d.has("name") && d.has("nickname"))
					info.put("name", d.getString("nickname"));
				// 海岛订单: "island" is the room list, the island's name is "islandname"
				info.put("city", d.has("islandname") ? d.getString("islandname") : names(
						d.optJSONArray("citys"), names(d.optJSONArray("scenic"), d.optString("city", ""))));
				return BackEnd.ok(info);
			}
		});
		backEnd.post(HOST, M + "sound", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || !o.getJSONObject("details").has("sound"))
					return BackEnd.fail("该订单没有语音");
				JSONObject d = o.getJSONObject("details");
				return BackEnd.ok(new JSONObject().put("sound", d.getString("sound"))
						.put("createtime", o.getString("createtime"))
						.put("time", d.optInt("soundtime", 0)));
			}
		});
		backEnd.post(HOST, M + "orderedit", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null)
					return BackEnd.fail("订单不存在");
				// 原单, with the order's id so that an edit can name it
				return BackEnd.ok(new JSONObject(o.getJSONObject("details").toString()).put("id",
						o.getString("id")));
			}
		});
		backEnd.post("www.travel.example", M + "orderedit", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				JSONObject data = request.data().optJSONObject("data");
				if (o == null || data == null || !o.getString("userid").equals(data.optString("userid")))
					return BackEnd.fail("订单不存在");
				if (o.getInt("status") == -1 || o.getInt("status") >= 5)
					return BackEnd.fail("订单已不能修改");
				o.put("details", data);
				step(o, 1, "已修改", "订单已修改，等待重新制定行程");
				return BackEnd.ok(null, "修改成功");
			}
		});
		backEnd.post(HOST, M + "orderteam", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || !o.has("team"))
					return BackEnd.fail("尚无出团通知");
				return BackEnd.ok(o.getJSONObject("team"));
			}
		});
		backEnd.post(HOST, M + "cwinfo", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || o.getInt("status") != 5)
					return BackEnd.fail("订单不在待支付状态");
				int total = total(o);
				return BackEnd.ok(new JSONObject().put("orderid", o.getString("id"))
						.put("total", total).put("money", total - o.optInt("paid", 0)));
			}
		});
		backEnd.post(HOST, M + "orderquotation", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || o.getInt("status") != 5)
					return BackEnd.fail("订单不在待支付状态");
				return BackEnd.ok(new JSONObject().put("subject", o.getString("typename"))
						.put("body", "订单" + o.getString("orderid"))
						.put("price", total(o) - o.optInt("paid", 0)));
			}
		});
		backEnd.post(HOST, M + "orderpay", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || o.getInt("status") != 5)
					return BackEnd.fail("订单不在待支付状态");
				if (!"9000".equals(request.get("result"))
						|| request.data().optInt("money") != total(o) - o.optInt("paid", 0))
					return BackEnd.fail("支付未完成");
				o.put("paid", total(o));
				step(o, 8, "已支付", "已支付" + total(o) + "元，等待出票");
				return BackEnd.ok(null, "支付成功");
			}
		});
		backEnd.post("api.tourshop.example", M + "orderfri", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || !o.getString("userid").equals(request.get("userid")))
					return BackEnd.fail("订单不存在");
				JSONArray friends = new JSONArray();
				for (String id : o.optString("friends").split(","))
					if (db.find("friends", "id", id) != null)
						friends.put(db.find("friends", "id", id));
				return BackEnd.ok(new JSONObject().put("countpeo", countpeo(o)).put("friends",
						friends));
			}
		});
		backEnd.post("api.tourshop.example", M + "orderfriend", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject o = db.find("orders", "id", request.get("orderid"));
				if (o == null || !o.getString("userid").equals(request.get("userid")))
					return BackEnd.fail("订单不存在");
				String[] ids = request.get("friends").split(",");
				if (ids.length > countpeo(o))
					return BackEnd.fail("选择人员已经达到上限!");
				for (String id : ids) {
					JSONObject f = db.find("friends", "id", id);
					if (f == null || !f.optString("uid").equals(o.getString("userid")))
						return BackEnd.fail("出行伙伴不存在");
				}
				o.put("friends", request.get("friends"));
				return BackEnd.ok(null, "保存成功");
			}
		});
	}

	/** The sample user's orders, as the agency entered them (data/orders.json). */
	public static void load(Db db) throws Exception {
		JSONObject file = (JSONObject) Db.load("orders.json");
		JSONObject user = file.getJSONObject("user");
		JSONObject u = db.find("users", "mobile", user.getString("mobile"));
		if (u == null)
			u = db.addUser(user.getString("mobile"), user.getString("password"));
		JSONArray orders = file.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject d = orders.getJSONObject(i);
			JSONObject o = db.addOrder(u.getString("id"), d.getInt("typeid"),
					d.getString("typename"), d.getJSONObject("details"));
			o.remove("progress");
			for (java.util.Iterator<String> keys = d.keys(); keys.hasNext();) {
				String key = keys.next();
				if (!key.equals("details"))
					o.put(key, d.get(key));
			}
		}
	}

	/** Moves the order to a status and adds its progress row. */
	static void step(JSONObject o, int status, String statustype, String con) throws Exception {
		o.put("status", status).put("statustype", statustype);
		o.getJSONArray("progress").put(new JSONObject().put("status", status)
				.put("time", Db.now()).put("con", con));
	}

	static JSONObject plan(JSONObject o, String id) throws Exception {
		JSONArray plans = o.optJSONArray("plans");
		for (int i = 0; plans != null && i < plans.length(); i++)
			if (plans.getJSONObject(i).getString("id").equals(id))
				return plans.getJSONObject(i);
		return null;
	}

	static int countpeo(JSONObject o) throws Exception {
		return Math.max(1, o.getJSONObject("details").optInt("countpeo", 1));
	}

	/** 应付总额 of the confirmed quote: per person (price, flight, tax, services) times the people, and the single rooms. */
	static int total(JSONObject o) throws Exception {
		JSONArray values = o.getJSONArray("values");
		for (int i = 0; i < values.length(); i++) {
			JSONObject v = values.getJSONObject(i);
			if (v.getString("id").equals(o.optString("value")))
				return (v.getInt("value") + v.getInt("air") + v.getInt("airtax") + v
						.getInt("countserver")) * v.getInt("djqnumber") + v.getInt("havesingleroom")
						* v.getInt("singleroom");
		}
		throw new IllegalStateException("no confirmed quote");
	}

	/** The "name" of each row, joined; or the fallback when there are none. */
	static String names(JSONArray rows, String fallback) throws Exception {
		List<String> names = new ArrayList<String>();
		for (int i = 0; rows != null && i < rows.length(); i++)
			names.add(rows.getJSONObject(i).optString("name"));
		return names.isEmpty() ? fallback : String.join(",", names);
	}
}
