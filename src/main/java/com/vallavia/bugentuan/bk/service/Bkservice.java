/*
 * Posts signed form requests to a remote tour-booking backend and turns its JSON replies into
 * BgtBean results for the order list, order submission, upgrade services and route details. Each
 * request method creates its own HttpClient and sends three UTF-8 form fields: data, a timestamp
 * from CalendarUtil, and an Md5 signature over both. It parses the reply only on HTTP 200, prints
 * any exception, and shuts the client down in a finally block, so a non-200 status leaves the
 * result null. Private helpers map the nested arrays of the details reply into bean arrays and
 * lists, and getpriceinfo builds local label lists keyed by the two public constants.
 */
package com.vallavia.bugentuan.bk.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.bk.bean.Addprices;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.bean.airs;
import com.vallavia.bugentuan.bk.bean.canting;
import com.vallavia.bugentuan.bk.bean.car;
import com.vallavia.bugentuan.bk.bean.daoyou;
import com.vallavia.bugentuan.bk.bean.date;
import com.vallavia.bugentuan.bk.bean.hotel;
import com.vallavia.bugentuan.bk.bean.money;
import com.vallavia.bugentuan.bk.bean.price;
import com.vallavia.bugentuan.bk.bean.title;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.talravio.util.lang.JsonUtil;

