/*
 * Talks to the order server: each public static method posts one request and turns the JSON reply
 * into a BgtBean, or into a map for the two schedule lookups. Every request is a UTF-8 form with
 * three fields: data (a JSON string), time from CalendarUtil.getTime() and sign from
 * Md5.getMD5(data, time), so data must be final before the sign is computed. Most replies are
 * parsed twice: once whole into BgtBean, and once from their data field into a typed object or
 * list that replaces the bean's data. Each call opens its own DefaultHttpClient and shuts its
 * connection manager in finally, and no state is shared between calls beyond the two key
 * constants. A non-200 status, or an exception before the result is built, gives the caller null.
 */
package com.vallavia.bugentuan.order.server;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.alipay.bean.Product;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.bk.bean.airs;
import com.vallavia.bugentuan.bk.bean.canting;
import com.vallavia.bugentuan.bk.bean.car;
import com.vallavia.bugentuan.bk.bean.daoyou;
import com.vallavia.bugentuan.bk.bean.hotel;
import com.vallavia.bugentuan.bk.bean.title;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.order.bean.OrderInfo;
import com.vallavia.bugentuan.order.bean.OrderPaly;
import com.vallavia.bugentuan.order.bean.OrderVoice;
import com.vallavia.bugentuan.order.bean.Ordercp;
import com.vallavia.bugentuan.order.bean.PayBean;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.bean.Values;
import com.vallavia.bugentuan.order.bean.XingchengList;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: OrderService
 * @Description: 订单请求类
 * 
 */
public class OrderService {

	// 行程信息
	public final static String TRIPS = "trips";
	/**
	 * VALUES and TRIPS hold the same strings as the keys that getOrderXingchenginfo and
	 * getOrderXingchenginfo_qr put into their result maps, so callers can read those maps through
	 * these constants.
	 */
	public final static String VALUES = "values";

