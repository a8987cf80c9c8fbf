/*
 * Runs the token request on a background thread while a progress dialog is shown. The dialog
 * appears as soon as the task is constructed. doInBackground calls RongYunXmpp.getRyToken for the
 * first user passed. onPostExecute runs on the main thread, dismisses the dialog, and then either
 * shows a failure toast or opens the chat with the returned token.
 */
package com.vallavia.bugentuan.xmpp;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

public class RyPageTask extends AsyncTask<User, Boolean, BgtBean> {
    Context context;

    public RyPageTask(Context context) {
        this.context =context;
        // The dialog is shown in the constructor, before execute is called, and can be dismissed
        // by the user.
        pdialog=new ProgressDialogBgt(context, "loading");
        pdialog.setCancelable(true);
        pdialog.show();
    }
    ProgressDialogBgt pdialog;

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected BgtBean doInBackground(User... params) {
        BgtBean msg=null;
        try{
            // Only params[0] is used; further users are ignored, and calling with none throws,
            // which is caught below and returns null.
            msg=RongYunXmpp.getRyToken(params[0]);
        }catch(Exception ex)    {
            Log.e("doInBackground", String.valueOf(ex.getMessage()));
        }
        return msg;
    }
    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(BgtBean result) {
        pdialog.dismiss();
        // A null result covers network errors, non-200 replies and parse failures alike.
        if(null==result){
            ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),"登陆失败，请检查网络");
        }else {
            // A reply that is not successful is ignored with no message, after the dialog is
            // dismissed.
            if (result.isSuccess()) {
                // The data field of the reply, turned into a string, is used as the connection
                // token.
                RongYunXmpp.openXmpp(context,result.getData().toString());
            }
        }
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
    }
}
