/*
 * Form screen that creates or edits one address for the logged-in user. onCreate reads an optional
 * Address from the ADDRESS extra and pre-fills three fields from it. button1 copies the field text
 * into that Address, or into a new one when none was passed, stamps the user id and sends it
 * through PageTask. The address field decides both which object is filled and whether
 * doInBackground saves or edits. Any non-null response closes the screen.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Address;
import com.vallavia.bugentuan.muen.service.AddressService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

@SuppressLint("ValidFragment")
public class Main3_address2Fragment extends BgtBaseActivity implements View.OnClickListener {
    ImageButton imageButton1;
    EditText editText1, editText2, editText3;
    Address address;
    Button button1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_2);
        ScreenManager.getScreenManager().addActivity(this);
        address = (Address) getIntent().getSerializableExtra("ADDRESS");
        imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
        button1 = (Button) findViewById(R.id.button1);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        intodata();
        imageButton1.setOnClickListener(this);
        button1.setOnClickListener(this);
    }

    /**
     * With no ADDRESS extra, the fields keep their layout defaults.
     */
    private void intodata() {
        if (address != null) {
            editText1.setText(address.getCity());
            editText2.setText(address.getAddress());
            editText3.setText(address.getZipcode());
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.imageButton1:
                ScreenManager.getScreenManager().finishActivity();
                break;
            case R.id.button1:
                // The constructor shows the progress dialog at click time, before the field text
                // is read.
                PageTask pageTask = new PageTask(v.getContext());
                // The passed Address is changed in place, so any of its values that the form does
                // not show keep what came in the extra.
                if (address != null) {
                    address.setCity(editText1.getText().toString());
                    address.setAddress(editText2.getText().toString());
                    address.setUid(LoginService.getUser().getId());
                    address.setZipcode(editText3.getText().toString());
                    pageTask.execute(address);
                } else {
                    Address add = new Address();
                    add.setCity(editText1.getText().toString());
                    add.setAddress(editText2.getText().toString());
                    add.setZipcode(editText3.getText().toString());
                    add.setUid(LoginService.getUser().getId());
                    pageTask.execute(add);
                }
                break;
            default:
                break;
        }
    }

    class PageTask extends AsyncTask<Address, Boolean, BgtBean> {
        Context context;
        ProgressDialogBgt pdialog;

        public PageTask(Context context) {
            this.context = context;
            pdialog = new ProgressDialogBgt(context, "loading");
            pdialog.setCancelable(true);
            pdialog.show();
        }

        @Override
        protected BgtBean doInBackground(Address... params) {
            BgtBean arr = null;
            try {
                // The branch checks the outer address field, not params[0], so the same test as in
                // onClick picks save for a new record and edit for an existing one.
                if (address == null) {
                    arr = AddressService.saveAddress(params[0]);
                } else {
                    arr = AddressService.editAddress(params[0]);
                }
            } catch (Exception e) {
                Log.e("doInBackground", String.valueOf(e.getMessage()));
            }
            return arr;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(BgtBean result) {
            pdialog.dismiss();
            try {
                // Only a null result shows the failure toast. Any non-null result closes the
                // screen without checking isSuccess.
                if (result == null) {
                    ToastUtil.showLongToast(Main3_address2Fragment.this, "数据请求失败，请稍候再试");
                } else {
                    ScreenManager.getScreenManager().finishActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Boolean... values) {
        }
    }
}
