/*
 * Lets the user pick a date and returns it as year-month-day text under "Time", using the caller's
 * FROM value as the result code. The month is shifted from 0-based, and neither month nor day is
 * zero-padded, so 5 March gives "-3-5" after the year.
 */
package com.vallavia.bugentuan.util.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;

/**
 * 选择日期（生日、护照有效期）。传入 "FROM"（0 生日，1 护照有效期），
 * 以 FROM 作为结果码返回，日期（年-月-日）放在 "Time" 中。
 */
public class DataTimeActivity extends BgtBaseActivity implements View.OnClickListener {
	DatePicker datePicker1;
	Button button1;
	int from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime);
		// Full width, with the height fitted to the picker.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		// A missing FROM counts as 0.
		from = getIntent().getIntExtra("FROM", 0);
		datePicker1 = (DatePicker) findViewById(R.id.datePicker1);
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// DatePicker 的月份从 0 开始
		intent.putExtra("Time", datePicker1.getYear() + "-" + (datePicker1.getMonth() + 1) + "-"
				+ datePicker1.getDayOfMonth());
		// 伙伴页按结果码、订单页按请求码区分两个日期，两者都等于 FROM
		setResult(from, intent);
		ScreenManager.getScreenManager().finishActivity(this);
		// Runs after finishing, so the closing screen slides downward.
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}
}
