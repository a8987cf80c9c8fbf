/*
 * Lets the user pick one companion type on a NumberPicker that shows the jdxq_withwho names, while
 * the matching jdxq_withwhointo text below follows the wheel. It works on the shared Order: an
 * earlier choice preselects the wheel, and confirming writes the new choice back before returning
 * the name to the caller. Back closes the screen with the same slide-down animation but sets no
 * result.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Order;

/**
 * 跟谁去玩：选择同行类型（jdxq_withwho，说明见 jdxq_withwhointo），
 * 写入 order.routetype（从1开始），以结果码10返回 "WithWho"=[名称]
 */
public class Gjdz_whitwho_Activity extends BgtBaseActivity implements View.OnClickListener {
	Button button4;
	NumberPicker numberPicker1;
	TextView textView1;
	String[] jdxq_withwho;
	String[] jdxq_withwhointo;
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_whitwho);
		// Full screen width, with the height wrapped to the content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		order = Order.getOrder();
		jdxq_withwho = getResources().getStringArray(R.array.jdxq_withwho);
		jdxq_withwhointo = getResources().getStringArray(R.array.jdxq_withwhointo);
		button4 = (Button) findViewById(R.id.button4);
		numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
		textView1 = (TextView) findViewById(R.id.textView1);
		numberPicker1.setMinValue(0);
		// Picker values are array indexes from 0 to length-1; jdxq_withwhointo must have at least
		// as many entries, because the same index reads it.
		numberPicker1.setMaxValue(jdxq_withwho.length - 1);
		numberPicker1.setDisplayedValues(jdxq_withwho);
		numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				textView1.setText(jdxq_withwhointo[newVal]);
			}
		});
		// 已选过的类型
		if (order.getRoutetype() > 0) {
			// routetype is stored one higher than the index, so 0 means nothing has been chosen
			// yet; for example, a stored 3 selects index 2.
			numberPicker1.setValue(order.getRoutetype() - 1);
		}
		// Setting the value in code does not call the change listener, so the text for the initial
		// or restored choice is set here.
		textView1.setText(jdxq_withwhointo[numberPicker1.getValue()]);
		button4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button4:
			order.setRoutetype(numberPicker1.getValue() + 1);
			Intent intent = new Intent();
			intent.putExtra("WithWho", "[" + jdxq_withwho[numberPicker1.getValue()] + "]");
			// Result code 10 with the extra WithWho holding the chosen name in brackets; for
			// example, index 1 returns "[" + jdxq_withwho[1] + "]".
			setResult(10, intent);
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
		}
		return super.onKeyDown(keyCode, event);
	}
}
