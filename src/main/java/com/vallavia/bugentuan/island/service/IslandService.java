/*
 * Wraps calls to the island travel server's mobile endpoints. Each method creates its own
 * DefaultHttpClient, posts a UTF-8 form and, on HTTP 200, converts the JSON reply into a BgtBean;
 * the lookup methods then replace its data with a typed value parsed separately from the reply's
 * "data" field, while the order methods blank that field instead. Signed calls send three form
 * fields: data (a JSON string), time (from CalendarUtil.getTime()) and sign (Md5.getMD5 over data
 * and time). Exceptions inside the try block are printed and yield null, as does any status other
 * than 200. The client's connection manager is shut down in finally on every path.
 */
package com.vallavia.bugentuan.island.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.island.bean.Air;
import com.vallavia.bugentuan.island.bean.DistanceBean;
import com.vallavia.bugentuan.island.bean.Island;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.bean.JiudianList;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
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

public class IslandService {
	/***
	 * 获取群岛
	 * @return
	 */
	public static BgtBean getArchipelagos(){
		BgtBean bgt = null;
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/archipelagos");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HttpClient httpclient = new DefaultHttpClient();
        try{
            // Posts an empty form: this endpoint is called without data, time or sign fields.
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                Island[] items = null;
                if(json.has("data")){
            	   // The reply's data text is converted on its own into an Island array, because
            	   // the generic BgtBean conversion below cannot know the element type; a reply
            	   // without a data field leaves items null.
            	   items=(Island[])JsonUtil_Zh.TowriteObject(json.getString("data"),Island[].class);
                }
                // The whole reply is converted afterwards and its data overwritten with the typed
                // list, or with null when the reply had no data field.
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
                if(bgt!=null){
                	bgt.setData(items==null ? null : Arrays.asList(items));
                }
            }
        } 
        catch (Exception e) {  
            // Any exception, including a reply that is not valid JSON, is only printed here, and
            // the method returns null.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, so each call releases the connections of the
            // client it created.
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	/**
	 * 根据群岛id 查找附近酒店
	 * @param id
	 * @return
	 */
	public static BgtBean getisland_jd(String id){
		BgtBean bgt = null;
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/hotel");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HttpClient httpclient = new DefaultHttpClient();
        try{
        	// Builds the payload by concatenation, e.g. id 7 gives {"id":"7"}; this same string is
        	// both sent and signed.
        	String data="{\"id\":\""+id+"\"}";
			String times =CalendarUtil.getTime();
		    params.add(new BasicNameValuePair("data",data ));
		    params.add(new BasicNameValuePair("time",times ));
		    // The sign is computed from the exact data and time strings added above, so changing
		    // either after this line would make the three fields disagree.
		    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                JiudianBean items = null;
                if(json.has("data")){
            	   // Here data is converted into a single JiudianBean rather than an array, so one
            	   // hotel object is read from the reply.
            	   items=(JiudianBean)JsonUtil_Zh.TowriteObject(json.getString("data"),JiudianBean.class);
                }
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
                if(bgt!=null){
                	// Only set when the whole-reply conversion produced a bean; items may still be
                	// null if the reply had no data.
                	bgt.setData(items);
                }
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	/**
	 * 根据旅游产品id 查找附近酒店
	 * @param id
	 * @return
	 */
	public static BgtBean getisland_jds(String id){
		BgtBean bgt = null;
		// Same signed {"id":...} request shape as getisland_jd, sent to the islandlist endpoint.
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/islandlist");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        HttpClient httpclient = new DefaultHttpClient();
        try{
        	String data="{\"id\":\""+id+"\"}";
			String times =CalendarUtil.getTime();
		    params.add(new BasicNameValuePair("data",data ));
		    params.add(new BasicNameValuePair("time",times ));
		    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                JiudianList[] items = null;
                if(json.has("data")){
            	   // The data field is read as an array of JiudianList entries.
            	   items=(JiudianList[])JsonUtil_Zh.TowriteObject(json.getString("data"),JiudianList[].class);
                }
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
                if(bgt!=null){
                	// A missing data field leaves data null; otherwise the array is wrapped by
                	// Arrays.asList as a fixed-size list.
                	if(items==null){
                		bgt.setData(items);
                	}else{
                		bgt.setData(Arrays.asList(items));
                	}
                }
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();  
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	/**
	 * 把订单信息传到服务器
	 * @param order
	 * @return
	 */
	public static BgtBean sendIslanOrder(Island_Order order) throws Exception{
		BgtBean bgt = null;
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/addorder");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
    	// The order is serialized before the try block, so an exception here propagates to the
    	// caller instead of being caught below.
    	String data=JsonUtil_Zh.writeObject(order);
		String times =CalendarUtil.getTime();
	    params.add(new BasicNameValuePair("data",data ));
	    params.add(new BasicNameValuePair("time",times ));
	    // The signature covers the serialized order and the time string exactly as they are sent.
	    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));

        HttpClient httpclient = new DefaultHttpClient();
        try{
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                if(json.has("data")){
            	   // Whatever data the server returns is replaced by an empty string before
            	   // conversion, so the reply's data payload is not mapped into the bean.
            	   json.put("data", "");
                }
                // The modified JSONObject is re-serialized and converted, not the raw reply text.
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(json.toString(),BgtBean.class);
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	/**
	 * 距离群岛
	 * @param ids 群岛id
	 * @return
	 */
	public static BgtBean distanceIsland(Map ids) throws Exception{
		BgtBean bgt = null;
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/selectisland");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The map of ids is serialized as the JSON data, so its keys become the field names sent
        // to the server.
        String data=JsonUtil_Zh.writeObject(ids);
        String times =CalendarUtil.getTime();
        params.add(new BasicNameValuePair("data",data ));
	    params.add(new BasicNameValuePair("time",times ));
	    // Serialization and signing happen outside the try block, so failures there reach the
	    // caller.
	    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));
        HttpClient httpclient = new DefaultHttpClient();
        try{
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                DistanceBean[] items = null;
                if(json.has("data")){
            	   // Distances arrive as an array of DistanceBean; the array itself, not a list,
            	   // is stored as data.
            	   items=(DistanceBean[])JsonUtil_Zh.TowriteObject(json.getString("data"),DistanceBean[].class);
                }
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(strResult,BgtBean.class);
                bgt.setData(items);
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();  
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	public static final String ZHUANFIE="zj";//转机
	public static final String ZHIFEI="zf";//直飞
	public static BgtBean getHangban(String id,String datatiem) {
		BgtBean bgt = null;
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/archipelagosair");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<Air> air = new ArrayList<Air>();
        HttpClient httpclient = new DefaultHttpClient();
        try{
    		// Sends id and date together, e.g. id 3 and date d give {"id":"3","date":"d"}; the
    		// date string is passed through unchanged.
    		String data= "{\"id\":\""+id+"\",\"date\":\""+datatiem+"\"}";
    		String times =CalendarUtil.getTime();
		    params.add(new BasicNameValuePair("data",data ));
		    params.add(new BasicNameValuePair("time",times ));
		    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                Air[] airs = null;
                if(json.has("data")){
            	   airs=(Air[])JsonUtil_Zh.TowriteObject(json.getString("data"),Air[].class);
                }
                 // Unlike the other methods, the reply is converted with JsonUtil.CoverToObject
                 // from the JSONObject's own serialization; data is then set to the Air array.
                 bgt = JsonUtil.CoverToObject(json.toString(), BgtBean.class);
                 bgt.setData(airs);
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();  
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
	/**
	 * 把订单信息传到服务器
	 * @param order
	 * @return
	 */
	public static BgtBean sendOrder(Island_Order order) throws Exception{
		BgtBean bgt = null;
		// Posts to the same addorder endpoint as sendIslanOrder, with the same signing and reply
		// handling.
		HttpPost httpRequest =new HttpPost("https://www.island-travel.example/index.php/mobile/addorder");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
    	// Serialized outside the try block as in sendIslanOrder, so a conversion failure reaches
    	// the caller.
    	String data=JsonUtil_Zh.writeObject(order);
		String times =CalendarUtil.getTime();
	    params.add(new BasicNameValuePair("data",data ));
	    params.add(new BasicNameValuePair("time",times ));
	    params.add(new BasicNameValuePair("sign",Md5.getMD5(data,times)));

        HttpClient httpclient = new DefaultHttpClient();
        try{
            HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            { 
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                JSONObject json=new JSONObject(strResult);
                if(json.has("data")){
            	   // The server's data is blanked here too before conversion, as in
            	   // sendIslanOrder.
            	   json.put("data", "");
                }
                bgt = (BgtBean)JsonUtil_Zh.TowriteObject(json.toString(),BgtBean.class);
            }
        } 
        catch (Exception e) {  
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
		return bgt;
	}
}
