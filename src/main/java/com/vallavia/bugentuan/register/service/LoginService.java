/*
 * Sends account requests to the server and keeps the logged-in user both in a static field and in
 * private SharedPreferences. Most methods serialize a map to JSON, take a timestamp from
 * CalendarUtil, compute a signature from both with Md5.getMD5, and post the three as form fields
 * data, time and sign. Each request uses its own HttpClient, which is shut down in finally. Login,
 * register and Three_register turn the reply's data object into the static User, store its raw
 * JSON under userdata, and blank data before converting the rest to a BgtBean. Network and parse
 * errors are printed and become a null return rather than being thrown.
 */
package com.vallavia.bugentuan.register.service;

import Json.JsonUtil_Zh;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.util.MapToJson;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.SendfileBean;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.SocketHttpRequester;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.io.File;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * This class is a manager for Account creation, login, log off, and retrieving
 * the current account information.
 */
public class LoginService {
	/**
	 * Name of the private preferences file that holds the stored user.
	 */
	public static final String USERXML = "userxml";
	/**
	 * Same value as the key literal passed to saveString and deleteString below.
	 */
	public static final String USERXML_NAME = "userdata";
	/**
	 * Current user for the process. Login, register and Three_register set it, closeUser clears
	 * it, and setUser lets callers replace it.
	 */
	static User user = null;
	/**
	 * Sent as the device field by Login, register and Three_register.
	 */
	final static int DEVICE=2;
	public static User getUser() {
		return user;
	}
	public static void setUser(User user) {
		LoginService.user = user;
	}
	/**
	 * The current user is passed to deleteString before the field is cleared, so the order of
	 * these two steps matters; the method always returns null.
	 */
	public static User closeUser(Context context){
		SharedPreferences userxml = context.getSharedPreferences(USERXML,
				Context.MODE_PRIVATE);
		SharedPreferencesUtil.getSharedPreferencesUtil().deleteString(user,"userdata",
				userxml);
		user=null;
		return user;
	}
 