	/**
	 * @Description: 获取订单列表信息
	 * @param userid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean getListOrder(String userid) throws Exception {
		// bean stays null unless the status is 200 and parsing reaches the assignment below, so
		// callers must treat null as covering network errors, non-200 replies and malformed bodies
		// alike.
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderlist";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The user id is spliced into the JSON text, so userid 42 gives {"id":"42"}; the very same
		// string is signed below, so any change to it must come before the sign is computed.
		String data = "{\"id\":\"" + userid + "\"}";
		// In this method time and sign are built outside the try, so an exception from
		// CalendarUtil or Md5 reaches the caller through throws Exception instead of turning into
		// a null result.
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		// A new client per call; the finally block shuts its connection manager whether execute
		// succeeds, fails or the body cannot be parsed.
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Only a 200 reply is read; any other status skips parsing, leaves the body unread and
			// returns null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// 将data中的数据逐个取出封装为订单列表类
				UserOrder[] userOrders = null;
				// data is optional; its text is decoded as a JSON array straight into UserOrder[].
				if (json.has("data")) {
					userOrders = (UserOrder[]) JsonUtil_Zh.TowriteObject(
							json.getString("data"), UserOrder[].class);
				}
				List<UserOrder> list = new ArrayList<UserOrder>();
				// Swapping in an empty array means a reply without data yields an empty list
				// rather than null, so callers can iterate bean.getData() without a null check on
				// the list.
				for (UserOrder userOrder : userOrders != null ? userOrders : new UserOrder[0]) {
					list.add(userOrder);
				}

				// The whole reply is parsed first and setData runs after it, so the typed list
				// overwrites whatever the generic parse put in data; doing it the other way round
				// would lose the typed list.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(list);
			}

		} catch (Exception e) {
			// The exception is only printed; the method still returns, with bean null if the
			// failure came before its assignment.
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获取订单的行程详细信息
	 * @param orderid
	 * @return
	 */
	public static BgtBean getOrderXingcheng(String orderid) {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderpricelist";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The trip flag is always sent as the string "1": orderid 7 gives
		// {"orderid":"7","trip":"1"}.
		String data = "{\"orderid\":\"" + orderid + "\",\"trip\":\"" + 1 + "\"}";
		String time = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// Here params and sign are built inside the try, so failures while building them are
			// caught and produce a null result.
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				XingchengList[] rechargeType = null;
				// Unlike getListOrder, a missing data field leaves the list null, and
				// setData(null) then clears the bean's data.
				if (json.has("data"))
					rechargeType = (XingchengList[]) JsonUtil_Zh.TowriteObject(
							json.getString("data"), XingchengList[].class);
				List list = null;
				if (rechargeType != null) {
					// Arrays.asList returns a fixed-size view over the array; callers that add or
					// remove elements get UnsupportedOperationException.
					list = Arrays.asList(rechargeType);
				}
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获得订单详细的旅行项目
	 * @param orderid
	 * @return
	 */

	public static BgtBean getOrderteam(String orderid) {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderteam";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String data = "{\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// No typed decoding here: the bean's data is whatever the generic parse of the
				// whole reply produces.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获取订单日程 全部的
	 * @param orderid
	 * @param id
	 * @return
	 * @throws JSONException
	 */
	public static Map getOrderXingchenginfo_qr(String orderid, String id)
			throws JSONException {
		// Stays null unless a 200 reply arrives and every trip entry parses; otherwise the caller
		// gets null, never a half-filled map.
		Map map = null;
		String url = "https://www.tour-app.example/index.php/mobile/ordervalue";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// This request differs from getOrderXingchenginfo only by the extra show flag "1" on the
		// same endpoint: id 3 and orderid 7 give {"id":"3","show":"1","orderid":"7"}.
		String data = "{\"id\":\"" + id + "\",\"show\":\"" + 1
				+ "\",\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// The map is created before parsing starts, which is why the catch block sets it
				// back to null.
				map = new HashMap();
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// data must hold an object carrying a trip array; it is read as text and
				// re-parsed, and a missing data or trip throws and nulls the result.
				JSONObject json2 = new JSONObject(json.getString("data"));
				JSONArray jsonarray = new JSONArray(json2.getString("trip"));
				List<trip> list = new ArrayList<trip>();

				// One trip object per array element, kept in server order.
				for (int i = 0; i < jsonarray.length(); i++) {
					trip trips = new trip();
					JSONObject jsob = jsonarray.getJSONObject(i);
					// Status is set only when the key exists and its text is non-empty; otherwise
					// the trip keeps its default status. The sibling method maps an empty status
					// to 2 instead.
					if (jsob.has("status") && jsob.getString("status") != null
							&& !jsob.getString("status").equals("")) {
						trips.setStatus(jsob.getInt("status"));
					}
					// tripimg is required: getJSONArray throws on a missing key, which aborts the
					// whole map, while an empty array just gives a zero-length String[].
					JSONArray jsImg = jsob.getJSONArray("tripimg");
					String[] tripimg = new String[jsImg.length()];
					for (int j = 0; j < jsImg.length(); j++) {
						tripimg[j] = jsImg.getString(j);
					}
					trips.setTripimg(tripimg);
					if (jsob.has("daytitle"))
						trips.setDaytitle(jsob.getString("daytitle"));
					if (jsob.has("daynum"))
						trips.setDaynum(jsob.getString("daynum"));
					// The airs key must exist; a value whose string form is "null" is skipped,
					// anything else is decoded with JsonUtil.CoverToObject, whereas the sibling
					// method uses JsonUtil_Zh for the same field.
					if (!jsob.getString("airs").equals("null")) {
						airs aw = JsonUtil.CoverToObject(
								jsob.getJSONObject("airs").toString(),
								airs.class);
						trips.setAirs(aw);
					}
					// title is required and must carry both con and the string array t, which is
					// copied element by element into String[].
					JSONObject jTitile = jsob.getJSONObject("title");
					title titles = new title();
					titles.setCon(jTitile.getString("con"));
					JSONArray jsT = jTitile.getJSONArray("t");
					String[] T = new String[jsT.length()];
					for (int j = 0; j < jsT.length(); j++) {
						T[j] = jsT.getString(j);
					}
					titles.setT(T);
					trips.setTitle(titles);
					// getFuwu attaches the optional car, canting, daoyou and hotel arrays; an
					// exception there ends the whole parse and the map becomes null.
					getFuwu(trips, jsob);

					list.add(trips);
				}

				// Same key as TRIPS.
				map.put("trips", list);
				Values vas[] = null;
				if (json2.has("values")) {
					vas = (Values[]) JsonUtil_Zh.TowriteObject(json2.getString("values"),
							Values[].class);
				}
				// values is null when absent, otherwise a fixed-size list backed by the decoded
				// array.
				map.put("values", vas == null ? null : Arrays.asList(vas));
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * @Description: 单独选中的日程详细信息
	 * @param orderid
	 * @param id
	 * @return
	 * @throws JSONException
	 */

	public static Map getOrderXingchenginfo(String orderid, String id)
			throws JSONException {
		Map map = null;
		String url = "https://www.tour-app.example/index.php/mobile/ordervalue";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// No show flag here: orderid 7 and id 3 give {"orderid":"7","id":"3"}.
		String data = "{\"orderid\":\"" + orderid + "\",\"id\":\"" + id + "\"}";
		String time = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				map = new HashMap();
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				JSONObject json2 = new JSONObject(json.getString("data"));
				JSONArray jsonarray = new JSONArray(json2.getString("trip"));
				List<trip> list = new ArrayList<trip>();
				for (int i = 0; i < jsonarray.length(); i++) {
					trip trips = new trip();
					JSONObject jsob = jsonarray.getJSONObject(i);
					// A missing status key leaves the trip's default; only a present key reaches
					// the branch below.
					if (jsob.has("status")) {
						// 状态为空时按 2 处理
						if (jsob.get("status").toString().length() == 0) {
							trips.setStatus(2);
						} else {
							// org.json's getInt also accepts a numeric string, so "status":"4" and
							// "status":4 both give 4, while non-numeric text throws and nulls the
							// map.
							trips.setStatus(jsob.getInt("status"));
						}
					}
					JSONArray jsImg = jsob.getJSONArray("tripimg");
					String[] tripimg = new String[jsImg.length()];
					for (int j = 0; j < jsImg.length(); j++) {
						tripimg[j] = jsImg.getString(j);
					}
					trips.setTripimg(tripimg);
					if (jsob.has("daytitle"))
						trips.setDaytitle(jsob.getString("daytitle"));
					if (jsob.has("daynum"))
						trips.setDaynum(jsob.getString("daynum"));
					// Same skip rule as the other schedule method, but the airs object is decoded
					// through JsonUtil_Zh and cast.
					if (!jsob.getString("airs").equals("null")) {
						airs aw = (airs) JsonUtil_Zh.TowriteObject(
								jsob.getJSONObject("airs").toString(),
								airs.class);
						trips.setAirs(aw);
					}
					JSONObject jTitile = jsob.getJSONObject("title");
					title titles = new title();
					titles.setCon(jTitile.getString("con"));
					JSONArray jsT = jTitile.getJSONArray("t");
					String[] T = new String[jsT.length()];
					for (int j = 0; j < jsT.length(); j++) {
						T[j] = jsT.getString(j);
					}
					titles.setT(T);
					trips.setTitle(titles);
					getFuwu(trips, jsob);

					list.add(trips);
				}

				map.put("trips", list);
				Values vas[] = null;
				if (json2.has("values")) {
					vas = (Values[]) JsonUtil_Zh.TowriteObject(json2.getString("values"),
							Values[].class);
				}
				// Puts either a fixed-size list or null under the key, the same result as the
				// ternary in getOrderXingchenginfo_qr.
				if (vas != null) {
					map.put("values", Arrays.asList(vas));
				} else
					map.put("values", vas);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return map;
	}

	/**
	 * @Description: 获取单独日程的全部详细信息
	 * @param orderid
	 * @param id
	 * @param qr
	 * @return
	 * @throws JSONException
	 */
	public static BgtBean getOrderXingchenginfo_xz(String orderid, String id,
			String qr) throws JSONException {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/ordertripqr";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The request body is built from a map and serialized once, so whatever key order the
		// serializer produces, the sign is computed over exactly the text that is sent.
		Map dataMap = new HashMap();
		dataMap.put("orderid", orderid);
		dataMap.put("id", id);
		// qr goes out as the number 1, not the string "1" that the concatenated requests use.
		dataMap.put("qr", 1);
		dataMap.put("gadmin", "");
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// Serialization happens inside the try, so a failure there is caught and returns null.
			String data = JsonUtil_Zh.writeObject(dataMap);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// The reply is only parsed whole; data holds whatever the generic parse gives.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获取价格详细信息
	 * @param id
	 * @return
	 * @throws JSONException
	 */
	public static BgtBean getOrdervalueqr(String id) throws JSONException {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/ordervalueqr";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same request shape as getOrderXingchenginfo_xz but without orderid.
		Map dataMap = new HashMap();
		dataMap.put("id", id);
		dataMap.put("qr", 1);
		dataMap.put("gadmin", "");
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String data = JsonUtil_Zh.writeObject(dataMap);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/** 车、餐、导、酒店: the trip day's service choices, each when the day has them. */
	private static void getFuwu(trip trips, JSONObject jsob) throws Exception {
		// Each of the four keys is optional and an absent key leaves that setter uncalled; a
		// present value is read as text and decoded into a typed array, and a malformed one throws
		// to the caller's catch.
		if (jsob.has("car"))
			trips.setCar((car[]) JsonUtil_Zh.TowriteObject(jsob.getString("car"), car[].class));
		if (jsob.has("canting"))
			trips.setCanting((canting[]) JsonUtil_Zh.TowriteObject(jsob.getString("canting"),
					canting[].class));
		if (jsob.has("daoyou"))
			trips.setDaoyou((daoyou[]) JsonUtil_Zh.TowriteObject(jsob.getString("daoyou"),
					daoyou[].class));
		if (jsob.has("hotel"))
			trips.setHotel((hotel[]) JsonUtil_Zh.TowriteObject(jsob.getString("hotel"),
					hotel[].class));
	}

	private static String[] getclass(JSONObject jso, String A)
			throws JSONException {
		// getJSONArray throws JSONException when the key is missing or not an array; an empty
		// array gives a zero-length result, and each element is turned into text through
		// getString.
		JSONArray Jsc = jso.getJSONArray(A);
		String[] class1 = new String[Jsc.length()];
		for (int i = 0; i < Jsc.length(); i++) {
			class1[i] = Jsc.getString(i);
		}
		return class1;
	}

	/**
	 * @Description: 获取订单进度信息
	 * @param orderid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean getListOrderstatus(String orderid) throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/progress";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The order id travels under the key id: orderid 7 gives {"id":"7"}. As in getListOrder,
		// sign errors here propagate to the caller.
		String data = "{\"id\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// 将data中的数据逐个取出封装为列表
				OrderPaly[] userOrders = null;
				if (json.has("data")) {
					userOrders = (OrderPaly[]) JsonUtil_Zh.TowriteObject(
							json.getString("data"), OrderPaly[].class);
				}
				List<OrderPaly> list = new ArrayList<OrderPaly>();
				// A missing data field gives an empty list, not null.
				for (OrderPaly userOrder : userOrders != null ? userOrders : new OrderPaly[0]) {
					list.add(userOrder);
				}

				// Parsed whole first, then data is overwritten with the typed OrderPaly list.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(list);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 关闭订单
	 * @param orderid
	 * @param uid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean closeOrder(String orderid, String uid)
			throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/cancelorder";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Both the order and the user are sent: orderid 7 and uid 42 give
		// {"id":"7","userid":"42"}.
		String data = "{\"id\":\"" + orderid + "\",\"userid\":\"" + uid + "\"}";
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				if (json.has("data")) {
					;
				}

				// The result bean is taken from the whole reply; no typed data is decoded.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 查看订单
	 * @param orderid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean seeOrder(String orderid) throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderdetailed";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String data = "{\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// data is a single object here, not an array; it stays null when the reply has no
				// data.
				OrderInfo userOrders = null;
				if (json.has("data")) {
					userOrders = (OrderInfo) JsonUtil_Zh.TowriteObject(
							json.getString("data"), OrderInfo.class);
				}

				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				// setData runs even when userOrders is null, so a reply without data ends up with
				// null data rather than the generic parse's value.
				bean.setData(userOrders);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获取订单语音信息
	 * @param orderid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean seeOrdervoice(String orderid) throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/sound";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String data = "{\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// The single voice record, or null when data is absent; either way it replaces the
				// bean's data below.
				OrderVoice userOrders = null;
				if (json.has("data")) {
					userOrders = (OrderVoice) JsonUtil_Zh.TowriteObject(
							json.getString("data"), OrderVoice.class);
				}

				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(userOrders);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description:获取订单账户明细
	 * @param orderid
	 * @return
	 * @throws Exception
	 */
	public static BgtBean getOrdercp(String orderid) throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderticket";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String data = "{\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// Decoded as one Ordercp object; it stays null when data is absent.
				Ordercp userOrders = null;
				if (json.has("data") && json.has("data")) {
					userOrders = (Ordercp) JsonUtil_Zh.TowriteObject(
							json.getString("data"), Ordercp.class);
				}

				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(userOrders);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * 
	 * @Description: 去支付，提交Map中的值
	 * @param map
	 * @return
	 */
	public static BgtBean getOrderPay(Map map) {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderquotation";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// The caller's map is serialized as is, so its keys and values alone define the
			// request; serialization runs inside the try and a failure returns null.
			String data = JsonUtil_Zh.writeObject(map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// The reply's data is decoded as a Product, or left null when absent.
				Product product = null;
				if (json.has("data")) {
					product = (Product) JsonUtil_Zh.TowriteObject(json.getString("data"),
							Product.class);
				}
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(product);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 获取订单支付信息
	 * @param orderid
	 * @return
	 */
	public static BgtBean getchoseOrderPay(String orderid) {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/cwinfo";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String data = "{\"orderid\":\"" + orderid + "\"}";
		String time = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// The order's payment details, decoded as a PayBean and null when data is absent.
				PayBean paybean = null;
				if (json.has("data")) {

					paybean = (PayBean) JsonUtil_Zh.TowriteObject(json.getString("data"),
							PayBean.class);
				}
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				bean.setData(paybean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 将订单支付情况提交到服务器
	 * @param paybean
	 * @return
	 */
	public static BgtBean getOrderPaypr(PayBean paybean) {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderpay";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// The whole PayBean is serialized as the data field and signed with the current time.
			String data = JsonUtil_Zh.writeObject(paybean);
			String time = CalendarUtil.getTime();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);

				// Only the whole reply is mapped; no typed data is set.
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

	/**
	 * @Description: 修改订单
	 * @param orderid
	 * @param edit
	 * @param cla
	 * @return
	 * @throws Exception
	 */
	public static BgtBean editOrder(String orderid, String edit, Class cla)
			throws Exception {
		BgtBean bean = null;
		String url = "https://www.tour-app.example/index.php/mobile/orderedit";
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orderid and edit are wrapped in a map and serialized outside the try, so a serialization
		// or sign failure reaches the caller instead of returning null.
		Map content = new HashMap();
		content.put("orderid", orderid);
		content.put("edit", edit);
		String data = JsonUtil_Zh.writeObject(content);
		String time = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				Object userOrders = null;
				if (json.has("data")) {
					// The caller picks the type of the data field through cla, so passing
					// OrderInfo.class gives an OrderInfo; it stays null when data is absent.
					userOrders = JsonUtil_Zh.TowriteObject(
							json.getString("data"), cla);
				}
				bean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				// The object decoded into cla replaces the bean's data; callers cast it back to
				// the class they passed in.
				bean.setData(userOrders);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bean;
	}

}
