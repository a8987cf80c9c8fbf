/*
 * Hosts two pages that take turns in the single container R.id.iatmain: the speech page
 * (AsrFragment) and the word list page (Ch_engListFragment), chosen by two tab TextViews. On
 * creation a loading dialog is shown, and a worker thread posts a runnable to a main-thread
 * Handler, which swaps in AsrFragment and closes the dialog. The two boolean flags record which
 * page is current, so a tab click rebuilds the fragment only when the other page is showing.
 */
package com.vallavia.bugentuan.interpret.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

public class AsrActivity extends FragmentActivity implements View.OnClickListener {
	ImageButton imageButton1;// 返回按钮
	TextView TextView1;// 讯飞说话
	TextView TextView2;// 词库查询
	/**
	 * After each switch, exactly one of these two flags is true, so clicking the tab that is
	 * already showing leaves the container untouched.
	 */
	boolean asrPageShown;//判断当前是否显示，讯飞说话的语音页面
	boolean listPageShown;//判断当前是否显示，词库查询页面
	FragmentManager fragmentManager;// 碎片管理

	static String SPNAME = "com.iflytek.setting";// 保存到系统的名字
	static String LANGUAGENAME = "iat_language_preference";// 默认语言
	static String LANGUAGENAME_select = "LANGUAGENAME_select";// 保存选择的语言
	/**
	 * 保存语音的参数
	 */
	static String VADBOSNAME = "iat_vadbos_preference";// 前短静音超时
	static String VADEOSNAME = "iat_vadeos_preference";// 后短静音超时
	static String PUNCNAME = "iat_punc_preference";// 标点符号设置
	static String TTS_LANGUAGENAME = "TTS_language_preference";// 播报语种
	static String TTS_LANGUAGENAME_select = "TTS_LANGUAGENAME_select";// 保存播报语种
	static String IAT_TTS = "IAT_TTS";// 翻译记录
	ProgressDialogBgt pdialog;

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.iatmain);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		TextView1 = (TextView) findViewById(R.id.TextView1);
		TextView2 = (TextView) findViewById(R.id.TextView2);
		imageButton1.setOnClickListener(this);// 返回
		TextView1.setOnClickListener(this);// 讯飞说话
		TextView2.setOnClickListener(this);// 词库查询

		setUpdateUI(AsrActivity.this);

		asrPageShown = true;// 当前显示的讯飞说话页面
		listPageShown = false;//当前未显示词库页面
	}

	@Override
	public void onClick(View v) {
		// Fetched lazily here, but updateUI also assigns it, so it is usually already set by the
		// time a tab is clicked.
		if (fragmentManager == null)
			fragmentManager = getSupportFragmentManager();
		switch (v.getId()) {
		case R.id.imageButton1:// 点击返回
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.TextView1:// 点击讯飞说话
			TextView1.setBackgroundResource(R.drawable.order_but1_2);
			TextView2.setBackgroundResource(R.drawable.order_but2_1);
			// setBackgroundResource can replace the view's padding with the drawable's own
			// padding, so both tabs get their padding set again after the background changes.
			TextView1.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));
			TextView2.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));

			// Switching back goes through setUpdateUI, so the loading dialog appears again, and
			// the fragment is replaced later on the main thread; the flags change right away, not
			// when the replacement runs.
			if(listPageShown){
				setUpdateUI(AsrActivity.this);
				asrPageShown=true;
				listPageShown=false;
			}
			
		
			break;
		case R.id.TextView2:// 点击词库查询
			TextView1.setBackgroundResource(R.drawable.order_but1_1);
			TextView2.setBackgroundResource(R.drawable.order_but2_2);
			TextView1.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));

			TextView2.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));
			
			// Unlike the speech page, the list page is committed directly here, without the
			// loading dialog.
			if(asrPageShown){ //从讯飞语音页面跳转到词库页面
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction
				.replace(R.id.iatmain, new Ch_engListFragment());
				fragmentTransaction.commit();
				asrPageShown=false;
				listPageShown=true;
			}
			
		
			break;
		default:
			break;
		}
	}

	/**
	 * Created with the activity on the main thread, so it is bound to the main looper and posted
	 * runnables run on the UI thread; messages are passed on to the default handling unchanged.
	 */
	final Handler cwjHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};


	
	
	
	class mUpdateResults implements Runnable {
		public mUpdateResults() {
		}

		public void run() {
			updateUI();
		}
	}

	/**
	 * Runs on the main thread through cwjHandler. It replaces whatever fragment is in the
	 * container with a new AsrFragment, then closes the dialog if setUpdateUI created one.
	 */
	private void updateUI() {
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.iatmain, new AsrFragment());
		fragmentTransaction.commit();
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}

	/**
	 * The dialog is shown first so it stays visible until updateUI runs. The thread only posts the
	 * runnable, so the fragment work runs on the UI thread once the current callback, such as
	 * onCreate, has returned. Each call replaces pdialog with a new cancelable dialog.
	 */
	protected void setUpdateUI(final Context context) {
		pdialog = new ProgressDialogBgt(context, "loading");
		pdialog.setCancelable(true);
		pdialog.show();
		Thread t = new Thread() {
			public void run() {
				cwjHandler.post(new mUpdateResults());
			}
		};
		t.start();
	}

	
}
