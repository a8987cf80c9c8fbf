/*
 * Shows a calendar, rejects any day before today, and sends the chosen day onward when the confirm
 * button is tapped. onCreate reads the incoming extras and calls getinfo, which seeds date with
 * today and installs the date-change listener. That listener and onClick share the date string and
 * the istime flag. onClick then leaves in one of three ways: it forwards everything to
 * Bk3_Activity, or it returns the day to the caller under result code island or RESULT_OK.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CalendarView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Addprices;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.view.Bk3_Activity;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 获取时间
 */
public class Time_newActivity extends BgtBaseActivity implements View.OnClickListener {
	CalendarView calendarView1;
	Button button3;
	/**
	 * Taken unchanged from the TRIPDESIRE extra only so it can be handed on to Bk3_Activity; bk,
	 * map and savelist1 are carried the same way.
	 */
	Object[] fws;
	
	Calendar calToday;
	String date;
	int activityType;// 为3时带着选中的日期跳转到Bk3_Activity

	BkDetails bk;
	Map map;
	List<Addprices> savelist1;

	int island; // 为2时以该值作为返回结果码
	Order order;
	/**
	 * Starts true, so confirming without touching the calendar sends today's date; the listener
	 * sets it false for an earlier day and true again for today or later.
	 */
	boolean istime = true;// 选择时间是否正确

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_new);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Registering here lets the ScreenManager.finishActivity calls below close this screen.
		ScreenManager.getScreenManager().addActivity(this);
		calToday = Calendar.getInstance();
		bk = (BkDetails) this.getIntent().getSerializableExtra("BKNAME");
		map = (Map) this.getIntent().getSerializableExtra("MAP");
		fws = (Object[]) this.getIntent().getSerializableExtra("TRIPDESIRE");
		savelist1 = (List<Addprices>) this.getIntent().getSerializableExtra(
				"service_group");
		activityType = this.getIntent().getIntExtra("ACTIVITY", -1);
		island = this.getIntent().getIntExtra("ISLAND", 0);

		button3 = (Button) findViewById(R.id.button3);
		calendarView1 = (CalendarView) findViewById(R.id.calendarView1);
		getinfo();
		button3.setOnClickListener(this);
	}

	private void getinfo() {
		order = Order.getOrder();
		// 获取当前系统时间
		date = CalendarUtil.chineseDateFormat.format(calToday.getTime());
		calendarView1
				.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
					@Override
					public void onSelectedDayChange(CalendarView view,
							int year, int month, int dayOfMonth) {
						// 首先获取CalendarView中的选择时间
						Date dd;
						Date date1;
						try {
							// CalendarView counts months from zero, hence month + 1: day 7 with
							// month 0 becomes year-1-7.
							dd = CalendarUtil.chineseDateFormat.parse(String
									.valueOf(year) + "-" + (month + 1) + "-" + dayOfMonth);
							// Today is formatted and parsed back through the same pattern, so both
							// values compared have gone through one format.
							date1 = CalendarUtil.chineseDateFormat.parse(CalendarUtil.chineseDateFormat
									.format(calToday.getTime()));

							// 选择的日期早于今天
							if (dd.getTime() < date1.getTime()) {
								ToastUtil.showLongToast(Time_newActivity.this,
										"请选择当前以后的时间");
								// date keeps the last accepted day, but onClick refuses to
								// continue until a day from today onward is picked.
								istime = false;
							} else {
								istime = true;
								date = String.valueOf(year) + "-" + (month + 1)
										+ "-" + dayOfMonth;
							}
						} catch (ParseException e) {
							// A parse failure is only logged, so istime and date stay as the
							// previous pick left them.
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.button3:
			if (istime == false) {
				ToastUtil.showLongToast(this, "请选择当前以后的时间");
			} else {
				// activityType is tested first, so an island of 2 is ignored when activityType is
				// 3.
				if (activityType == 3) {
					// The chosen day and isRedefineDate go into the received map, which is sent on
					// to Bk3_Activity with the other received extras.
					map.put("time", date);
					map.put("isRedefineDate", true);
					intent.setClass(v.getContext(), Bk3_Activity.class);
					bundle.putInt("ACTIVITY", 3);
					bundle.putSerializable("BKNAME", bk);
					bundle.putSerializable("MAP", (Serializable) map);
					bundle.putSerializable("TRIPDESIRE", fws);
					bundle.putSerializable("service_group",
							(Serializable) savelist1);
					intent.putExtras(bundle);
					this.startActivity(intent);
					ScreenManager.getScreenManager().finishActivity(
							Time_newActivity.class);
				} else if (island == 2) {
					intent.putExtra("Time", date);
					// island doubles as the result code, so the caller gets 2 rather than
					// RESULT_OK.
					setResult(island, intent);
					ScreenManager.getScreenManager().finishActivity(
							Time_newActivity.class);
					overridePendingTransition(R.anim.slide_down_in,
							R.anim.slide_down_out);
				} else {
					intent.putExtra("Time", date);
					setResult(RESULT_OK, intent);
					ScreenManager.getScreenManager().finishActivity(
							Time_newActivity.class);
					overridePendingTransition(R.anim.slide_down_in,
							R.anim.slide_down_out);
				}
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes the screen through ScreenManager with the slide-down animation, and the
			// event still reaches super.onKeyDown.
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
}
