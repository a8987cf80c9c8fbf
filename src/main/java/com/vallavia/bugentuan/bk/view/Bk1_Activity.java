/*
 * Fetches the route list on a background task, then binds it to the grid through ImageAdapter;
 * tapping a cell opens Bk2_Activity with that Bkorder. The back button and the back key both
 * finish the page through ScreenManager, and onDestroy cancels the adapter's pending image loads.
 */
package com.vallavia.bugentuan.bk.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.service.Bkservice;
import com.vallavia.bugentuan.bk.util.ImageAdapter;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * 爆款线路列表（首页第 2 格，布局 bk_1）：每条线路一格（ImageAdapter），点开进入线路详情
 * Bk2_Activity（extra "BKNAME" 为这条 Bkorder）。
 */
public class Bk1_Activity extends BgtBaseActivity implements View.OnClickListener {
	ImageButton imageButton1;
	GridView gridView;
	ImageAdapter adapter;
	List<Bkorder> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_1);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		gridView = (GridView) findViewById(R.id.gridView);
		imageButton1.setOnClickListener(this);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(Bk1_Activity.this, Bk2_Activity.class);
				// list is set only after a successful load, and until then the grid has no adapter
				// and so no cells to click.
				i.putExtra("BKNAME", list.get(position));
				startActivity(i);
			}
		});
		new PageTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Removes the page through ScreenManager, then still passes the key on to the default
			// handling.
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 离开时取消还在排队的图片下载
	@Override
	protected void onDestroy() {
		if (adapter != null) {
			adapter.cancelTask();
		}
		super.onDestroy();
	}

	/**
	 * The cancelable progress dialog shows as soon as the task is built; the request runs off the
	 * main thread and its result is handled on it.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = Bkservice.getBkorderList();
			} catch (Exception e) {
				// Any failure becomes a null result, which onPostExecute reports as a failed
				// request.
				Log.e("doInBackground", "" + e.getMessage());
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			// There are three outcomes: null means the request threw, success binds the list, and
			// a failed reply shows the server's msg.
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (result.isSuccess()) {
				list = (List<Bkorder>) result.getData();
				adapter = new ImageAdapter(Bk1_Activity.this, gridView, list);
				gridView.setAdapter(adapter);
			} else {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						result.getMsg());
			}
		}
	}
}