	/**
	 * Returns null when the reply status is not 200 or on any exception. The token argument goes
	 * out as the token field next to username, passwd and device.
	 */
	public static BgtBean Login(String username, String passwd,String toten_id,Context context)throws Exception {
		BgtBean bgtBean= null;  
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost("https://www.shop.example/index.php/mobile/login");  
		    //这是一个提交参数的聚合  
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		Map map=new HashMap();
		map.put("username",username);
		map.put("passwd",passwd);
		map.put("token",toten_id);
		map.put("device",DEVICE);
		// The signature covers this exact JSON string together with the time, so both must be
		// posted exactly as passed to getMD5.
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json));
		params.add(new BasicNameValuePair("time",time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));
		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数       
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串 
				String strResult=EntityUtils.toString(httpResponse.getEntity());    
				JSONObject jsonob = new JSONObject(strResult);
				if(jsonob.has("data")){
				// This call maps the data object with JsonUtil_Zh. It keeps the parsed user in the
				// static field and the same raw data JSON in preferences.
				user=(User) JsonUtil_Zh.TowriteObject(jsonob.getString("data").toString(),User.class);				
				SharedPreferences userxml = context.getSharedPreferences(USERXML,
						Context.MODE_PRIVATE);
				SharedPreferencesUtil.getSharedPreferencesUtil().saveString(jsonob.getString("data").toString(),"userdata",
						userxml);
				// data is replaced by an empty string before conversion, so the returned BgtBean
				// holds no user data and callers read the user through getUser().
				jsonob.put("data", "");
				}
				// Runs whether or not the reply had a data key, so a reply without one still
				// becomes a BgtBean carrying the server's other fields.
				bgtBean=JsonUtil.CoverToObject(jsonob.toString(), BgtBean.class);
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			// Each call makes its own client, so its connection manager is shut down here whether
			// the request succeeded or not.
			httpclient.getConnectionManager().shutdown();
		}   
		return bgtBean;
		
	}

	
	/**
	 * Same flow as Login, with the mobile number and the verification code sent as mobile and
	 * code. The data object is mapped with JsonUtil.CoverToObject instead of JsonUtil_Zh.
	 */
	public static BgtBean register(String mobile, String passwd,String verification,String toten_id,Context context)throws Exception {
		BgtBean bugentuan=null;
		HttpPost httpRequest = new HttpPost( 
		"https://www.shop.example/index.php/mobile/useradd");  
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		Map map=new HashMap();
		   map.put("mobile",mobile);
		   map.put("passwd", passwd);
		   map.put("code",verification);
		   map.put("token", toten_id);
		   map.put("device",DEVICE);
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		   params.add(new BasicNameValuePair("data",json ));
		   params.add(new BasicNameValuePair("time",time ));
		   params.add(new BasicNameValuePair("sign",Md5.getMD5(json, time)));

		   
		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串   				
				String strResult=EntityUtils.toString(httpResponse.getEntity()); 
				JSONObject jsonob = new JSONObject(strResult);
				if(jsonob.has("data")){
				user=JsonUtil.CoverToObject(jsonob.getString("data").toString(),User.class);
				SharedPreferences userxml = context.getSharedPreferences(USERXML,
							Context.MODE_PRIVATE);
				SharedPreferencesUtil.getSharedPreferencesUtil().saveString(jsonob.getString("data").toString(),"userdata",
					userxml);
				jsonob.put("data", "");
				}
				bugentuan=JsonUtil.CoverToObject(jsonob.toString(), BgtBean.class);				
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return bugentuan;
		
	}
	/**
	 * Sends a mobile number and code for checking without touching the static or stored user. The
	 * whole reply is mapped to BgtBean through JsonUtil_Zh.
	 */
	public static BgtBean checkcode(String mobile, String code)throws Exception {
		BgtBean bugentuan=null;
		HttpPost httpRequest = new HttpPost(   
		"https://www.shop.example/index.php/mobile/checkcode");  
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		Map<String,String> map=new HashMap<String,String>();
		map.put("mobile",mobile);
		map.put("code", code);
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data",json));
		params.add(new BasicNameValuePair("time",time));
		params.add(new BasicNameValuePair("sign",Md5.getMD5(json, time)));
		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串    
			String strResult=EntityUtils.toString(httpResponse.getEntity()); 
			// A reply with a status other than 200 leaves bugentuan null.
			bugentuan=(BgtBean)JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return bugentuan;
		
	}
	
	/**
	 * Sends only the mobile number. It returns the parsed reply on a 200 status and null in every
	 * other case.
	 */
	public static BgtBean getVerification(String mobile)throws Exception {
		HttpPost httpRequest = new HttpPost(   
		 "https://www.shop.example/index.php/mobile/sendregistcode");  
		 List <NameValuePair> params=new ArrayList<NameValuePair>();  
		 Map<String,String> map=new HashMap<String,String>();
		 map.put("mobile",mobile);
		 String json=MapToJson.maptojson((HashMap)map);
		 String time=CalendarUtil.getTime();
		 params.add(new BasicNameValuePair("data",json));
		 params.add(new BasicNameValuePair("time",time));
		 params.add(new BasicNameValuePair("sign",Md5.getMD5(json, time)));
		 //取得默认的HttpClient    
		 HttpClient httpclient=new DefaultHttpClient();    
		 try{  
			 //发送请求参数    
			 HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			 //发出HTTP request    
			 httpRequest.setEntity(httpentity);    
			 //取得HttpResponse    
			 HttpResponse httpResponse=httpclient.execute(httpRequest);    
			 //HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串    
				String strResult=EntityUtils.toString(httpResponse.getEntity()); 
				return JsonUtil.CoverToObject(strResult, BgtBean.class);
				
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		 return null;
	}
	/**
	 * The caller's map must be a HashMap because of the cast below. It is changed in place: device
	 * is added before serializing, so the caller sees that key afterwards.
	 */
	public static BgtBean Three_register(Map map,Context context)throws Exception {
		BgtBean bugentuan=null;
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost(  
		"https://www.shop.example/index.php/mobile/weibo");  
		//这是一个提交参数的聚合    
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		 map.put("device",DEVICE);
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json ));
		params.add(new BasicNameValuePair("time", time ));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));

		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串    
				String strResult=EntityUtils.toString(httpResponse.getEntity());   
				JSONObject jsonob = new JSONObject(strResult);
				if(jsonob.has("data")){
				// Same storing step as register: the static user, the userdata preference, then a
				// blanked data field.
				user=JsonUtil.CoverToObject(jsonob.getString("data").toString(),User.class);
				SharedPreferences userxml = context.getSharedPreferences(USERXML,
									Context.MODE_PRIVATE);
				SharedPreferencesUtil.getSharedPreferencesUtil().saveString(jsonob.getString("data").toString(),"userdata",
						userxml);
					jsonob.put("data", "");
				}
				bugentuan=JsonUtil.CoverToObject(jsonob.toString(), BgtBean.class);	
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		
		return bugentuan;
		
	}
	/**
	 * Posts the caller's map unchanged and returns the parsed reply; the static and stored user
	 * are left alone. The map must be a HashMap for the cast.
	 */
	public static BgtBean updatapasswd(Map map)throws Exception {
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost(  
		"https://www.shop.example/index.php/mobile/editpwd");  
		//这是一个提交参数的聚合    
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json ));
		params.add(new BasicNameValuePair("time", time ));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));

		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串   				
				String strResult=EntityUtils.toString(httpResponse.getEntity());   				
				return JsonUtil.CoverToObject(strResult, BgtBean.class);
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return null;
		
	}
	/**
	 * Same request shape as updatapasswd, sent to the backpwd_code endpoint; it returns the parsed
	 * reply or null.
	 */
	public static BgtBean fogitpasswd(Map map)throws Exception {
		
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost(  
		"https://www.shop.example/index.php/mobile/backpwd_code");  
		//这是一个提交参数的聚合    
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json ));
		params.add(new BasicNameValuePair("time", time ));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));

		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串   				
				String strResult=EntityUtils.toString(httpResponse.getEntity());   				
				return JsonUtil.CoverToObject(strResult, BgtBean.class);
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return null;
		
	}
 
	/**
	 * Signs the JSON of the whole User object instead of a map, so every User field, token
	 * included, goes into data.
	 */
	public static BgtBean updatauser(User user,Context context)throws Exception {
	
		 
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost(  
		"https://www.shop.example/index.php/mobile/userinfo");  
		//这是一个提交参数的聚合    
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		String json=JsonUtil.writeAsString(user);
		
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json ));
		params.add(new BasicNameValuePair("time", time ));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));

		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串  
				String strResult=EntityUtils.toString(httpResponse.getEntity());   				
				BgtBean bgtBean=   JsonUtil.CoverToObject(strResult, BgtBean.class);
					// On a 200 reply the sent JSON is saved as the stored user whatever the reply
					// says. The static user field is not updated here.
					SharedPreferences userxml = context.getSharedPreferences(USERXML,
							Context.MODE_PRIVATE);
					SharedPreferencesUtil.getSharedPreferencesUtil().saveString(json,"userdata",
							userxml);
					
					return bgtBean;
				}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return null;
		
	}
	
	
	 /**
	  * Uploads one file through SocketHttpRequester. Unlike the other calls it sends no time or
	  * sign field, only data holding JSON with the user id and the file name.
	  */
	 public static BgtBean uploadFile(String userid,File uploadFile){		 

         BgtBean fileuOrder =null; 
         
         Map<String,String> temp=null;
         Map<String,String> params=new HashMap<String,String>();
         params.put("userid", userid);
         params.put("data", uploadFile.getName());
		 temp=new HashMap<String,String>();
		 // The inner map's JSON becomes the value of the outer data field. For example, a user id
		 // and file name end up as one JSON string under data.
		 temp.put("data",MapToJson.maptojson((HashMap)params));

         // The file's own name is used as the form file name, with jpg and
         // application/octet-stream passed as the other two arguments.
         SendfileBean formfile = new SendfileBean(uploadFile.getName(),uploadFile,"jpg",        
                 "application/octet-stream");
         try {        
        	 //SocketHttpRequester负责发送请求
             String response = SocketHttpRequester.post("https://www.shop.example/index.php/mobile/userimage_upload",temp,formfile);        
            // Any exception, including a reply that fails to map, leaves the result null.
            fileuOrder = (BgtBean) JsonUtil_Zh.TowriteObject(response,BgtBean.class);	
            System.out.println(fileuOrder);
        
         } catch (Exception e) {        
             e.printStackTrace();   
         }     
         return fileuOrder;

     }
	 /**
	  * Sends a mobile number for checking. It returns the parsed reply on a 200 status and null
	  * otherwise, without touching the stored user.
	  */
	 public static BgtBean checkmobile(String mobile)throws Exception {
		//创建HttpPost对象。传入的参数Servlet地址    
		HttpPost httpRequest = new HttpPost(  
		"https://www.shop.example/index.php/mobile/checkmobile");  
		//这是一个提交参数的聚合    
		List <NameValuePair> params=new ArrayList<NameValuePair>();  
		Map<String,String> map=new HashMap<String,String>();
		map.put("mobile", mobile);
		String json=MapToJson.maptojson((HashMap)map);
		String time=CalendarUtil.getTime();
		params.add(new BasicNameValuePair("data", json ));
		params.add(new BasicNameValuePair("time",time));
		params.add(new BasicNameValuePair("sign", Md5.getMD5(json, time)));
		//取得默认的HttpClient    
		HttpClient httpclient=new DefaultHttpClient();    
		try{  
			//发送请求参数    
			HttpEntity httpentity=new UrlEncodedFormEntity(params,HTTP.UTF_8);    
			//发出HTTP request    
			httpRequest.setEntity(httpentity);    
			//取得HttpResponse    
			HttpResponse httpResponse=httpclient.execute(httpRequest);    
			//HttpStatus.SC_OK表示连接成功    
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){    
				//取得返回的字符串  
				String strResult=EntityUtils.toString(httpResponse.getEntity());   				
				return JsonUtil.CoverToObject(strResult, BgtBean.class);
			}  
			    
		}catch(Exception e){    	
			e.printStackTrace();    
		} finally {
			httpclient.getConnectionManager().shutdown();
		}   
		return null;
		
	}
}
