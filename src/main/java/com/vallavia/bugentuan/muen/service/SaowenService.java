/*
 * Wraps six calls to a remote mobile API: search, detail, adding a review, paging reviews,
 * toggling a like and reading the like state. Every method follows the same sequence on the
 * calling thread. It puts its arguments into a map, serialises the map to JSON, posts it as the
 * form fields data, time and sign, then maps the reply onto a BgtBean. Where a reply's data field
 * is read, it is decoded separately into the matching bean type and stored with setData. Each call
 * builds and shuts down its own HttpClient, so calls share no state; a non-200 status or an
 * exception before the BgtBean is built yields null.
 */
package com.vallavia.bugentuan.muen.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.muen.bean.Saowen;
import com.vallavia.bugentuan.muen.bean.Saowenpingjia;
import com.vallavia.bugentuan.muen.bean.Saowenxingqing;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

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

public class SaowenService {

	/**
	 * 获取搜索数据
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean getSaowen(String search) {
		// b stays null unless a 200 reply is read and mapped; that null is the only failure signal
		// the caller gets, because exceptions are swallowed below.
		BgtBean b = null;
		// A fresh client is created for each call, and its connection manager is shut down in the
		// finally block.
		HttpClient httpclient = new DefaultHttpClient();
		try {
			List<Saowen> list = null;
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/saokelist");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The map is serialised by JsonUtil_Zh into the string sent as data, and the same
			// string is passed to Md5.getMD5 below, so data and sign come from identical text.
			Map map = new HashMap();
			map.put("search", search);
			String data = JsonUtil_Zh.writeObject(map);
			// The timestamp from CalendarUtil.getTime is sent as time and also mixed into sign,
			// which keeps the two fields paired for this one request.
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			// sign is computed by Md5.getMD5 from the data JSON and the timestamp; changing the
			// payload after this line would leave it out of step with sign.
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			// Form-encodes the three fields as UTF-8 so that non-ASCII search text, such as
			// Chinese, keeps its characters.
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Any other status skips parsing entirely, and the method returns null.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				Saowen[] saowen = null;
				// list is only created when the reply has a data key, so a reply without data
				// leaves the bean's data null rather than an empty list.
				if (json.has("data")) {
					list = new ArrayList<Saowen>();
					saowen = (Saowen[]) JsonUtil_Zh.TowriteObject(json.getString("data")
							.toString(), Saowen[].class);
				}
				// If data exists but decodes to null, list stays the empty ArrayList from above.
				// Otherwise it becomes a fixed-size view over the decoded array, which rejects add
				// and remove.
				if (list != null && saowen != null) {
					list = Arrays.asList(saowen);
				}
				// The whole reply is also mapped onto BgtBean for its other fields, then setData
				// replaces the data value with the typed list decoded above.
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(),
						BgtBean.class);
				if (b != null) {
					b.setData(list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Releases the connections on success and on failure alike.
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * 获取扫文详情
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean getSaowenxingqing(String id) {
		BgtBean b = null;
		// Stays null when the reply lacks data, in which case setData stores null.
		Saowenxingqing saowenxingqing = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/saokedetail");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map map = new HashMap();
			map.put("id", id);
			String data = JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// Here data is decoded as a single Saowenxingqing object, not as an array as in
				// the search and review calls.
				if (json.has("data")) {
					saowenxingqing = (Saowenxingqing) JsonUtil_Zh.TowriteObject(
							json.getString("data").toString(),
							Saowenxingqing.class);
				}
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(), BgtBean.class);
				if (b != null) {
					b.setData(saowenxingqing);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * 添加评价
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean getSaowenadd(String id, String content, String userid) {
		BgtBean b = null;
		// Left null if the reply has no data or it decodes to null; unlike getSaowen, no empty
		// list is used.
		List<Saowenpingjia> saowenpjlist = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/skreviewadd");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map map = new HashMap();
			map.put("id", id);
			map.put("content", content);
			map.put("userid", userid);
			String data = JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				if (json.has("data")) {
					// The reply to adding a review carries a list of reviews, decoded as an array
					// and wrapped with Arrays.asList.
					Saowenpingjia[] s = (Saowenpingjia[]) JsonUtil_Zh.TowriteObject(json
							.getString("data").toString(),
							Saowenpingjia[].class);
					if (s != null) {
						saowenpjlist = Arrays.asList(s);
					}
				}
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(), BgtBean.class);
				if (b != null) {
					b.setData(saowenpjlist);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * 加载更多评价信息
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean getSaowennext(String id, String page) {
		BgtBean b = null;
		List<Saowenpingjia> saowenpjlist = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/skreviewlist");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map map = new HashMap();
			map.put("id", id);
			// page is sent as given, as a string, with no check or conversion here.
			map.put("page", page);
			String data = JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// Decodes the same way as getSaowenadd: a missing or null data field leaves the
				// list null.
				if (json.has("data")) {
					Saowenpingjia[] s = (Saowenpingjia[]) JsonUtil_Zh.TowriteObject(json
							.getString("data").toString(),
							Saowenpingjia[].class);
					if (s != null) {
						saowenpjlist = Arrays.asList(s);
					}
				}
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(), BgtBean.class);
				if (b != null) {
					b.setData(saowenpjlist);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * 点赞取消点赞
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean getSaowenpraise(String artid, String status,
			String userid) {
		BgtBean b = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/praise");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map map = new HashMap();
			map.put("artid", artid);
			// status is forwarded as given; the current like state is read separately by
			// isSaowenpraise.
			map.put("status", status);
			map.put("userid", userid);
			String data = JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// No data field is decoded here; the result is only the plain BgtBean mapping of a
				// reply that parsed as a JSON object.
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(), BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * 点赞状态
	 */
	@SuppressWarnings("deprecation")
	public static BgtBean isSaowenpraise(String artid, String userid) {
		BgtBean b = null;
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httpRequest = new HttpPost("https://www.api-host.example/index.php/mobile/ispraise");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Map map = new HashMap();
			map.put("artid", artid);
			map.put("userid", userid);
			String data = JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				JSONObject json = new JSONObject(strResult);
				// As with getSaowenpraise, no setData call follows, so the result holds only what
				// the BgtBean mapping fills.
				b = (BgtBean) JsonUtil_Zh.TowriteObject(json.toString(), BgtBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
}
