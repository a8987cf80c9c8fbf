/*
 * Wraps the travel server's mobile endpoints for flights, services by city or by island, orders
 * and cars, and also reads three string-array resources. Each network method creates its own
 * DefaultHttpClient and posts a UTF-8 form with data, time and sign fields; getCar posts an empty
 * form. On HTTP 200 the JSON reply becomes a BgtBean whose data is then set to parsed beans. The
 * sign comes from Md5.getMD5 over the same data string and timestamp that are sent. Non-200
 * replies yield null; most methods also print and swallow exceptions, while sendOrder and the
 * two-string editOrder rethrow.
 */
package com.vallavia.bugentuan.gjdz.service;

import Json.JsonUtil_Zh;

import android.content.Context;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.gjdz.bean.Air;
import com.vallavia.bugentuan.gjdz.bean.Car;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.gjdz.bean.Order;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class GjdzService {

	/**
	 * Each of these four constants equals a key that the fetch methods put into the BgtBean data
	 * map: zj and zf come from getHangban, gx and sc from the two service methods, so callers can
	 * read the lists by these names.
	 */
	public static final String ZHUANFIE = "zj";
	public static final String ZHIFEI = "zf";
	public static final String gx = "gx";
	public static final String sc = "sc";
	/**
	 * Created lazily by getGjdzService; only the resource lookups need an instance, since every
	 * network method is static.
	 */
	private static GjdzService gjdzService = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static GjdzService getGjdzService() {
		if (gjdzService == null)
			gjdzService = new GjdzService();
		return gjdzService;
	}

	/**
	 * Reads the jdxq_withwho array from the app resources; Arrays.asList gives a fixed-size list
	 * backed by the array, so add or remove on it throws UnsupportedOperationException.
	 */
	public List<String> getWithsomeone(Context context) {
		String[] withwho = context.getResources().getStringArray(
				R.array.jdxq_withwho);
		return Arrays.asList(withwho);
	}

	/**
	 * Same as getWithsomeone, but reads the jdxq_withwhointo array, and the returned list is
	 * fixed-size in the same way.
	 */
	public List<String> getWithsomeoneInto(Context context) {
		String[] withwho = context.getResources().getStringArray(
				R.array.jdxq_withwhointo);
		return Arrays.asList(withwho);
	}

	/**
	 * Same pattern for the jdxq_lxmd array; the local name withwho is reused, but it holds this
	 * array.
	 */
	public List<String> getLvxingmudi(Context context) {
		String[] withwho = context.getResources().getStringArray(
				R.array.jdxq_lxmd);
		return Arrays.asList(withwho);
	}
	/** 
	 * 获取航班信息
	 */
	public static BgtBean getHangban(List<Map<String, String>> citys, List<Map<String, String>> jd) {
		// Stays null unless the server answers 200 and every parse step succeeds, so callers must
		// check for null.
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/airline");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<String> cityid = new ArrayList<>();
		// Collects continentid from the city maps first, then from the jd maps, keeping that order
		// and any duplicates; a map without the key adds null.
		for(Map<String, String> m : citys) {
			cityid.add(m.get("continentid"));
		}
		for(Map<String, String> m : jd) {
			cityid.add(m.get("continentid"));
		}
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String data = "{\"countryid\":\"";
			// Joins the ids with commas and no trailing comma. For example, ids 3, 5 and 7 give
			// {"countryid":"3,5,7"}; an empty id list gives an empty value, and a null id is
			// written as the text null.
			for(int i = 0; i < cityid.size(); i ++) {
				if(i == cityid.size() - 1)
					data += cityid.get(i);
				else
					data += cityid.get(i) + ",";
			}
			data += "\"}";
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			// The timestamp taken above is sent as time and also fed into the sign, so both fields
			// are computed from the same value.
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Only a 200 status is parsed; any other status skips parsing and leaves b null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o = new JSONObject(strResult);
				Map mapdata = null;
				// If data is absent, mapdata stays null and setData stores null. If data is not a
				// JSON object, getJSONObject throws, which lands in the catch and returns null.
				if(o.has("data")) {
					mapdata = new HashMap<>();
					List<Air> gxlist = null;
					List<Air> sclist = null;
					// The zf array fills the map's zf entry and the zj array fills zj; a missing
					// key leaves that entry null rather than an empty list.
					if(o.getJSONObject("data").has("zf")) {
						JSONArray scs = o.getJSONObject("data").getJSONArray("zf");
						sclist = new ArrayList<>();
						for(int i = 0; i < scs.length(); i++) {
							Air f = (Air) JsonUtil_Zh.TowriteObject(scs.getJSONObject(i).toString(), Air.class);
							sclist.add(f);
						}
					}
					if(o.getJSONObject("data").has("zj")) {
						JSONArray gxs = o.getJSONObject("data").getJSONArray("zj");
						gxlist = new ArrayList<>();
						for(int i = 0; i < gxs.length(); i++) {
							Air f = (Air) JsonUtil_Zh.TowriteObject(gxs.getJSONObject(i).toString(), Air.class);
							gxlist.add(f);
						}
					}
					mapdata.put("zf", sclist);
					mapdata.put("zj", gxlist);
					// Blanks the nested data before the whole reply is mapped to BgtBean, so the
					// conversion sees a plain string; the parsed map is attached afterwards by
					// setData.
					o.put("data", "");
				}
				b = JsonUtil.CoverToObject(o.toString(), BgtBean.class);
				b.setData(mapdata);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call owns its client, so shutting down its connection manager here releases the
			// connection whether the request succeeded or threw.
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/** 
	 * 按城市获取服务
	 */
	public static BgtBean getGxfwBycity(String nameid, String citiesid) {
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/service");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// nameid and citiesid are inserted into the JSON text as given, with no escaping; a null
		// argument becomes the text null.
		String data = "{\"routetypeid\":\"" + nameid + "\",\"citys\":\"" + citiesid
				+ "\"}";
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o = new JSONObject(strResult);
				Map mapdata = null;
				if(o.has("data")) {
					List<Fuwu> sclist = null;
					List<Fuwu> gxlist = null;
					mapdata = new HashMap<>();
					// Unlike getGxfw, a missing sc or gx key leaves that list null. The raw data
					// object also stays in the reply handed to CoverToObject.
					if(o.getJSONObject("data").has("sc")) {
						sclist = new ArrayList<>();
						JSONArray scs = o.getJSONObject("data").getJSONArray("sc");
						for(int i = 0; i < scs.length(); i++) {
							Fuwu f = JsonUtil.CoverToObject(scs.getJSONObject(i).toString(), Fuwu.class);
							sclist.add(f);
						}
					}
					if(o.getJSONObject("data").has("gx")) {
						gxlist = new ArrayList<>();
						JSONArray gxs = o.getJSONObject("data").getJSONArray("gx");
						for(int i = 0; i < gxs.length(); i++) {
							Fuwu f = JsonUtil.CoverToObject(gxs.getJSONObject(i).toString(), Fuwu.class);
							gxlist.add(f);
						}
					}
					mapdata.put("gx", gxlist);
					mapdata.put("sc", sclist);
				}
				b = JsonUtil.CoverToObject(o.toString(), BgtBean.class);
				b.setData(mapdata);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
	/** 
	 * 按岛屿获取服务
	 */
	public static BgtBean getGxfw(String nameid, String ialandid) {
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/service");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same request shape as getGxfwBycity, but the second field is islandid instead of citys,
		// on the same service endpoint.
		String data = "{\"routetypeid\":\"" + nameid + "\",\"islandid\":\"" + ialandid
				+ "\"}";
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o = new JSONObject(strResult);
				Map mapdata = null;
				if(o.has("data")) {
					mapdata = new HashMap<>();
					// The lists start empty here, so a reply without sc or gx still puts an empty
					// list, not null, into the map.
					List<Fuwu> sclist = new ArrayList<>();
					if(o.getJSONObject("data").has("sc")) {
						JSONArray scs = o.getJSONObject("data").getJSONArray("sc");
						for(int i = 0; i < scs.length(); i++) {
							Fuwu f = JsonUtil.CoverToObject(scs.getJSONObject(i).toString(), Fuwu.class);
							sclist.add(f);
						}
					}
					List<Fuwu> gxlist = new ArrayList<>();
					if(o.getJSONObject("data").has("gx")) {
						JSONArray gxs = o.getJSONObject("data").getJSONArray("gx");
						for(int i = 0; i < gxs.length(); i++) {
							Fuwu f = JsonUtil.CoverToObject(gxs.getJSONObject(i).toString(), Fuwu.class);
							gxlist.add(f);
						}
					}
					mapdata.put("gx", gxlist);
					mapdata.put("sc", sclist);
				}
				b = JsonUtil.CoverToObject(o.toString(), BgtBean.class);
				b.setData(mapdata);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/** 
	 * 发送订单
	 */
	public static BgtBean sendOrder(Order order) throws Exception {
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/addorder");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The whole Order is serialized and signed before the client is created, so a
		// serialization error propagates directly to the caller.
		String data = JsonUtil_Zh.writeObject(order);
		String times = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", times));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o = new JSONObject(strResult);
				if(o.has("data")) {
					o.put("data", "");
				}
				// The bean is built from the raw strResult text, including its data field as the
				// server sent it.
				b = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown after logging, so callers see network and parse failures as exceptions; a
			// non-200 status still returns null without throwing.
			throw e;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	
	}
	/** 
	 * 修改订单
	 */
	public static BgtBean editOrder(String orderid, String edit) throws Exception {
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/orderedit");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// orderid and edit become a two-key JSON object, which is the signed data value.
		Map map = new HashMap<>();
		map.put("orderid", orderid);
		map.put("edit", edit);
		String data = JsonUtil_Zh.writeObject(map);
		String times = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", times));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o2 = new JSONObject(strResult);
				Order oe = null;
				if(o2.has("data")) {
					// getString returns the data value as text, which is parsed into an Order and
					// attached with setData; with no data key, the bean carries null.
					oe = (Order) JsonUtil_Zh.TowriteObject(o2.getString("data"), Order.class);
				}
				b = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				b.setData(oe);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
	/** 
	 * 修改订单并提交订单数据
	 */
	public static BgtBean editOrder(Object orderid, Object edit, Object order) throws Exception {
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/orderedit");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Map map = new HashMap<>();
		map.put("orderid", orderid);
		map.put("edit", edit);
		map.put("data", order);
		String data = JsonUtil_Zh.writeObject(map);
		String times = CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", times));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o2 = new JSONObject(strResult);
				b = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
	/** 
	 * 获取车辆列表
	 */
	public static BgtBean getCar() throws Exception {
		BgtBean b=null;
		// Posts to the car endpoint with an empty parameter list, so no data, time or sign is
		// sent.
		HttpPost httpRequest = new HttpPost("https://www.travel.example/index.php/mobile/car");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject o2 = new JSONObject(strResult);
				Car[] oe = null;
				if(o2.has("data")) {
					// The data value, read as JSON text, is parsed as a Car array and attached
					// with setData; absent data leaves null in the bean.
					oe = (Car[]) JsonUtil_Zh.TowriteObject(o2.getString("data"), Car[].class);
				}
				b = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
				b.setData(oe);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
}
