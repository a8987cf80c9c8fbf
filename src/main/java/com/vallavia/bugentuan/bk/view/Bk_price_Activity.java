/*
 * Shows the fee-include and fee-exclude texts from the intent extras in two text views. The back
 * button and the back key finish the page through ScreenManager, and the second button opens the
 * Im_phone.showExitGameAlert dialog.
 */
package com.vallavia.bugentuan.bk.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.util.Im_phone;

/**
 * 费用说明（布局 bk_price_info）：extra "include" 为费用包含，"notinclude" 为费用不含；
 * 由线路详情和订单行程页打开。
 */
public class Bk_price_Activity extends BgtBaseActivity implements View.OnClickListener {
	ImageButton imageButton1, imageButton2;
	TextView textView1, textView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_price_info);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		// A missing extra gives null, and setText(null) leaves the view empty.
		textView1.setText(getIntent().getStringExtra("include"));
		textView2.setText(getIntent().getStringExtra("notinclude"));
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Removes the page from ScreenManager's list before the default back handling also
		// finishes it; finishActivity skips finish when the page is already finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
