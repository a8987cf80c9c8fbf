/*
 * Lets the user pick one place from an array on a NumberPicker, showing the pick as a bracketed
 * label. It restores the pick from the Order's saved index. On confirm, the intent extra
 * "offdidian" decides whether the label and index are written back to the Order or only returned.
 * Both paths finish with result code 11 and the label under "offdidian".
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

public class Gjdz_offdidian_Activity extends BgtBaseActivity implements View.OnClickListener{
	 Button button4;
	 NumberPicker numberPicker11;
	 Order order;
	 TextView textView8;
	 int type=0;
	 int from;//根据来源判断是否写入订单
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_offdidian);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		button4=(Button) findViewById(R.id.button4);
		order=Order.getOrder();
		// Without this extra, from is -1. Only the value 100 skips writing to the Order.
		from=getIntent().getIntExtra("offdidian", -1);
		numberPicker11 = (NumberPicker) findViewById(R.id.numberPicker11);
		textView8 = (TextView) findViewById(R.id.textView8);
		intonumberpicker(this
				.getResources().getStringArray(R.array.jbxq_cfd), numberPicker11,
				textView8);
		button4.setOnClickListener(this);
		infodata();

	}
	private void infodata() {
		
			// The saved index is used both as the array index and as the picker value, so it must
			// lie in 0 to length-1. This runs after intonumberpicker, whose setValue(0) would
			// otherwise override it.
			textView8.setText("["+ getResources().getStringArray(R.array.jbxq_cfd)[order.getOff_adds2()]+ "]");
			numberPicker11.setValue(order.getOff_adds2());
			type=order.getOff_adds2();

	
	}
	private void intonumberpicker(final String[] s, NumberPicker np,
			final TextView t) {
		np.setMinValue(0);
		np.setMaxValue(s.length - 1);
		np.setDisplayedValues(s);
		np.setValue(0);
		np.invalidate();
		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				t.setText("[" + s[newVal] + "]");
				// type follows the picked index and is later saved as off_adds2, which infodata
				// uses to restore the pick.
				type=newVal;
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.button4:
			// When opened with 100, only the label without brackets is returned and the Order is
			// left unchanged.
			if(from==100){
				Intent intent=new Intent();
				intent.putExtra("offdidian", textView8.getText().toString().replace("[", "").replace("]", ""));
				setResult(11, intent);
				ScreenManager.getScreenManager().finishActivity(this);
				overridePendingTransition(R.anim.slide_down_in,
						R.anim.slide_down_out);
				break;
			}
			// Otherwise the label and index are saved to the Order first, and the label just
			// stored is returned.
			order.setOff_adds(textView8.getText().toString().replace("[", "").replace("]", ""));
			order.setOff_adds2(this.type);
			Intent intent=new Intent();
			intent.putExtra("offdidian",order.getOff_adds());
			setResult(11, intent);
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		}
	}
	

}
