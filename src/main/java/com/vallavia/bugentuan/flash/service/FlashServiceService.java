/*
 * Sends signed form POSTs to the server's TcustomizeController endpoints and turns the JSON
 * replies into BgtBean envelopes. Each method builds a JSON data string, takes the current time
 * from CalendarUtil, signs the pair with Md5.getMD5, and posts data, time and sign as UTF-8 form
 * fields through a new DefaultHttpClient that is shut down in finally. The read methods parse the
 * data part into the matching bean class, parse the whole reply into a BgtBean, then give it the
 * typed result through setData. The four read methods print and swallow request and parse errors,
 * while the two write methods print and rethrow them.
 */
package com.vallavia.bugentuan.flash.service;

import Json.JsonUtil_Zh;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.flash.bean.FlightDetail;
import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;
import com.vallavia.bugentuan.flash.bean.HotleDetail;
import com.vallavia.bugentuan.flash.bean.TripBean;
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

public class FlashServiceService {



    /**
      * 获得行程列表
      */
    public static BgtBean getTriplist() throws Exception {
        // Stays null unless the server answers 200 and the reply parses, so callers get null for
        // HTTP errors, network failures and bad JSON alike.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/Customizelist");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // classid is fixed at 2, giving the data text {"classid":"2"}; the sign is computed over
        // this exact text, so any change must still pass the same string to both the data field
        // and Md5.getMD5.
        String dataString = "{\"classid\":\"" + "2" + "\"}";
        // This and the signing step run before the try, so anything they throw reaches the caller
        // instead of being caught below.
        String time = CalendarUtil.getTime();
        params.add(new BasicNameValuePair("data", dataString));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
        HttpEntity httpentity = null;
        // Each call gets a fresh client, and finally shuts down its connection manager, so no
        // connection is kept between calls.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // Any other status skips parsing and leaves the result null.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                TripBean[] datas = (TripBean[]) null;
                // With no data key, datas stays null and the envelope ends up with null data
                // rather than an empty list.
                if (jsonObject.has("data")) {
                    // The data value is read back as text and parsed a second time into a TripBean
                    // array.
                    datas = (TripBean[]) JsonUtil_Zh.TowriteObject(jsonObject.getString("data"),
                            TripBean[].class);
                }
                // Arrays.asList returns a fixed-size list backed by the array, so adding or
                // removing items throws UnsupportedOperationException.
                List<TripBean> datalist = datas == null ? null : Arrays.asList(datas);
                // The envelope is parsed after the array, and setData then puts the typed list in
                // place of whatever the envelope parse left in data.
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
                if (bgtBean != null) {
                    bgtBean.setData(datalist);
                }
            }
        } catch (Exception e) {
            // The error is only printed; the method returns whatever bgtBean holds, which is null
            // unless the failure came after it was assigned.
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }

    /**
     * 获取机票异版
     */
    public static BgtBean getflight_hotlelist(int type) throws Exception {
        // Same flow as getTriplist, posted to FlashList and typed as Flight_hotleBean.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/FlashList");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // type is written as a quoted string, so type 1 yields the data text {"type":"1"}.
        String dataString = "{\"type\":\"" + type + "\"}";
        String time = CalendarUtil.getTime();
        params.add(new BasicNameValuePair("data", dataString));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
        HttpEntity httpentity = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                Flight_hotleBean[] datas = (Flight_hotleBean[]) null;
                if (jsonObject.has("data")) {
                    datas = (Flight_hotleBean[]) JsonUtil_Zh.TowriteObject(jsonObject.getString("data"),
                            Flight_hotleBean[].class);
                }
                List<Flight_hotleBean> datalist = datas == null ? null : Arrays.asList(datas);
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
                if (bgtBean != null) {
                    bgtBean.setData(datalist);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }

    /**
     * 获得预约 编辑
     */
    public static BgtBean sendBookFlash(String id, String type, String userid, String username, String telephone, String email) throws Exception {
        // Unlike the read methods, this one rethrows every failure after printing it, so callers
        // see request errors as exceptions and a non-200 reply as a null return.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/BookFlash");
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // A HashMap has no fixed key order, so the JSON text may list keys in any order; the sign
        // still matches because it is computed from the same serialized string that is sent.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);
        map.put("userid", userid);
        map.put("username", username);
        map.put("email", email);
        map.put("telephone", telephone);

        HttpClient httpClient = new DefaultHttpClient();
        try {
            // Here serializing and signing happen inside the try, so their failures are printed
            // and rethrown along with request errors.
            String dataString = JsonUtil_Zh.writeObject(map);
            String time = CalendarUtil.getTime();
            params.add(new BasicNameValuePair("data", dataString));
            params.add(new BasicNameValuePair("time", time));
            params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
            HttpEntity httpentity = null;
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still shuts the client down before the exception leaves the
            // method.
            throw e;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }

    /**
     * 添加酒店 机票订单
     */
    public static BgtBean addFlashOrder(String id, String type, String userid) throws Exception {
        // Same signed-post flow as sendBookFlash with only id, type and userid in the data map;
        // failures are rethrown and non-200 replies give null.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/addFlashOrder");
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);
        map.put("userid", userid);

        HttpClient httpClient = new DefaultHttpClient();
        try {
            String dataString = JsonUtil_Zh.writeObject(map);
            String time = CalendarUtil.getTime();
            params.add(new BasicNameValuePair("data", dataString));
            params.add(new BasicNameValuePair("time", time));
            params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
            HttpEntity httpentity = null;
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                // The data part is left to the envelope parse; no typed bean is set here.
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }

    /**
     * 酒店详情异版
     */
    public static BgtBean getFlashDetail(String id) throws Exception {
        // Asks FlashDetail for one record and reads its data object as a HotleDetail;
        // getFlashDetail_flight sends the identical request and differs only in reading
        // FlightDetail, so callers must pick the method by the kind of record the id belongs to.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/FlashDetail");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // id is placed between quotes unchanged, so id 3 yields the data text {"id":"3"}.
        String dataString = "{\"id\":\"" + id + "\"}";
        String time = CalendarUtil.getTime();
        params.add(new BasicNameValuePair("data", dataString));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
        HttpEntity httpentity = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                // A single object, not a list: if data is absent, the envelope's data is set to
                // null.
                HotleDetail data = null;
                if (jsonObject.has("data")) {
                    data = (HotleDetail) JsonUtil_Zh.TowriteObject(jsonObject.getString("data"),
                            HotleDetail.class);
                }
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
                if (bgtBean != null) {
                    bgtBean.setData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }
    /**
     * 机票详情
     */
    public static BgtBean getFlashDetail_flight(String id) throws Exception {
        // Same endpoint and payload as getFlashDetail; only the target class differs.
        BgtBean bgtBean = null;
        HttpPost httpRequest = new HttpPost(
                "https://www.travelapp.example/index.php/mob/TcustomizeController/FlashDetail");
        List<NameValuePair> params = new ArrayList<>();
        String dataString = "{\"id\":\"" + id + "\"}";
        String time = CalendarUtil.getTime();
        params.add(new BasicNameValuePair("data", dataString));
        params.add(new BasicNameValuePair("time", time));
        params.add(new BasicNameValuePair("sign", Md5.getMD5(dataString, time)));
        HttpEntity httpentity = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            httpentity = new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                // FlightDetail's flight_info list comes from this same parse, one Flight_info per
                // array element.
                FlightDetail data = null;
                if (jsonObject.has("data")) {
                    data = (FlightDetail) JsonUtil_Zh.TowriteObject(jsonObject.getString("data"),
                            FlightDetail.class);
                }
                bgtBean = (BgtBean) JsonUtil_Zh.TowriteObject(result, BgtBean.class);
                if (bgtBean != null) {
                    bgtBean.setData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return bgtBean;
    }


}
