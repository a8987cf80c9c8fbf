/*
 * Shows one hotel's name, address, brief, first picture and room types. onCreate takes the hotel
 * id from whichever extra was passed and starts PageTask. PageTask shows a loading dialog, fetches
 * the detail in the background through IslandService and, on success, stores the JiudianBean and
 * calls infodata to fill the views and the room grid. Tapping the picture opens IamgeViewPager
 * with every image URL once the detail has arrived.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.bean.JiudianList;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

/**
 * 酒店详情：图片、简介和房型，房型由 HotelTypeAdapter 预订进 Island_Order。
 * 酒店列表传 "HOTEL"（JiudianList），已选酒店传 "JIUDIAN"（JiudianBean），两者都按酒店id向服务器取详情。
 */
public class Island_jiudianActivity extends BgtBaseActivity implements
		OnClickListener {
	ImageButton imageButton1;// 返回
	ImageView imageView1;// 酒店图片，点击翻看全部
	TextView textView1;// 酒店名称
	TextView textView2;// 地址
	TextView textView3;// 简介
	GridView gridView;// 房型
	/**
	 * Null until PageTask succeeds; onClick checks it before opening the gallery.
	 */
	JiudianBean jiudian;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.island_jiudian);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		gridView = (GridView) findViewById(R.id.gridView);
		imageButton1.setOnClickListener(this);
		imageView1.setOnClickListener(this);

		String id;
		// Either extra yields an object whose getId is the hotel id sent with the detail request.
		if (getIntent().getSerializableExtra("HOTEL") != null) {
			id = ((JiudianList) getIntent().getSerializableExtra("HOTEL")).getId();
		} else {
			id = ((JiudianBean) getIntent().getSerializableExtra("JIUDIAN")).getId();
		}
		new PageTask(this).execute(id);
	}

	private void infodata() {
		textView1.setText(jiudian.getName());
		textView2.setText(jiudian.getAddress());
		textView3.setText(jiudian.getBrief());
		// Only the first image is loaded here; a null or empty array leaves the layout's own image
		// in place.
		if (jiudian.getImgs() != null && jiudian.getImgs().length > 0) {
			Bitmap bitmap = ImageDownLoader.getImageDownLoader(this).downloadImage(
					jiudian.getImgs()[0], getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (bitmap != null) {
								imageView1.setImageBitmap(bitmap);
							}
						}
					});
			if (bitmap != null) {
				imageView1.setImageBitmap(bitmap);
			}
		}
		// Built only after the detail arrives, because the rooms come from it.
		gridView.setAdapter(new HotelTypeAdapter(this, gridView, jiudian, jiudian.getRoom()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageView1:
			// Guards against taps made before the request finishes, or for a hotel without images.
			if (jiudian != null && jiudian.getImgs() != null) {
				Intent intent = new Intent();
				intent.setClass(v.getContext(), IamgeViewPager.class);
				intent.putExtra("IMAGE", jiudian.getImgs());
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 酒店详情请求
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			// The dialog appears as soon as the task is built on the UI thread, before execute;
			// cancelling it dismisses the dialog without stopping the request.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = IslandService.getisland_jd(params[0]);
			} catch (Exception e) {
				// Any failure is logged and turns into a null result.
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			// Null means the request failed outright; a reply that is not a success or carries no
			// data shows the server's message instead.
			if (result == null) {
				ToastUtil.showLongToast(Island_jiudianActivity.this, "数据请求失败，请稍候再试");
			} else if (result.isSuccess() && result.getData() != null) {
				// getData is cast to JiudianBean, so IslandService.getisland_jd has to put one
				// there.
				jiudian = (JiudianBean) result.getData();
				infodata();
			} else {
				ToastUtil.showLongToast(Island_jiudianActivity.this, result.getMsg());
			}
		}
	}
}
