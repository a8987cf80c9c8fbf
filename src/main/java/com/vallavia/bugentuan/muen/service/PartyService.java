/*
 * Manages a user's companions, held as Party records, in two ways: a local SharedPreferences list
 * under BGT_PARTY, and signed HTTP POST calls to a remote service. Network methods send a JSON
 * data string, the current time and a sign computed from those two, then convert a 200 reply into
 * a BgtBean whose data is replaced with a parsed value, cleared, or left as converted. Two calls
 * tie companions to an order: one reads them back as an OrderParty, the other posts a friends
 * string for an order. Failures are printed and yield a null bean, and each call creates and shuts
 * down its own HTTP client.
 */
package com.vallavia.bugentuan.muen.service;

import Json.JsonUtil_Zh;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.order.bean.OrderParty;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.MapToJson;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.util.ArrayList;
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
import org.json.JSONObject;

public class PartyService {
	/**
	 * 数据存储的XML文件名称
	 */
	public final static String XMLNAME = "BGT_PARTY";
	/**
	 * 数据缓存的键
	 */
	public final static String DATANAME = "BGT_PARTY";

	/** 设置SharePreferences对象 */
	private static SharedPreferences preferences = null;
	/**
	 * 返回一个伙伴列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<Party> getListParty(Context context) {
		// The static field is reassigned on every call to the store opened through the given
		// Context, so no method depends on an earlier value.
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		List<Party> partys = SharedPreferencesUtil.getSharedPreferencesUtil()
				.getListString(Party.class, DATANAME, preferences);
		return partys;
	}

	/**
	 * 通过json方法加载列表
	 * 
	 * @param userid
	 * @return
	 */
	public static BgtBean getListParty(String userid) {
		// Stays null unless the reply is 200 and converts, so callers must check it before use.
		BgtBean bgtBean = null;
		// Left null when the reply has no data key; the bean's data is then null, whereas the
		// address list call substitutes an empty list.
		List<Party> list = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/firendlist");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", userid);
			// Only uid goes into the JSON, and this exact string is both sent as data and used for
			// the sign.
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			// sign is derived from the same data and time strings posted alongside it, so none of
			// the three may change after this point.
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
				// 如果有数据
				if (jsonObject.has("data")) {
					list = new ArrayList<Party>();
					// data is read as a string and reparsed as a JSON array; each element becomes
					// one Party in order, e.g. an array of three objects gives a list of three.
					JSONArray ja = new JSONArray(jsonObject.getString("data").toString());
					for(int i=0;i<ja.length();i++){
						// A failure on any element aborts the whole call through the catch below,
						// so no partial list is ever returned.
						Party p = JsonUtil.CoverToObject(ja.getJSONObject(i).toString(), Party.class);
						list.add(p);
					}
					// data is blanked only after the array has been read, so the bean conversion
					// below does not have to handle the array itself.
					jsonObject.put("data", "");
				}
				// 将对象转换为一个BgtBean对象
				bgtBean = JsonUtil.CoverToObject(jsonObject.toString(),
						BgtBean.class);
				if (bgtBean != null) {
					// The parsed list replaces the blanked data, so the caller receives the
					// companions through the bean.
					bgtBean.setData(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}
	/**
	 * 通过接口方式返回某个订单的朋友们
	 * @param orderid
	 * @param userid
	 * @return
	 */
	public static BgtBean getListPartyByOrder(String orderid,String userid) {
		BgtBean bgtBean = null;
		// Stays null when the reply has no data key, and the bean's data is then null.
		OrderParty orderParty = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/orderfri");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			// This endpoint takes userid and orderid as keys, not the uid key used by the list
			// call.
			map.put("userid", userid);
			map.put("orderid", orderid);
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
				// 如果有数据
				if (jsonObject.has("data")) {
					// data is converted as a single OrderParty object rather than as a list of
					// companions.
					orderParty = (OrderParty) JsonUtil_Zh.TowriteObject(jsonObject.getString("data"),OrderParty.class);
				}
				// 将对象转换为一个BgtBean对象
				bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(jsonObject.toString(),
						BgtBean.class);
				if (bgtBean != null) {
					// The bean was converted from the whole reply with data intact; data is then
					// overwritten with the OrderParty, or with null when none was read.
					bgtBean.setData(orderParty);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}
	/**
	 * 保存某个订单的朋友
	 * @param parties
	 * @param userid
	 * @param orderid
	 * @return
	 */
	public static BgtBean savePartyByOrder(String parties,String userid,String orderid) {
		// Unlike the other network calls, the raw reply body is converted straight to a bean, with
		// no parsing or clearing of data.
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/orderfriend");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			// friends is passed through unchanged, so the caller must already have put it in the
			// form the server expects.
			map.put("friends", parties);
			map.put("userid", userid);
			map.put("orderid", orderid);
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 将对象转换为一个BgtBean对象
				bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult,
						BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}

	/**
	 * 保存一个伙伴
	 * 
	 * @param context
	 * @param party
	 */
	public static void saveParty(Context context, Party party) {
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		// Appends one companion to the stored list; treatment of an entry already present is
		// decided inside SharedPreferencesUtil.
		SharedPreferencesUtil.getSharedPreferencesUtil().saveListSetString(
				party, DATANAME, preferences);
	}
	/**
	 * 网络更新一个伙伴
	 * @param party
	 * @return
	 */
	public static BgtBean editParty(Party party){
		BgtBean bgtBean = null;
		// Never assigned, so the bean returned by an edit always carries null data.
		List<Party> list = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/editfriend");
			//将伙伴详细信息转换为json对象
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The whole Party object is serialized as the data field.
			String data = JsonUtil.writeAsString(party);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
				//如果有data
			    if(jsonObject.has("data")){
					// data is blanked so the bean is built from the remaining reply fields;
					// setData below then replaces it with the null list.
					jsonObject.put("data", "");
				}
				//将对象转换为一个BgtBean对象
				bgtBean = JsonUtil.CoverToObject(jsonObject.toString(), BgtBean.class);
				if(bgtBean!=null){
					bgtBean.setData(list);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}
	/**
	 * 网络保存一个伙伴
	 * @param party
	 * @return
	 */
	public static BgtBean saveParty(Party party){
		// Unlike editParty, data is neither blanked nor replaced, so the bean holds whatever
		// JsonUtil_Zh makes of the reply's data field.
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/addfriend");
			//将伙伴详细信息转换为json对象
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Same request shape as editParty; only the endpoint and the handling of the reply
			// differ.
			String data = JsonUtil.writeAsString(party);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
			    //将对象转换为一个BgtBean对象
				bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(jsonObject.toString(), BgtBean.class);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}
	/**
	 * 删除一个或多个伙伴
	 * 
	 * @param context
	 * @param partys
	 */
	public static void deleteParty(Context context, List<Party> partys) {
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		// Which stored companions match the passed ones is decided inside SharedPreferencesUtil.
		SharedPreferencesUtil.getSharedPreferencesUtil().deleteListSetString(
				partys, DATANAME, preferences);
	}
	/**
	 * 通过接口删除伙伴
	 * 
	 * @param partys
	 * @return
	 */
	public static BgtBean deleteParty(List<Party> partys) {
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/frienddelete");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			StringBuffer s = new StringBuffer();
			// Joins the ids with commas and no trailing separator, e.g. ids 4 and 8 give "4,8"; an
			// empty list sends an empty ids string.
			for(int i=0;i<partys.size();i++){
				s.append(partys.get(i).getId());
				if(i!=partys.size()-1){
					s.append(",");
				}
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("ids", s.toString());
			// uid is taken from the logged-in user; if reading it throws, the catch returns a null
			// bean.
			map.put("uid", LoginService.getUser().getId());
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
				//如果有data
			    if(jsonObject.has("data")){
					// data is blanked before conversion and never restored, so the returned bean
					// carries no companion data.
					jsonObject.put("data", "");
				}
				//将对象转换为一个BgtBean对象
				bgtBean = JsonUtil.CoverToObject(jsonObject.toString(), BgtBean.class);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	}
	/**
	 * 通过web服务删除数据
	 * @param partyid
	 * @return
	 */
	public static BgtBean deleteParty(String partyid) {
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/frienddelete");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			// Same endpoint and ids field as the list overload; a single id is the one-element
			// case of the comma list.
			map.put("ids", partyid);
			map.put("uid", LoginService.getUser().getId());
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			// 取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取出返回字符串
				String strResult = EntityUtils
						.toString(httpResponse.getEntity());
				// 解析成json对象
				JSONObject jsonObject = new JSONObject(strResult);
				//如果有data
			    if(jsonObject.has("data")){
					jsonObject.put("data", "");
				}
				//将对象转换为一个BgtBean对象
				bgtBean = JsonUtil.CoverToObject(jsonObject.toString(), BgtBean.class);

			}
		} catch (Exception e) {
			// Any failure, from building the request to converting the reply, ends here with a
			// null result.
			e.printStackTrace();
		} finally {
			// Shutting down this call's own connection manager releases its connections on both
			// the success and failure paths.
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;

	}


}
