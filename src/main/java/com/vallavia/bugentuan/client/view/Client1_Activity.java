/*
 * List page for another route set. It loads routes through Clientservice on a background task and
 * binds them to a grid through this package's ImageAdapter. Tapping a cell opens Client_info with
 * the tapped Bkorder as BKNAME, and onDestroy cancels the adapter's pending image loads.
 */
package com.vallavia.bugentuan.client.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.client.service.Clientservice;
import com.vallavia.bugentuan.client.util.ImageAdapter;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * 大咖风车线路列表页面，点击线路进入线路详情（Client_info）
 */
public class Client1_Activity extends BgtBaseActivity implements
View.OnClickListener{
	private GridView mGridView;
	private ImageAdapter mImageAdapter;
	ImageButton imageButton1;
	List<Bkorder> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.client_1);
		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		mGridView = (GridView) findViewById(R.id.gridView);
		imageButton1.setOnClickListener(this);
		new PageTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			// Finishes every registered instance of this class, not only this one.
			ScreenManager.getScreenManager().finishActivity(Client1_Activity.class);
			break;
		default:
			break;
		}
	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {

		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			pdialog=new ProgressDialogBgt(context,"loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = Clientservice.getClientList();
			} catch (Exception ex) {
				// String.valueOf turns a null message into "null", and the exception's stack trace
				// is logged too.
				Log.e("doInBackground", String.valueOf(ex.getMessage()), ex);
			}
			return arr;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BgtBean result) {
			// A thrown request and a success=false reply share one fixed toast; the server's msg
			// is not shown.
			if(result==null || !result.isSuccess()){
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "未获取大咖线路，请稍候再试");
			}else if (result.isSuccess() && result.getData() != null) {
				list = (List<Bkorder>) result.getData();
				mImageAdapter = new ImageAdapter(context, mGridView, list);
				mGridView.setAdapter(mImageAdapter);
				// The click listener is attached only here, after list is assigned, so positions
				// always index a loaded list.
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						Intent i=new Intent();
						i.setClass(Client1_Activity.this, Client_info.class);
						i.putExtra("BKNAME", list.get(arg2));
						startActivity(i);
					}
				});
			}
			// Dismissed on every path, after the adapter is set.
			pdialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		// Null when the load failed or the page closed before the load finished.
		if (mImageAdapter != null)
			mImageAdapter.cancelTask();
		super.onDestroy();
	}
}