import java.io.IOException;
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
import org.codehaus.jackson.JsonGenerationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bkservice {
	/**
	 * Map keys used by getpriceinfo: PRICEON holds the list of included items and PRICEOFF the
	 * list of items not included.
	 */
	public static String PRICEON="PRICE1";
	public static String PRICEOFF="PRICE2";
	
	/**
	 * Fetches the order list with a blank data field, which is still signed together with the
	 * timestamp; returns null on a non-200 status or on an exception thrown before the bean is
	 * built.
	 */
	public static BgtBean getBkorderList(){
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.tour-booking.example"
				+ "/index.php/mob/TcustomizeController/Customizelist");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String data="";
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			// The signature is computed from the same data and time strings that are put in the
			// form.
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data,
					times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// Rewrites bare JSON nulls that follow a colon, opening bracket or comma and
				// precede a comma, closing brace or bracket into empty strings, e.g.
				// {"a":null,"b":[null]} becomes {"a":"","b":[""]}, so the mappers see "" instead
				// of null.
				strResult = strResult.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
				JSONObject o = new JSONObject(strResult);
				// Starts as an empty array so that a reply without "data" yields an empty list
				// rather than null.
				Bkorder[] useroList = new Bkorder[0];
				if (o.has("data")) {
					useroList = (Bkorder[]) JsonUtil_Zh
							.TowriteObject(o.getString("data"),
									Bkorder[].class);
				}
				List<Bkorder> list = new ArrayList<Bkorder>(useroList.length);
				// The list is a fixed-size view backed by the array, so callers that try to add or
				// remove elements get UnsupportedOperationException.
				list=Arrays.asList(useroList);
				// The whole reply is mapped for its envelope fields first, then data is replaced
				// with the typed order list.
				b = (BgtBean) JsonUtil_Zh
						.TowriteObject(strResult, BgtBean.class);
				b.setData(list);

			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on success, non-200 and exception alike; each call owns its client, so nothing
			// is shared between calls.
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}
	/**
	 * Serializes the caller's map to JSON as the signed data field and maps the reply straight
	 * into BgtBean, without the null rewriting the other readers apply.
	 */
	public static BgtBean sendBk(Map map){
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.tour-booking.example"
				+ "/index.php/mobile/addorder");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String data=JsonUtil_Zh.writeObject(map);
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data,
					times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				b = (BgtBean) JsonUtil_Zh
						.TowriteObject(strResult, BgtBean.class);

			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return b;
	}

	/**
	 * Fetches upgrade services for one route; the payload is built by concatenation, e.g. routeid
	 * 42 gives {"routeid":"42"}.
	 */
	public static BgtBean getBkzzfw(String routeid){
		BgtBean b=null;
		HttpPost httpRequest = new HttpPost("https://www.tour-booking.example"+"/index.php/mob/TcustomizeController/getUpgradeServiceByRouteid");
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			String data=new StringBuilder("{\"routeid\":")
			.append("\"").append(routeid).append("\"").append("}")
			.toString();
			String times = CalendarUtil.getTime();
			params.add(new BasicNameValuePair("data", data));
			params.add(new BasicNameValuePair("time", times));
			params.add(new BasicNameValuePair("sign", Md5.getMD5(data,
					times)));
			HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
			httpRequest.setEntity(httpentity);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				strResult = strResult.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
				JSONArray ja;
				List<Addprices> addpriceslist;

				JSONObject jsonobjdata = new JSONObject(strResult);
				if (jsonobjdata.has("data")) {
				// Each element of the data array is itself mapped as an Addprices array and the
				// results are flattened, so [[a,b],[c]] gives a list of three.
				ja = jsonobjdata.getJSONArray("data");
				addpriceslist=new ArrayList<Addprices>();
				for (int i = 0; i < ja.length(); i++) {
						Addprices[] addprices=(Addprices[]) JsonUtil_Zh
							.TowriteObject(ja.get(i).toString(),
									Addprices[].class);
					addpriceslist.addAll(Arrays.asList(addprices));
				}

				// This runs only when "data" is present; without it b stays null.
				b = (BgtBean) JsonUtil_Zh
						.TowriteObject(strResult, BgtBean.class);
				// When the flattened list is empty, b keeps whatever data the generic mapping
				// produced.
				if (addpriceslist.size()>0) {
					b.setData(addpriceslist);
				}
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
	 * Builds BkDetails by walking the reply by hand; getString and getJSONArray throw on any
	 * missing required key, which is caught and printed, so the method then returns null.
	 */
	public static BgtBean getBkDetails(String routeid) 
			{
		BkDetails bkDetails=new BkDetails();
		BgtBean b=null;
			HttpPost httpRequest = new HttpPost("https://www.tour-booking.example"+"/index.php/mob/TcustomizeController/Customizedetail");
				
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				HttpClient httpclient = new DefaultHttpClient();
				try {
					String data=new StringBuilder("{\"routeid\":")
					.append("\"").append(routeid).append("\"").append("}")
					.toString();
					String times = CalendarUtil.getTime();
					params.add(new BasicNameValuePair("data", data));
					params.add(new BasicNameValuePair("time", times));
					params.add(new BasicNameValuePair("sign", Md5.getMD5(data,
							times)));
					HttpEntity httpentity = new UrlEncodedFormEntity(params, "UTF-8");
					httpRequest.setEntity(httpentity);
					HttpResponse httpResponse = httpclient.execute(httpRequest);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());
						JSONObject jsonobjdata = new JSONObject(strResult);
						// The data value is read as a string and parsed again as an object.
						JSONObject jsonobj = new JSONObject(jsonobjdata.getString("data"));
						
						bkDetails.setImg(jsonobj.getString("img"));
						bkDetails.setTitle(jsonobj.getString("title"));
						//行程
						JSONArray jsonArray=new JSONArray(jsonobj.getString("trip"));
						List<trip> trips=new ArrayList<trip>();
						for (int i = 0; i < jsonArray.length(); i++) {
							trip t=new trip();
							JSONObject JSONObject_trip=jsonArray.getJSONObject(i);
							 // tripimg is required in every trip entry and is copied element by
							 // element into a String array.
							 JSONArray tripimgja=JSONObject_trip.getJSONArray("tripimg");
							 String[] tripimg=new String[tripimgja.length()];
							 for (int tripimgja_int = 0; tripimgja_int < tripimgja.length(); tripimgja_int++) {
								tripimg[tripimgja_int]=tripimgja.getString(tripimgja_int);
							}
							if (JSONObject_trip.has("daytitle")) {
								t.setDaytitle(JSONObject_trip.getString("daytitle"));
							}
							if (JSONObject_trip.has("daynum")) {
								t.setDaynum(JSONObject_trip.getString("daynum"));
							}
							t.setTripimg(tripimg);
							// airs is mapped through JsonUtil.CoverToObject only when its value
							// does not read as the text null; otherwise the trip keeps no airs
							// value.
							if (!JSONObject_trip.getString("airs").equals("null")) {
								airs airs1=JsonUtil.CoverToObject(JSONObject_trip.getJSONObject("airs").toString(), airs.class);
							t.setAirs(airs1);
							}
							JSONObject JSONObject_title=JSONObject_trip.getJSONObject("title");
							title title1=new title();
							title1.setCon(JSONObject_title.getString("con"));
							// The title's t array is required and is copied into a String array
							// like tripimg.
							JSONArray JSONArrayt=JSONObject_title.getJSONArray("t");
							 String[] title_t=new String[JSONArrayt.length()];
							 for (int JSONArrayt_int = 0; JSONArrayt_int< JSONArrayt.length(); JSONArrayt_int++) {
								 title_t[JSONArrayt_int]=JSONArrayt.getString(JSONArrayt_int);
							}
							 title1.setT(title_t);
							 t.setTitle(title1);
							 //车、餐、导、酒店
							 car[] car_class=getclasscar(JSONObject_trip.getString("car"));
							 canting[] canting_class=getclasscanting(JSONObject_trip.getString("canting"));
							 daoyou[] daoyou_class=getclassdaoyou(JSONObject_trip.getString("daoyou"));
							 hotel[] hotel_class=getclasshotel(JSONObject_trip.getString("hotel"));
							 t.setCanting(canting_class);
							 t.setCar(car_class);
							 t.setDaoyou(daoyou_class);
							 t.setHotel(hotel_class);
							 trips.add(t);
						}
						bkDetails.setTrip(trips);
						//报价
						bkDetails.setQuotation_include(jsonobj.getString("quotation_include"));
						bkDetails.setQuotation_notinclude(jsonobj.getString("quotation_notinclude"));

						//签证
						bkDetails.setVisa(jsonobj.getString("visa"));
                       //日历价格
						bkDetails.setPrices(getPrices(jsonobj.getJSONArray("price")));
						//其他信息
						bkDetails.setSingleroom(jsonobj.getString("singleroom"));
						bkDetails.setFlight(jsonobj.getString("flight"));
						bkDetails.setAccommodation(jsonobj.getString("accommodation"));
						bkDetails.setAttraction(jsonobj.getString("attraction"));
						bkDetails.setTour_explain(jsonobj.getString("tour_explain"));
						
						// Sets the title again from the same key already read above, so the value
						// does not change.
						bkDetails.setTitle(jsonobj.getString("title"));
						if (jsonobj.has("days")) {
						bkDetails.setDays(jsonobj.getString("days"));
						}
						bkDetails.setCon(jsonobj.getString("con"));
						if (jsonobj.has("begin_time")) {
						// begin_time and server_time are read as ints, while end_time,
						// appoint_number and total_number stay strings; all five are optional.
						bkDetails.setBegin_time(jsonobj.getInt("begin_time"));
						}
						if (jsonobj.has("server_time")) {
						bkDetails.setServer_time(jsonobj.getInt("server_time"));
						}
						if (jsonobj.has("end_time")) {
						bkDetails.setEnd_time(jsonobj.getString("end_time"));
							}
						if (jsonobj.has("appoint_number")) {
						bkDetails.setAppoint_number(jsonobj.getString("appoint_number"));
							}
						if (jsonobj.has("total_number")) {
							bkDetails.setTotal_number(jsonobj.getString("total_number"));
								}
						bkDetails.setZongjia(jsonobj.getString("zongjia"));
						bkDetails.setDingjin(jsonobj.getString("dingjin"));
						// This check always passes once reached, because the earlier
						// getString("data") throws when the key is missing.
						if (jsonobjdata.has("data")) {
							b = (BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
							b.setData(bkDetails);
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
	 * Converts three nested levels: each price entry gives a num and a money list, each money
	 * entry a year and a list of date beans mapped by CoverToObject. One price entry with one
	 * money entry holding two date objects yields one price containing one money with two dates,
	 * and an empty array yields an empty list.
	 */
	private static List<price> getPrices(
			JSONArray JSONArray_price) throws JSONException {
		List<price> prices=new ArrayList<price>();
				for (int JSONArray_price_int = 0; JSONArray_price_int < JSONArray_price
						.length(); JSONArray_price_int++) {
					price p=new price();
					JSONObject JSONObjectprice = JSONArray_price
							.getJSONObject(JSONArray_price_int);
					p.setNum(JSONObjectprice.getString("num"));
					JSONArray JSONArraymoney=JSONObjectprice.getJSONArray("money");
					List<money> moneys=new ArrayList<money>();
					for (int JSONArraymoney_int = 0; JSONArraymoney_int < JSONArraymoney
						.length(); JSONArraymoney_int++) {
						money money1=new money();
						money1.setYear(JSONArraymoney.getJSONObject(JSONArraymoney_int).getString("year"));
						JSONArray JSONArraydate=JSONArraymoney.getJSONObject(JSONArraymoney_int).getJSONArray("date");
						List<date> dates=new ArrayList<date>();
						 for (int JSONArraydate_int = 0; JSONArraydate_int < JSONArraydate.length(); JSONArraydate_int++) {
							 dates.add(JsonUtil.CoverToObject(JSONArraydate.getJSONObject(JSONArraydate_int).toString(), date.class));
						}
						money1.setbDates(dates);
						moneys.add(money1);
					}
					p.setBkJourney_moneys(moneys);
				
					prices.add(p);
				}
		return prices;
		
	}
	/**
	 * Maps a JSON array string to BkJourney_fuwu beans through JsonUtil_Zh.
	 */
	private static BkJourney_fuwu[] getclass(String jsonobject)
			throws JSONException, JsonGenerationException, IOException {
		
		BkJourney_fuwu[] fw = (BkJourney_fuwu[]) JsonUtil_Zh
				.TowriteObject(jsonobject.toString(),
						BkJourney_fuwu[].class);
		return fw; 
		}  
	/**
	 * Like the other typed helpers, calling toString on a String returns it unchanged, and mapping
	 * failures propagate to getBkDetails.
	 */
	private static car[] getclasscar(String jsonobject)throws JSONException, JsonGenerationException, IOException{
		
		car[] fw = (car[]) JsonUtil_Zh
				.TowriteObject(jsonobject.toString(),
						car[].class);
		return fw; 
	}
/**
 * Maps the daoyou array of a trip entry into beans.
 */
private static daoyou[] getclassdaoyou(String jsonobject)throws JSONException, JsonGenerationException, IOException{
		
		daoyou[] fw = (daoyou[]) JsonUtil_Zh
				.TowriteObject(jsonobject.toString(),
						daoyou[].class);
		return fw; 
	}
/**
 * Maps the canting array of a trip entry into beans.
 */
private static canting[] getclasscanting(String jsonobject)throws JSONException, JsonGenerationException, IOException{
	
	canting[] fw = (canting[]) JsonUtil_Zh
			.TowriteObject(jsonobject.toString(),
					canting[].class);
	return fw; 
}
/**
 * Maps the hotel array of a trip entry into beans.
 */
private static hotel[] getclasshotel(String jsonobject)throws JSONException, JsonGenerationException, IOException{
	
	hotel[] fw = (hotel[]) JsonUtil_Zh
			.TowriteObject(jsonobject.toString(),
					hotel[].class);
	return fw; 
}

/**
 * Builds fixed lists locally without any request: PRICEON maps to five entries, 价格包含0 to 价格包含4,
 * and PRICEOFF maps to ten entries, 价格不包含0 to 价格不包含9.
 */
public static Map getpriceinfo(){
	Map map=new HashMap();
	List<String> list1=new ArrayList<String>();
	List<String> list2=new ArrayList<String>();
	for (int i = 0; i < 5; i++) {
		list1.add("价格包含"+i);
	}
	for (int i = 0; i < 10; i++) {
		list2.add("价格不包含"+i);
	}
	map.put(PRICEON, list1);
	map.put(PRICEOFF, list2);
	return map;
}
}
