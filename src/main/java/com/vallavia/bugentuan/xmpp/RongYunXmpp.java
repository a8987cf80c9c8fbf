/*
 * Connects the app to RongIM's customer service chat. loginxmpp is the entry point: with no
 * logged-in user it opens RegisterActivity from the current activity, and otherwise it runs
 * RyPageTask. That task calls getRyToken off the main thread, which posts a signed form to the
 * token service and parses the JSON reply into a BgtBean. On success the task passes the token to
 * openXmpp, which reads the customer service id from resources and calls connectXmpp to connect
 * and open the chat.
 */
package com.vallavia.bugentuan.xmpp;

import Json.JsonUtil_Zh;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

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

public class RongYunXmpp {
    public static void openXmpp(final Context context,String token) {

        String customerServiceId = context.getString(R.string.rongyun_customerid);
        connectXmpp(context, token,customerServiceId);
    }

    public static void connectXmpp(final Context context,String token,String customerServiceId){
        // The connection result arrives later through the callback. Only onSuccess opens the chat,
        // and a failure is only logged, so the user sees nothing.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userid) {
                Log.d("Connect:", "Login successfully.");
                // The chat opens with the customer service id passed in, and "在线客服" is its title.
                RongIM.getInstance().startCustomerServiceChat(context, customerServiceId, "在线客服");
            }
            @Override
            public void onError(RongIMClient.ConnectCallback.ErrorCode e) {
                Log.d("Connect:", "Login failed.");
            }
        });
    }

    /**
     * 获取融云token
     * @param user
     */
    public static BgtBean getRyToken(User user) {
        // Stays null for a non-200 response or any exception during the request or parsing.
        BgtBean mResult=null;

        String srvUrl="https://www.tour-service.example/index.php/TServiceController/getRyToken";
        HttpPost httpRequest =new HttpPost(srvUrl);
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        Map<String,Object> datamap=new HashMap<String,Object>();
        datamap.put("userid",user.getId());
        datamap.put("name",user.getNickname());
        datamap.put("portraitUri",user.getImage());
        datamap.put("flag", false);
        HttpClient httpclient=null;
        try{
            // The map is serialized once, and the same data and time strings are both sent and
            // passed to Md5.getMD5. The sign therefore covers exactly the values in the form.
            String data= JsonUtil_Zh.writeObject(datamap);
            String time=CalendarUtil.getTime();
            params.add(new BasicNameValuePair("data",data));
            params.add(new BasicNameValuePair("time", time));
            params.add(new BasicNameValuePair("sign", Md5.getMD5(data, time)));

            //发出HTTP request
            HttpEntity httpentity=new UrlEncodedFormEntity(params, "UTF-8");
            httpRequest.setEntity(httpentity);
            //取得默认的HttpClient
            httpclient=new DefaultHttpClient();
            //取得HttpResponse
            HttpResponse httpResponse=httpclient.execute(httpRequest);
            //200表示连接成功
            if(httpResponse.getStatusLine().getStatusCode()== HttpStatus.SC_OK){
                //取得返回的字符串
                String strResult=EntityUtils.toString(httpResponse.getEntity());
                // The reply body is mapped onto BgtBean; a parse error is caught below and yields
                // null.
                mResult=(BgtBean) JsonUtil_Zh.TowriteObject(strResult, BgtBean.class);
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(httpclient!=null){
                // Shutting down the connection manager in finally releases the client's
                // connections on both the success and the failure path.
                httpclient.getConnectionManager().shutdown();
            }
        }
        return mResult;
    }

    /**
     * 登录融云服务
     * @param context
     */
    public static void loginxmpp(Context context){
        //判断是否登录
        if(LoginService.getUser()==null){
            Intent serverintent = new Intent();
            serverintent.setClass(context, RegisterActivity.class);
            ScreenManager.getScreenManager().currentActivity().startActivity(serverintent);
        }else {
            RyPageTask psd=new RyPageTask(context);
            // The user is handed to the task, which calls getRyToken on a background thread.
            psd.execute(LoginService.getUser());
        }
    }
}
