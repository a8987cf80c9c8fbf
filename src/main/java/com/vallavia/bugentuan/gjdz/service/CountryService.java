/*
 * Loads a region list of deltas, each holding countries with their cities and groups of scenic
 * spots, either from a SharedPreferences cache or by POSTing a signed form to the city endpoint.
 * getListDelta decides where the JSON comes from, and into() turns its "data" array into Delta
 * objects. The raw response and the time it was saved are shared through one private preferences
 * file. They are written only after a response parses and its BgtBean reports success, so the
 * cache is refreshed only by a successful network call.
 */
package com.vallavia.bugentuan.gjdz.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.gjdz.bean.City;
import com.vallavia.bugentuan.gjdz.bean.Country;
import com.vallavia.bugentuan.gjdz.bean.Delta;
import com.vallavia.bugentuan.gjdz.bean.Jds;
import com.vallavia.bugentuan.gjdz.bean.ScenceSpot;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.util.ArrayList;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryService {
	    /**
	     * Name of the private preferences file that holds both cache entries below.
	     */
	    static final String SharedPreferences_xml = "SharedPreferences_xml" ;
	    /**
	     * Key for the save time in epoch milliseconds, stored as a string and read back with
	     * Long.parseLong.
	     */
	    static final String  SharedPreferences_tiem = "SharedPreferences_time" ;
	    /**
	     * Key for the full raw response string, which is parsed again on a cache hit.
	     */
	    static final String SharedPreferences_city = "SharedPreferences_city";
	    
	    /**
	     * JSON keys read by into(); COUNTRY names the inner array under both the "countries" and
	     * "jd" objects.
	     */
	    static final String JDS = "jds" ;
	    static final String ID = "id";
	    static final String CONTINENTID = "continentid";
	    static final String COUNTRYID = "countryid" ;
	    static final String INITIALS  = "initials"  ;
	    static final String NAMECN = "namecn" ;
	    static final String CITYID = "cityid";
	    static final String CITIES = "cities";
	    static final String COUNTRY="country";
	    static final String COUNTRIES = "countries";
	    static final String JD= "jd";
	    
	    static final String scencespot = "scencespot";
	    static final String scencespotcountryname = "countryname";
	    
	    public static List<Country> getCountry(int fid){
	    	return null;}
	    public static List<Country> getCity(int fid){
	    	return null;}
	    /**
	     * Returns the parsed list, or null when the JSON has no "data" key, the request fails or
	     * returns a non-200 status, or parsing throws before into() assigns. The context is used
	     * only to open the preferences file.
	     */
	    public static List<Delta> getListDelta(String address,Context context){
			List<Delta> list = null;
			 SharedPreferences xml = context.getSharedPreferences(SharedPreferences_xml, Context.MODE_PRIVATE);
		        // A missing timestamp becomes 0, which makes the age far larger than the window
		        // and forces the network branch; a non-numeric value makes parseLong throw outside
		        // any catch here.
		        String timestr = SharedPreferencesUtil.getSharedPreferencesUtil().getString(SharedPreferences_tiem, xml);
		        long time = 0;
		        BgtBean bgtBean = null;
		        if (timestr == null) {
		        	time = 0;
		        } else {
		            time = Long.parseLong(timestr);
		        }
		        // the cached city list is reused for ten minutes
		        if (System.currentTimeMillis() - time < 10 * 60 * 1000) {
		            // Even inside the window, a missing response string falls through to a fresh
		            // request.
		            if (SharedPreferencesUtil.getSharedPreferencesUtil().getString(SharedPreferences_city, xml) != null) {
		                String strjson = SharedPreferencesUtil.getSharedPreferencesUtil().getString(SharedPreferences_city, xml);
		                try {
		                	JSONObject jsStr = new JSONObject(strjson.toString());
		                	// Without a "data" key, into() is skipped and the method returns null;
		                	// the BgtBean parsed next is not used further on this path.
		                	if(jsStr.has("data")){
		                	 list = into(jsStr);
		                	}
		                	bgtBean= JsonUtil.CoverToObject(jsStr.toString(), BgtBean.class);
		                } catch (JSONException e) {
		                    e.printStackTrace();
		                }
		            } 
		            else {
		                try {
		                	// Form body of three fields: a fixed data JSON asking for id 0, the
		                	// current time from CalendarUtil, and an MD5 sign computed from those
		                	// two values, so the three must be sent as a matching set.
		                	HttpPost httpRequest =new HttpPost("https://www.api.example/index.php/mobile/city");
		            	List<NameValuePair> params = new ArrayList<NameValuePair>();
		        		String data = "{\"id\":0}";
		        		String time1 = CalendarUtil.getTime();
		        		String sign = Md5.getMD5(data, time1);
		                params.add(new BasicNameValuePair("data", data));
		        		params.add(new BasicNameValuePair("time", time1));
		        		params.add(new BasicNameValuePair("sign", sign));
		                HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
		                httpRequest.setEntity(httpentity);
		                // A new client is built per call, and the finally block shuts its
		                // connection manager down whether execute succeeds or throws.
		                HttpClient httpclient = new DefaultHttpClient();
		                try {
		                HttpResponse httpResponse = httpclient.execute(httpRequest);
		                // Any status other than 200 leaves list null and leaves the cache
		                // untouched.
		                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
		                	String strResult = EntityUtils.toString(httpResponse.getEntity());
		                	JSONObject jsStr = new JSONObject(strResult);
		                	if(jsStr.has("data")){
		       			    list = into(jsStr);
		                	}
		              
		                    bgtBean= JsonUtil.CoverToObject(jsStr.toString(), BgtBean.class);
				   		    // Saving the new time restarts the ten-minute window; a response that
				   		    // parses but does not report success is returned without being cached.
				   		    if (bgtBean.isSuccess()) {
				   		        SharedPreferencesUtil.getSharedPreferencesUtil().saveString(strResult,SharedPreferences_city,xml);
				   		    	SharedPreferencesUtil.getSharedPreferencesUtil().saveString(System.currentTimeMillis(),SharedPreferences_tiem, xml);
				   		    } 		                	
		                	
		                }
		                } finally {
		                	httpclient.getConnectionManager().shutdown();
		                }
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		            }
		        } else {
		            // The stale-cache branch sends the same signed request and caches the result
		            // under the same success rule.
		            try {
		            HttpPost httpRequest =new HttpPost("https://www.api.example/index.php/mobile/city");
	            	List<NameValuePair> params = new ArrayList<NameValuePair>();
	        		String data = "{\"id\":0}";
	        		String time1 = CalendarUtil.getTime();
	        		String sign = Md5.getMD5(data, time1);
	                params.add(new BasicNameValuePair("data", data));
	        		params.add(new BasicNameValuePair("time", time1));
	        		params.add(new BasicNameValuePair("sign", sign));
		                HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
		                httpRequest.setEntity(httpentity);
		                HttpClient httpclient = new DefaultHttpClient();
		                try {
		                HttpResponse httpResponse = httpclient.execute(httpRequest);
		                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
		                	String strResult = EntityUtils.toString(httpResponse.getEntity());
		                	JSONObject jsStr = new JSONObject(strResult);
		                	if(jsStr.has("data")){
		                		   			    list = into(jsStr);
		                	}
		                    bgtBean= JsonUtil.CoverToObject(jsStr.toString(), BgtBean.class);
				   		    if (bgtBean.isSuccess()) {
				   		        SharedPreferencesUtil.getSharedPreferencesUtil().saveString(strResult,SharedPreferences_city,xml);
				   		    	SharedPreferencesUtil.getSharedPreferencesUtil().saveString(System.currentTimeMillis(),SharedPreferences_tiem, xml);
				   		    	
				   		    } 		
		                }
		                } finally {
		                	httpclient.getConnectionManager().shutdown();
		                }
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		        }

			return list;
	    }
	    
	    /**
	     * Builds one Delta per element of the "data" array, which is read as a string and parsed
	     * again as a JSONArray. Raw types are used, so element types are not checked. A
	     * JSONException ends parsing: the method then returns the deltas completed so far, or null
	     * if "data" itself could not be parsed.
	     */
	    static List into(JSONObject jsStr){
	    	List list = null;
	    	try {
	    		JSONArray jsonarray =new JSONArray(jsStr.getString("data"));
	    	    list = new ArrayList<Delta>();
	    	    
	    	    for (int s = 0; s < jsonarray.length(); s++) {
	    	    	List country = new ArrayList<Country>();
	    	    	List scenceSpotList = new ArrayList<Jds>();
	    	    	Delta delta = new Delta();
	    	    	
					JSONObject jsonObject = jsonarray.getJSONObject(s);
					// These six fields are read with getString, so any missing one throws and
					// stops the whole parse, not just this element.
					delta.setId(jsonObject.getString(ID));
					delta.setCountryid(jsonObject.getString(COUNTRYID));
					delta.setContinentid(jsonObject.getString(CONTINENTID));
					delta.setInitials(jsonObject.getString(INITIALS));
					delta.setNamecn(jsonObject.getString(NAMECN));
					delta.setCityid(jsonObject.getString(CITYID));
					
					// The countries object holds its array under "country"; each entry gets the
					// same six required fields as the delta.
					if (jsonObject.has(COUNTRIES)) {
						JSONObject JSONcountries = jsonObject.getJSONObject(COUNTRIES);
						JSONArray jsonarrayCountry = JSONcountries.getJSONArray(COUNTRY);
						for (int j = 0; j < jsonarrayCountry.length(); j++) 
						{
							Country countries = new Country();
    	    		        List city = new ArrayList<City>();
    					    countries.setId(jsonarrayCountry.getJSONObject(j).getString(ID));
    					    countries.setCountryid(jsonarrayCountry.getJSONObject(j).getString(COUNTRYID));
    					    countries.setContinentid(jsonarrayCountry.getJSONObject(j).getString(CONTINENTID));
    					    countries.setInitials(jsonarrayCountry.getJSONObject(j).getString(INITIALS));
    					    countries.setNamecn(jsonarrayCountry.getJSONObject(j).getString(NAMECN));
    					    countries.setCityid(jsonarrayCountry.getJSONObject(j).getString(CITYID));
    					    // A country without "cities" still gets an empty list rather than
    					    // null; each city object is converted through JsonUtil.
    					    if (jsonarrayCountry.getJSONObject(j).has(CITIES)) {
    		                    
								JSONArray jsonarrayCities= jsonarrayCountry.getJSONObject(j).getJSONArray(CITIES);
    							for (int i = 0; i < jsonarrayCities.length(); i++) {
    							city.add(JsonUtil.CoverToObject(jsonarrayCities.get(i).toString(), City.class));
    							}
    							 
    						}
    					    countries.setCities(city);
    					    country.add(countries);
						 	 }
    					 }

					
					// The "jd" object also keeps its array under "country", but here each field is
					// set only if present, so missing keys leave the Jds defaults instead of
					// failing.
					if (jsonObject.has(JD)) {
						JSONObject JSONjds = jsonObject.getJSONObject(JD);
						JSONArray jsonJd= JSONjds.getJSONArray(COUNTRY);
						for(int i=0;i<jsonJd.length();i++){
							List scenceSpot =new ArrayList<ScenceSpot>();
							Jds scenceSpot1 = new Jds();
							if(jsonJd.getJSONObject(i).has(ID))
								scenceSpot1.setId(jsonJd.getJSONObject(i).getString(ID));
							if(jsonJd.getJSONObject(i).has(COUNTRYID))
								scenceSpot1.setCountryid(jsonJd.getJSONObject(i).getString(COUNTRYID));
							if(jsonJd.getJSONObject(i).has(CONTINENTID))
								scenceSpot1.setContinentid(jsonJd.getJSONObject(i).getString(CONTINENTID));
							if(jsonJd.getJSONObject(i).has(INITIALS))
								scenceSpot1.setInitials(jsonJd.getJSONObject(i).getString(INITIALS));
							if(jsonJd.getJSONObject(i).has(NAMECN))
								scenceSpot1.setNamecn(jsonJd.getJSONObject(i).getString(NAMECN));
							if(jsonJd.getJSONObject(i).has(CITYID))
								scenceSpot1.setCityid(jsonJd.getJSONObject(i).getString(CITYID));
							// setJds is called once per converted spot with the same list. When
							// "jds" is absent or empty it is never called, so that field keeps its
							// default.
							if(jsonJd.getJSONObject(i).has(JDS)){
								
								JSONArray jsonScenceSpot = jsonJd.getJSONObject(i).getJSONArray(JDS);
							    for(int j=0;j<jsonScenceSpot.length();j++){
							    	scenceSpot.add(JsonUtil.CoverToObject(jsonScenceSpot.get(j).toString(), ScenceSpot.class));
							    	scenceSpot1.setJds(scenceSpot);
							    }
							}
							
							scenceSpotList.add(scenceSpot1);
						}

					}
					// A delta without "countries" or "jd" still receives empty lists.
					delta.setCountries(country);
					delta.setJd(scenceSpotList);

					// A delta is added only after all of its nested parsing succeeds, so an
					// element that fails partway is dropped along with the rest of the array.
					list.add(delta);
	    	    }
			} catch (JSONException e) {
				e.printStackTrace();
			}

		
	    	return list;
	    	
	    } 
	    
	    
}
