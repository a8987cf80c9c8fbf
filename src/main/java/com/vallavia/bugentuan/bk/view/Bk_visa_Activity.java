/*
 * Shows visa text passed in the "visa" Intent extra, with a back button that closes the screen
 * through ScreenManager and a second button that opens the Im_phone dialog. The back key also
 * closes the screen through ScreenManager before passing the event on to the default handling.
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

public class Bk_visa_Activity extends BgtBaseActivity implements
		View.OnClickListener {
	ImageButton imageButton1, imageButton2;
	TextView textView1;
	String visa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_visa_info);
		// A missing extra gives null, which leaves the text view empty.
		visa = getIntent().getStringExtra("visa");
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		textView1 = (TextView) findViewById(R.id.textView1);

		textView1.setText(visa);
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
			// Uses the clicked view's context as the host for the dialog.
			Im_phone.showExitGameAlert(v.getContext());
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
