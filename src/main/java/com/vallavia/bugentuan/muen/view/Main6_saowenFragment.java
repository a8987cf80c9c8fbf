/*
 * Shows a grid of Saowen items fetched in the background, with a search box that reloads the grid
 * by keyword and a tap that opens a detail screen for one item. onCreate starts a PageTask with an
 * empty keyword, and each search action starts a new one with the typed text. Each task opens a
 * progress dialog when it is built, calls SaowenService off the UI thread, and then swaps in a new
 * adapter and click listener. Field p keeps the newest task so that onDestroy can cancel it.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Saowen;
import com.vallavia.bugentuan.muen.service.SaowenService;
import com.vallavia.bugentuan.muen.view.util.ImageAdapter;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * 骚文列表页面，可按关键字搜索
 */
@SuppressLint("ValidFragment")
public class Main6_saowenFragment extends BgtBaseActivity implements 
View.OnClickListener{
	private GridView mGridView;
	private ImageAdapter mImageAdapter;
	EditText editText1;
	TextView textView2;
	ImageButton imageButton1;
	List<Saowen> list;
	/**
	 * Newest load task; each search overwrites it, so onDestroy reaches only the most recent load.
	 */
	PageTask p;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with ScreenManager, whose finishActivity closes this screen when the back
		// button is pressed.
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.saowen_1);
		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		mGridView = (GridView) findViewById(R.id.gridView);
		editText1=(EditText) findViewById(R.id.editText1);
		imageButton1.setOnClickListener(this);
		
		p=new PageTask(Main6_saowenFragment.this);
		// The first load passes an empty keyword through the same path that a search later uses
		// with typed text.
		p.execute("");
		
		editText1.setOnEditorActionListener(new TextView.OnEditorActionListener() {   
            @Override   
            public boolean onEditorAction(TextView v, int arg1, KeyEvent arg2) {   
                boolean handled = false;   
               // Reacts to the keyboard's search action or a hardware Enter; requiring ACTION_DOWN
               // stops one key press from starting a load for both its down and up events.
               if (arg1 == EditorInfo.IME_ACTION_SEARCH   
                        || (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && arg2.getAction() == KeyEvent.ACTION_DOWN)) {
            	  
            	   // An AsyncTask can execute only once, so every search builds a fresh PageTask.
            	   p=new PageTask(Main6_saowenFragment.this);
            	   
            	   p.execute(editText1.getText().toString());
            	   InputMethodManager imm = (InputMethodManager) ScreenManager.getScreenManager().currentActivity()
                           .getSystemService(INPUT_METHOD_SERVICE);
                   // Hides the keyboard so the refreshed grid is not covered.
                   imm.hideSoftInputFromWindow(v.getWindowToken(),
                           0);

                   handled = true;   
                }   
               return handled;   
            }   
        });  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(Main6_saowenFragment.class);
			break;
		default:
			break;
		}

	}
	
	/**
	 * The constructor shows the dialog, so building a task opens it before execute runs;
	 * onPostExecute closes it.
	 */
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
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				// Any exception is logged and null is returned, which onPostExecute reports with a
				// toast.
				arr = SaowenService.getSaowen(params[0]);
			} catch (Exception ex) {
				Log.e("doInBackground", String.valueOf(ex.getMessage()), ex);
			}
			return arr;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// A null result shows a toast, while an unsuccessful result or null data leaves the
			// current grid unchanged.
			if(result==null){
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "未获取骚文信息，请稍候再试");
			}else{
				try {
					if (result.isSuccess()) {
						if (result.getData() != null) {
							list = (List<Saowen>) result.getData();
							
							// A new adapter for each result replaces the previous list entirely.
							mImageAdapter = new ImageAdapter(context, mGridView,list);
							mGridView.setAdapter(mImageAdapter);
							mGridView.deferNotifyDataSetChanged();
							mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									Intent i=new Intent();
							        i.setClass(Main6_saowenFragment.this, Main6_saowen2.class);
							        // The listener reads the field list at click time, so after a
							        // later search the position indexes the newest list.
							        i.putExtra("SAOWEN", list.get(arg2));
							        startActivity(i);
								}
								
							});
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
			// Runs on every path, including the null result and a caught exception, so the dialog
			// never stays open after a finished load.
			pdialog.dismiss();
		}

	}

	@Override
	public void onDestroy() {
		if (mImageAdapter != null)
			mImageAdapter.cancelTask();
		// A load still running is stopped, and its dialog closed, with the screen.
		if (p != null) {
			p.cancel(true);
			p.pdialog.dismiss();
		}
		super.onDestroy();
	}
}
