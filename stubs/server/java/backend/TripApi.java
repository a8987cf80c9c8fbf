/*
 * Part of the back-end stand-in (see BackEnd): the custom trip (旅行定制) endpoints of
 * www.api.example (continents, countries, cities and sights) and www.travel.example (flights,
 * cars, services and the order), answered from the catalogue stubs/server/data/trip.json.
 */
package backend;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripApi {
	static final String API = "www.api.example";
	static final String TRAVEL = "www.travel.example";

	public static void register(final BackEnd backEnd) throws Exception {
		final JSONObject catalogue = (JSONObject) Db.load("trip.json");
		backEnd.post(API, "/index.php/mobile/city", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(catalogue.getJSONArray("continents"));
			}
		});
		// the flights that serve the asked countries, split into direct (zf) and transfer (zj)
		backEnd.post(TRAVEL, "/index.php/mobile/airline", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				List<String> countries = Arrays.asList(request.get("countryid").split(","));
				JSONObject data = new JSONObject();
				JSONArray flights = catalogue.getJSONArray("flights");
				for (int i = 0; i < flights.length(); i++) {
					JSONObject flight = flights.getJSONObject(i);
					if (countries.contains(flight.getString("countryid")))
						data.append(flight.getString("type"), flight);
				}
				return data.length() == 0 ? BackEnd.fail("所选目的地暂无航班") : BackEnd.ok(data);
			}
		});
		backEnd.open(TRAVEL, "/index.php/mobile/car", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				return BackEnd.ok(catalogue.getJSONArray("cars"));
			}
		});
		// services for the route type, and for the chosen cities (citys) or the island (islandid):
		// "sc" and "gx" lists, a list left out when nothing fits
		backEnd.post(TRAVEL, "/index.php/mobile/service", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				String routetype = request.get("routetypeid");
				List<String> citys = Arrays.asList(request.get("citys").split(","));
				String island = request.get("islandid");
				JSONObject data = new JSONObject();
				JSONArray services = catalogue.getJSONArray("services");
				for (int i = 0; i < services.length(); i++) {
					JSONObject s = services.getJSONObject(i);
					JSONArray types = s.optJSONArray("routetype");
					if (types != null && !types.toString().contains("\"" + routetype + "\""))
						continue;
					if (s.has("cityid") && !citys.contains(s.getString("cityid")))
						continue;
					if (s.has("islandid") && island.isEmpty())
						continue;
					data.append(s.getString("type"), new JSONObject().put("id", s.getString("id"))
							.put("con", s.getString("con")));
				}
				return BackEnd.ok(data);
			}
		});
		backEnd.post(TRAVEL, "/index.php/mobile/addorder", new BackEnd.Endpoint() {
			public Object handle(Request request) throws Exception {
				JSONObject order = request.data();
				if (backEnd.db.find("users", "id", order.optString("userid", null)) == null)
					return BackEnd.fail("请先登录");
				if (order.optString("name").isEmpty() || order.optString("mobile").isEmpty())
					return BackEnd.fail("请填写联系人");
				JSONObject stored = backEnd.db.addOrder(order.getString("userid"),
						Integer.parseInt(order.getString("ordertype")), "旅行定制", order);
				return BackEnd.ok(stored.getString("orderid"), "下单成功");
			}
		});
	}
}
