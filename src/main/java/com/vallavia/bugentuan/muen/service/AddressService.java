/*
 * Keeps a user's delivery addresses in two places: a local SharedPreferences list under the
 * BGT_ADDRESS file and key, and a remote service reached by signed HTTP POST requests. The Context
 * overloads read, append to or remove from the local list through SharedPreferencesUtil, each
 * first reopening the store into the shared static preferences field. The overloads without a
 * Context each build a JSON data string, pair it with the current time and a sign value computed
 * from both, post the three form fields, and turn a 200 reply into a BgtBean. Any exception or
 * non-200 status leaves the result null, and every network method shuts its own client down in a
 * finally block.
 */
package com.vallavia.bugentuan.muen.service;

import Json.JsonUtil_Zh;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.muen.bean.Address;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.MapToJson;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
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
import org.json.JSONObject;

public class AddressService {
	/**
	 * 数据存储的XML文件名称
	 */
	public final static String XMLNAME = "BGT_ADDRESS";
	/**
	 * 数据缓存的键
	 */
	public final static String DATANAME = "BGT_ADDRESS";

	/** 设置SharePreferences对象 */
	private static SharedPreferences preferences = null;

	/**
	 * 返回所有收货地址
	 * 
	 * @param context
	 * @return
	 */
	public static List<Address> getListAddress(Context context) {
		// The static field is reassigned on each call, so it always points at the store opened by
		// the latest caller's Context; none of the local methods read an earlier value of it.
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		// Decoding the stored entries into Address objects is left to SharedPreferencesUtil, keyed
		// by DATANAME.
		List<Address> addresss = SharedPreferencesUtil
				.getSharedPreferencesUtil().getListString(Address.class,
						DATANAME, preferences);
		return addresss;
	}

	/**
	 * 通过接口加载所有地址
	 * 
	 * @param userid
	 * @return
	 */
	public static BgtBean getListAddress(String userid) {
		// Stays null unless the server answers 200 and the conversion below succeeds, so callers
		// must null-check the result before reading it.
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {

			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/addresslist");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", userid);
			// The map holds only uid, so the JSON has one entry; this same string is both sent as
			// data and fed into the sign, so the two cannot differ.
			String data = MapToJson.maptojson((HashMap) map);
			String time = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", time));
			// sign is derived from exactly the data and time strings sent next to it; changing
			// either of them after this line would make the three fields disagree.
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
				//如果有数据
				Address[] addressArray = null;
				// The address array is parsed from data first, while the bean conversion below
				// still sees the original data field; the parsed list is then put back on the
				// bean.
				if(jsonObject.has("data")){
					addressArray = (Address[]) JsonUtil_Zh.TowriteObject(jsonObject.getString("data").toString(), Address[].class);
				}
				//将对象转换为一个BgtBean对象
				bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(jsonObject.toString(), BgtBean.class);
				if(bgtBean!=null){
					// A missing data key or a null array conversion gives an empty list rather
					// than null, so callers of this overload can iterate the data without a null
					// check.
					bgtBean.setData(addressArray != null ? Arrays.asList(addressArray) : new ArrayList<Address>());
				}
			}
		} catch (Exception e) {
			// Network, parse and conversion failures all end here and the method returns the null
			// bean; nothing is rethrown to the caller.
			e.printStackTrace();
		} finally {
			// Each call builds its own DefaultHttpClient, so shutting down its connection manager
			// here releases that call's connections whether the request succeeded or threw.
			httpclient.getConnectionManager().shutdown();
		}
		
		return bgtBean;
	}

	/**
	 * 保存一个收货地址
	 * 
	 * @param context
	 * @param address
	 */
	public static void saveAddress(Context context, Address address) {
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		// Appends one address to the stored list; how an address already present is treated is
		// decided inside SharedPreferencesUtil.
		SharedPreferencesUtil.getSharedPreferencesUtil().saveListSetString(
				address, DATANAME, preferences);
	}

	/**
	 * 删除收货地址
	 * 
	 * @param context
	 * @param addresss
	 */
	public static void deleteAddress(Context context, List<Address> addresss) {
		preferences = context.getSharedPreferences(XMLNAME,
				Context.MODE_APPEND);
		// Which stored entries match the passed addresses is decided inside SharedPreferencesUtil.
		SharedPreferencesUtil.getSharedPreferencesUtil().deleteListSetString(
				addresss, DATANAME, preferences);
	}
	/**
	 * web服务更新一个地址
	 * @param address
	 * @return
	 */
	public static BgtBean editAddress(Address address){
		BgtBean productBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/editaddress");
			//将地址详细信息转换为json对象
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The whole Address object is serialized as the data field, so every field it exposes
			// is sent to the server.
			String data = JsonUtil.writeAsString(address);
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
					// data is blanked before conversion so the bean is built from the remaining
					// reply fields only; it is then set to null, so an edit never hands address
					// data back.
					jsonObject.put("data", "");
				}
				//将对象转换为一个BgtBean对象
				productBean = JsonUtil.CoverToObject(jsonObject.toString(), BgtBean.class);
				if(productBean!=null){
					productBean.setData(null);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return productBean;
	}
	/**
	 * 保存一个地址到服务器上
	 * @param address
	 * @return
	 */
	public static BgtBean saveAddress(Address address){
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/addaddress");
			//将地址详细信息转换为json对象
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Same request shape as editAddress; only the endpoint differs.
			String data = JsonUtil.writeAsString(address);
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
					// As in editAddress, whatever the server returned in data is dropped and the
					// bean's data ends up null.
					jsonObject.put("data", "");
				}
				//将对象转换为一个BgtBean对象
				bgtBean = JsonUtil.CoverToObject(jsonObject.toString(), BgtBean.class);
				if(bgtBean!=null){
					bgtBean.setData(null);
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
	 * 删除网络上的地址
	 * @param addresss
	 * @return
	 */
	public static BgtBean deleteAddress(List<Address> addresss){
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/deladdress");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			StringBuffer s = new StringBuffer();
			// Joins the ids with commas and no trailing separator, e.g. ids 3, 7 and 9 give
			// "3,7,9"; an empty list gives an empty ids string.
			for(int i=0;i<addresss.size();i++){
				s.append(addresss.get(i).getId());
				if(i!=addresss.size()-1){
					s.append(",");
				}
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("ids", s.toString());
			// uid comes from the logged-in user, not from a parameter; if reading it throws, the
			// catch below makes the method return null.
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
					// Unlike edit and save, data is not reset after conversion, so the bean keeps
					// whatever the conversion made of the empty string.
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
	 * 通过接口删除一个地址
	 * @param addressid
	 * @return
	 */
	public static BgtBean deleteAddress(String addressid){
		BgtBean bgtBean = null;
		// 取得默认的HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 创建HttpPost对象
			HttpPost httpRequest = new HttpPost(
					"https://api.tourshop.example/index.php/mobile/deladdress");
			// 设置POST用参数
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map<String, String> map = new HashMap<String, String>();
			// Uses the same ids field and endpoint as the list overload, so a single id is just
			// the one-element case of the comma list.
			map.put("ids", addressid);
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
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return bgtBean;
	
	}
}
