/*
 * Lets the user pick three hotel settings on NumberPickers and writes them into the shared Order.
 * Each picker shows a string array. Its change listener turns the picked index into a stored code
 * (stars are index+3, the other two are index+1) and shows the label in brackets. infodata
 * restores saved codes by undoing that offset. button4 copies the codes and labels into Order and
 * returns the joined labels with result code 2.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Order;

public class Gjdz_jiudian_Activity extends BgtBaseActivity implements
		View.OnClickListener {
	Button button4;
	ImageView imageView9, imageView10, imageView4;
	LinearLayout linearLayout1, linearLayout2;
	NumberPicker numberPicker2, numberPicker3, numberPicker4;
	/**
	 * These defaults equal the codes for picker index 0, so a picker the user never moves still
	 * saves its first entry.
	 */
	int id1 = 3, id2 = 1, id3 = 1;
	TextView textView13, textView14, textView15;
	boolean b1 = false, b2 = false;
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_jiudian);
		// The window spans the full width and wraps its height, so the screen shows as a panel
		// rather than a full page.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		order = Order.getOrder();
		button4 = (Button) findViewById(R.id.button4);
		imageView9 = (ImageView) findViewById(R.id.imageView9);
		imageView10 = (ImageView) findViewById(R.id.imageView10);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
		textView13 = (TextView) findViewById(R.id.textView13);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView15 = (TextView) findViewById(R.id.textView15);
		numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
		numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
		numberPicker4 = (NumberPicker) findViewById(R.id.numberPicker4);
		intonumberpicker(this.getResources().getStringArray(R.array.jdxq_xj),
				numberPicker2);
		intonumberpicker(this.getResources().getStringArray(R.array.jdxq_dd),
				numberPicker3);
		intonumberpicker(this.getResources().getStringArray(R.array.jdxq_wz),
				numberPicker4);
		numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// The stars code is offset by 3 from the picker index. For example, index 2 is
				// saved as 5, and infodata subtracts 3 to get back to index 2.
				id1 = newVal + 3;
				textView13.setText("["
						+ getResources().getStringArray(R.array.jdxq_xj)[newVal]
						+ "]");

			}
		});
		numberPicker3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				id2 = newVal + 1;
				textView14.setText("["
						+ getResources().getStringArray(R.array.jdxq_dd)[newVal]
						+ "]");
			}
		});
		numberPicker4.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				id3 = newVal + 1;
				textView15.setText("["
						+ getResources().getStringArray(R.array.jdxq_wz)[newVal]
						+ "]");
			}
		});
		button4.setOnClickListener(this);
		infodata();

	}

	/**
	 * Sets the range 0 to length-1 with the array as labels and resets the picker to 0. This is
	 * why infodata has to run afterwards to restore saved values.
	 */
	private void intonumberpicker(String[] s, NumberPicker np) {
		np.setMinValue(0);
		np.setMaxValue(s.length - 1);
		np.setDisplayedValues(s);
		np.setValue(0);
		np.invalidate();
	}

	private void infodata() {
		// A stored code of 0 means nothing was saved yet, so the picker and label keep their
		// defaults. A saved label is taken from the Order strings, not from the array.
		if(order.getHotelstars()!=0){
			textView13.setText("["+order.getHouse_xj2()+"]");
			numberPicker2.setValue(order.getHotelstars()-3);
			id1=order.getHotelstars();
		}
		if(order.getHotelstandard()!=0){
			textView14.setText("["+order.getHouse_bz2()+"]");
			numberPicker3.setValue(order.getHotelstandard()-1);
			id2=order.getHotelstandard();
		}
		if(order.getHotellocation()!=0){
			textView15.setText("["+order.getHouse_wz2()+"]");
			numberPicker4.setValue(order.getHotellocation()-1);
			id3=order.getHotellocation();
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.button4:
			setOrderdata();
			intent = new Intent();
			// The three bracketed labels are joined unchanged. For example, "[a]", "[b]" and "[c]"
			// return "[a][b][c]" under the key "Jiudian".
			intent.putExtra("Jiudian", textView13.getText().toString()
					+ textView14.getText().toString()
					+ textView15.getText().toString());
			setResult(2, intent);
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		}
	}

	private void setOrderdata() {
		order.setHotelstars(id1);
		order.setHotelstandard(id2);
		order.setHotellocation(id3);
		// The Order stores the labels with their brackets removed.
		order.setHouse_xj2(textView13.getText().toString()
				.replace("[", "").replace("]", ""));
		order.setHouse_bz2(textView14.getText().toString()
				.replace("[", "").replace("]", ""));
		order.setHouse_wz2(textView15.getText().toString()
				.replace("[", "").replace("]", ""));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			// Closing with the back key uses the same slide-down animation as confirming with
			// button4.
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
