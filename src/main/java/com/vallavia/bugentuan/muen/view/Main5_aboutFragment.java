/*
 * Shows the app's version as "V" followed by the package's versionName, with imageButton1 closing
 * the screen through ScreenManager.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;

@SuppressLint("ValidFragment")
public class Main5_aboutFragment extends BgtBaseActivity implements
View.OnClickListener{
	ImageButton imageButton1;
	TextView textView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.about);
		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		textView2=(TextView) findViewById(R.id.textView2);
		textView2.setText("V"+getVersion());
		imageButton1.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity();
			break;
		}
	}
	/**
	 * Reads the versionName of this app's own package; on any exception it prints the trace and
	 * returns null, which the "V" concatenation displays as "Vnull".
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
