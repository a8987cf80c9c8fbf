/*
 * Three static calls each post a form with "data", "time" and "sign" fields to a server endpoint,
 * where "sign" is computed by Md5.getMD5 from the other two values. On HTTP 200 the response text
 * is mapped to a BgtBean through JsonUtil_Zh, and the list and detail calls then replace its data
 * with a typed payload. Every call builds its own HttpClient and shuts its connection manager down
 * in finally. Any exception is printed and swallowed, so callers get null on a non-200 status or
 * on a failure before the bean is assigned.
 */
package com.vallavia.bugentuan.client.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.json.JSONException;
import org.json.JSONObject;

public class Clientservice {

	/**
	 * Fetches the order list and sets the bean's data to a List of Bkorder. The list is empty when
	 * the response has no "data" key or it maps to null.
	 */
	public static BgtBean getClientList() {
		HttpPost httpRequest = new HttpPost("https://www.tourapp.example/index.php/mob/BigshotController/bigshotlist");
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		BgtBean baseBean = null;
		HttpClient httpclient=new DefaultHttpClient();
		try {
			// The list request carries no payload fields, so the signature is taken over this data
			// string and the timestamp only.
			String data = "";		//组装数据
			String times= CalendarUtil.getTime(); //获取时间
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			// The signature must come from exactly the same data and time strings sent in the two
			// fields above, so all three are built from the same locals.
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data,times)));
			HttpEntity httpentity1=new UrlEncodedFormEntity(params,"UTF-8");
			httpRequest.setEntity(httpentity1);
			HttpResponse httpResponse=httpclient.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
			{
				// Each JSON null value in the response text is replaced by an empty quoted string before
				// parsing, so fields come out as "" instead of null.
				String strResult=EntityUtils.toString(httpResponse.getEntity()).replaceAll("([\\[:,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
				JSONObject jsonobject = new JSONObject(strResult);
				Bkorder[] useroList = null;
				// Without a "data" key useroList stays null and ulist remains the empty ArrayList
				// made below.
				if (jsonobject.has("data")) {
					useroList = (Bkorder[]) JsonUtil_Zh
							.TowriteObject(jsonobject.getString("data"),
									Bkorder[].class);
				}
				List<Bkorder> ulist = new ArrayList<Bkorder>();
				// Arrays.asList returns a fixed-size list backed by the array, so adding to or
				// removing from the bean's data later throws UnsupportedOperationException.
				if (useroList != null)
					ulist = Arrays.asList(useroList);
				// The whole response is mapped again into BgtBean, and setData then overwrites
				// whatever its data field received with the typed list.
				baseBean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult,
						BgtBean.class);
				baseBean.setData(ulist);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success and on failure, releasing the connections of this per-call client.
			httpclient.getConnectionManager().shutdown();
		}

		return baseBean;
	}
	
	/**
	 * Wraps the id in a one-field JSON object; id "12" gives {"routeid":"12"}. When the response
	 * has "data", it is mapped to BkDetails and replaces the bean's data; otherwise the bean keeps
	 * what the generic mapping produced.
	 */
	public static BgtBean getBigshotDetail(String id) throws JSONException {
		HttpPost httpRequest = new HttpPost("https://www.tourapp.example/index.php/mob/BigshotController/BigshotDetail");
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		BgtBean baseBean = null;
		String data ="{"+
				"\"routeid\":\""+id+"\"}";
				
		String times = CalendarUtil.getTime();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data, times)));
			HttpEntity httpentity1 = new UrlEncodedFormEntity(params,
					"UTF-8");
			httpRequest.setEntity(httpentity1);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Unlike the list call, JSON null values are not rewritten here, so null fields
				// reach JsonUtil_Zh unchanged.
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				JSONObject jsonobject = new JSONObject(strResult);
				// The bean is built before the "data" check, so it is non-null even when the
				// response has no "data" key.
				baseBean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult,
						BgtBean.class);
				if (jsonobject.has("data")) {
					BkDetails bkDetail = (BkDetails) JsonUtil_Zh.TowriteObject(
							jsonobject.getString("data"), BkDetails.class);
					baseBean.setData(bkDetail);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return baseBean;
	}
	
	
	/**
	 * Places an order and returns the response mapped straight to BgtBean, with no post-processing
	 * of its data.
	 */
	public static BgtBean bigshotaddorder(String routeid,String bigshotcode,String uid) {
		HttpPost httpRequest = new HttpPost("https://www.tourapp.example/index.php/mobile/bigshotaddorder");
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		BgtBean baseBean = null;
		HttpClient httpclient=new DefaultHttpClient();
		try {

			// With routeid "5", bigshotcode "A1" and uid "9", this produces
			// {"routeid":"5","bigshotcode":"A1","uid":"9"}.
			String data = "{"+
					"\"routeid\":\""+routeid+"\","+
					"\"bigshotcode\":\""+bigshotcode+"\","+
					"\"uid\":\""+uid+"\""+
					"}";
			String times= CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data,times)));
			HttpEntity httpentity1=new UrlEncodedFormEntity(params,"UTF-8");
			httpRequest.setEntity(httpentity1);
			HttpResponse httpResponse=httpclient.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
			{
				String strResult=EntityUtils.toString(httpResponse.getEntity());
				baseBean = (BgtBean) JsonUtil_Zh.TowriteObject(strResult,
						BgtBean.class);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return baseBean;
	}
	
	
}
