/*
 * Wraps three form-encoded HTTP POST calls: a translation through the Baidu translate API and two
 * list lookups on the tour service endpoint. Each call builds its own DefaultHttpClient and shuts
 * its connection manager down in finally. Exceptions are caught and printed, and each call returns
 * null on a non-200 status or on a failure before its bean is built. The two list calls share one
 * request shape: data, time, and a sign that Md5.getMD5 derives from both.
 */
package com.vallavia.bugentuan.interpret.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.interpret.bean.IatEntocn;
import com.vallavia.bugentuan.interpret.bean.IatScene;
import com.vallavia.bugentuan.interpret.bean.InterpretBean;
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
import org.json.JSONObject;

public class InterpretService {
	
	/**
	 * When from equals to, no request is made and both src and dst are q; otherwise it returns the
	 * first trans_result entry of the reply, or null.
	 */
	public static InterpretBean Translation(String client_id,String q,String from,String to) throws Exception{
		InterpretBean interpretBean=null;
		if(from.equals(to)){
			interpretBean=new InterpretBean();
			interpretBean.setSrc(q);
			interpretBean.setDst(q);
			return interpretBean;
		}
		HttpPost request = new HttpPost("http://openapi.baidu.com/public/2.0/bmt/translate");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("client_id", client_id));
		params.add(new BasicNameValuePair("q", q));
		params.add(new BasicNameValuePair("from", from));
		// 粤语先译成中文
		if(from.equals("yue")){
			params.add(new BasicNameValuePair("to", "zh"));
		}else
			params.add(new BasicNameValuePair("to", to));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params,"UTF-8");
			request.setEntity(httpentity);
			HttpResponse response = httpclient.execute(request);
			if (response.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject json=new JSONObject(strResult);
				interpretBean=new InterpretBean();
				// Only the first trans_result entry is read; any further entries are dropped.
				interpretBean.setSrc(((JSONObject)json.getJSONArray("trans_result").get(0)).getString("src"));
				interpretBean.setDst(((JSONObject)json.getJSONArray("trans_result").get(0)).getString("dst"));
			}
			if(from.equals("yue")){
				if(!to.equals("zh")){
					// Recursion stops after one level because from is now zh; this call translates
					// the Mandarin result of the first step, and the row keeps what was said. When
					// to is zh, the first result is kept.
					interpretBean=Translation(client_id, interpretBean.getDst(), "zh", to);
					interpretBean.setSrc(q);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a reply without trans_result, makes the method return null.
			interpretBean=null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return interpretBean;
	}
	public static BgtBean scenelist() throws Exception{
		BgtBean bgtBean=null;
		HttpPost request = new HttpPost("https://www.tourservice.example/index.php/mobile/scenelist");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// data is empty for this call but is still sent and signed together with the timestamp.
		String data="";
		String times=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", times));
		params.add(new BasicNameValuePair("sign",Md5.getMD5(data, times)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			
			HttpEntity httpentity = new UrlEncodedFormEntity(params,"UTF-8");
			request.setEntity(httpentity);
			HttpResponse response = httpclient.execute(request);
			if (response.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				IatScene[] iatScene=null;
				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject json=new JSONObject(strResult);
				// The data array is bound on its own into typed IatScene objects, then the whole
				// reply is bound to BgtBean, and its data is replaced with that typed list.
				if(json.has("data")){
					iatScene=(IatScene[])JsonUtil_Zh.TowriteObject(json.getString("data"),IatScene[].class);
				}
				List<IatScene> listIatScene=Arrays.asList(iatScene);
				bgtBean=(BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
				if(bgtBean != null){
					bgtBean.setData(listIatScene);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return bgtBean;
	}
	public static BgtBean entocnlist(String id) throws Exception{
		BgtBean bgtBean=null;
		HttpPost request = new HttpPost("https://www.tourservice.example/index.php/mobile/entocnlist");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The scene id is wrapped in a one-field JSON object: id 12 gives {"sceneid":"12"}.
		String data="{\"sceneid\":\""+id+"\"}";
		String times=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", data));
		params.add(new BasicNameValuePair("time", times));
		// The sign covers the same data string and timestamp that go out in the other two fields.
		params.add(new BasicNameValuePair("sign",Md5.getMD5(data, times)));
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpEntity httpentity = new UrlEncodedFormEntity(params,"UTF-8");
			request.setEntity(httpentity);
			HttpResponse response = httpclient.execute(request);
			if (response.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
				IatEntocn[] iatEntocn=null;
				String strResult = EntityUtils.toString(response.getEntity());
				JSONObject json=new JSONObject(strResult);
				if(json.has("data")){
					iatEntocn=(IatEntocn[])JsonUtil_Zh.TowriteObject(json.getString("data"),IatEntocn[].class);
				}
				// As in scenelist, the typed IatEntocn list replaces whatever data BgtBean bound
				// from the whole reply.
				List<IatEntocn> listIatEntocn=Arrays.asList(iatEntocn);
				bgtBean=(BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
				if(bgtBean != null){
					bgtBean.setData(listIatEntocn);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		return bgtBean;
	}
}
