/*
 * Asks how many rooms of each of three types to book, with one NumberPicker per type, and writes
 * the answer into the shared Order. Each picker runs from 0 up to the order's traveller count, or
 * up to 1 when that count is not positive, and counts saved earlier are put back when the screen
 * opens. Confirming rebuilds order.room as three num/roomname maps and returns a bracketed summary
 * to the caller.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 住宿：三种房型各要几间，最多为出行人数。写入 order.room（三项 num、roomname），
 * 以结果码1返回 "Room"=[数量房型][…][…]
 */
public class Gjdz_zhusu1_Activity extends BgtBaseActivity implements View.OnClickListener {
	Button button4;
	NumberPicker[] pickers;
	/**
	 * Parallel to pickers: roomnames[i] labels pickers[i] and is stored together with its count.
	 */
	String[] roomnames;
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_zhusu1);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		order = Order.getOrder();
		roomnames = new String[] { getString(R.string.gjdz_fx1), getString(R.string.gjdz_fx2),
				getString(R.string.gjdz_fx3) };
		pickers = new NumberPicker[] { (NumberPicker) findViewById(R.id.numberPicker5),
				(NumberPicker) findViewById(R.id.numberPicker6),
				(NumberPicker) findViewById(R.id.numberPicker7) };
		int max = order.getCountpeo() > 0 ? order.getCountpeo() : 1;
		for (int i = 0; i < pickers.length; i++) {
			pickers[i].setMinValue(0);
			pickers[i].setMaxValue(max);
			if (order.getRoom() != null) {
				// Reads order.room by position, so it relies on the three-entry list that onClick
				// writes, with num stored as a decimal string.
				pickers[i].setValue(Integer.parseInt(order.getRoom().get(i).get("num")));
			}
		}
		button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button4:
			List<Map<String, String>> room = new ArrayList<Map<String, String>>();
			StringBuffer str = new StringBuffer();
			for (int i = 0; i < pickers.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("num", pickers[i].getValue() + "");
				map.put("roomname", roomnames[i]);
				room.add(map);
				// For example, counts 2, 0 and 1 give [2X][0Y][1Z], where X, Y and Z are the three
				// room names joined straight after the digits.
				str.append("[" + map.get("num") + map.get("roomname") + "]");
			}
			order.setRoom(room);
			Intent intent = new Intent();
			intent.putExtra("Room", str.toString());
			// Result code 1; Back instead finishes without setting a result or touching
			// order.room.
			setResult(1, intent);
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
