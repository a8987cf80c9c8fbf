/*
 * Part of the back-end stand-in (see BackEnd): the island holidays of www.island-travel.example.
 * Archipelagos, islands, hotels with their room types and flights come from data/island.json;
 * travel times between islands are computed from their coordinates, and an order placed is
 * priced from the catalogue and stored with Db.addOrder.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public class IslandApi {
	static final String HOST = "www.island-travel.example";
	static final String PATH = "/index.php/mobile/";
	/** Speed of the sea plane between islands, km per hour. */
	static final double SPEED = 150;

	public static void register(final BackEnd backEnd) throws Exception {
		final Db db = backEnd.db;
		final JSONObject data = (JSONObject) Db.load("island.json");
		backEnd.open(HOST, PATH + "archipelagos", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(data.getJSONArray("archipelagos"));
			}
		});
		backEnd.post(HOST, PATH + "islandlist", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray list = new JSONArray();
				for (JSONObject hotel : hotels(data, request.get("id"))) {
					int value = Integer.MAX_VALUE;
					JSONArray rooms = hotel.getJSONArray("room");
					for (int i = 0; i < rooms.length(); i++)
						value = Math.min(value, rooms.getJSONObject(i).getInt("value"));
					list.put(new JSONObject().put("id", hotel.getString("id"))
							.put("main", hotel.getInt("main")).put("name", hotel.getString("name"))
							.put("img", hotel.getJSONArray("imgs").getString(0))
							.put("value", String.valueOf(value)).put("star", hotel.getInt("star"))
							.put("quiet", hotel.getInt("quiet")));
				}
				return BackEnd.ok(list);
			}
		});
		backEnd.post(HOST, PATH + "hotel", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject hotel = find(data.getJSONArray("hotels"), request.get("id"));
				if (hotel == null)
					return BackEnd.fail("没有这个酒店");
				JSONObject island = find(data.getJSONArray("islands"), hotel.getString("islandid"));
				hotel = new JSONObject(hotel.toString()).put("archipelagoid",
						island.getString("archipelagoid")).put("lat", island.get("lat").toString())
						.put("lng", island.get("lng").toString());
				JSONArray rooms = hotel.getJSONArray("room");
				for (int i = 0; i < rooms.length(); i++)
					rooms.getJSONObject(i).put("hoteltid", hotel.getString("id"));
				return BackEnd.ok(hotel);
			}
		});
		backEnd.post(HOST, PATH + "selectisland", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONArray ids = request.data().optJSONArray("ids");
				if (ids == null)
					return BackEnd.fail("缺少岛屿");
				JSONArray times = new JSONArray();
				JSONObject last = null;
				for (int i = 0; i < ids.length(); i++) {
					JSONObject island = find(data.getJSONArray("islands"), ids.getString(i));
					if (island == null)
						return BackEnd.fail("没有这个岛屿: " + ids.getString(i));
					double hours = last == null ? 0 : km(last, island) / SPEED;
					times.put(new JSONObject().put("time", String.valueOf(Math.round(hours * 10) / 10.0)));
					last = island;
				}
				return BackEnd.ok(times);
			}
		});
		backEnd.post(HOST, PATH + "archipelagosair", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String date = request.get("date");
				if (date.length() == 0)
					return BackEnd.fail("请选择出行时间");
				JSONArray airs = new JSONArray();
				JSONArray flights = data.getJSONArray("flights");
				for (int i = 0; i < flights.length(); i++) {
					JSONObject flight = flights.getJSONObject(i);
					if (flight.getString("archipelagoid").equals(request.get("id")))
						airs.put(new JSONObject(flight.toString()).put("date", date));
				}
				return BackEnd.ok(airs);
			}
		});
		backEnd.post(HOST, PATH + "addorder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject order = request.data();
				String userid = order.optString("userid", "");
				if (db.find("users", "id", userid) == null)
					return BackEnd.fail("请先登录");
				JSONArray rooms = order.optJSONArray("island");
				if (rooms == null || rooms.length() == 0)
					return BackEnd.fail("请选择酒店");
				long price = 0;
				for (int i = 0; i < rooms.length(); i++) {
					JSONObject row = rooms.getJSONObject(i);
					JSONObject room = room(data, row.optString("hotelid"), row.optString("roomtype"));
					if (room == null)
						return BackEnd.fail("没有这个房型: " + row.optString("roomtype"));
					price += (long) room.getInt("value") * row.optInt("rooms", 0) * row.optInt("days", 0);
				}
				order.put("price", String.valueOf(price));
				JSONObject stored = db.addOrder(userid, Integer.parseInt(order.optString("ordertype",
						"3")), "海岛度假", order);
				return BackEnd.ok(new JSONObject().put("orderid", stored.getString("orderid")), "下单成功");
			}
		});
	}

	/** The hotels on the islands of one archipelago. */
	static java.util.List<JSONObject> hotels(JSONObject data, String archipelagoid) throws Exception {
		java.util.List<JSONObject> found = new java.util.ArrayList<JSONObject>();
		JSONArray hotels = data.getJSONArray("hotels");
		for (int i = 0; i < hotels.length(); i++) {
			JSONObject hotel = hotels.getJSONObject(i);
			JSONObject island = find(data.getJSONArray("islands"), hotel.getString("islandid"));
			if (island.getString("archipelagoid").equals(archipelagoid))
				found.add(hotel);
		}
		return found;
	}

	static JSONObject room(JSONObject data, String hotelid, String roomtype) throws Exception {
		JSONObject hotel = find(data.getJSONArray("hotels"), hotelid);
		JSONArray rooms = hotel == null ? new JSONArray() : hotel.getJSONArray("room");
		for (int i = 0; i < rooms.length(); i++)
			if (rooms.getJSONObject(i).getString("roomtype").equals(roomtype))
				return rooms.getJSONObject(i);
		return null;
	}

	static JSONObject find(JSONArray rows, String id) throws Exception {
		for (int i = 0; i < rows.length(); i++)
			if (rows.getJSONObject(i).get("id").toString().equals(id))
				return rows.getJSONObject(i);
		return null;
	}

	/** Great-circle distance between two islands, in km. */
	static double km(JSONObject a, JSONObject b) throws Exception {
		double la1 = Math.toRadians(a.getDouble("lat")), la2 = Math.toRadians(b.getDouble("lat"));
		double dla = la2 - la1, dlo = Math.toRadians(b.getDouble("lng") - a.getDouble("lng"));
		double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2)
				* Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}
}
