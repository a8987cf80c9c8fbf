/*
 * Route detail and booking page. onCreate wires the views and starts PageTask with the id of the
 * Bkorder from the BKNAME extra. When the replies arrive, infoView fills the texts and image,
 * builds the departure-date spinner and adds one block per trip day with service spinners, and
 * intozzfw then adds the upgrade checkboxes. Changes to the date, people, rooms or checkboxes call
 * total(), which writes the price into textView16. next() puts the detail, an order map, the
 * per-day service choices and the checked upgrades into the intent for the following page.
 */
package com.vallavia.bugentuan.bk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Addprices;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.bean.date;
import com.vallavia.bugentuan.bk.bean.money;
import com.vallavia.bugentuan.bk.bean.price;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.bk.service.Bkservice;
import com.vallavia.bugentuan.bk.util.BgtSpinnerAdapter;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.gjdz.view.Time_newActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 爆款线路详情（布局 bk_2，底栏 bk_2_bottom，升级服务行 bk_zzfw_item）：线路介绍与每天行程，
 * 选团期、人数、单房数、升级服务和每天的车、餐、导游、酒店，算出总价后进入 Bk3_Activity；
 * 另选日期时经 Time_newActivity（ACTIVITY=3）进入。签证须知和费用说明另开页面。
 */
public class Bk2_Activity extends BgtBaseActivity implements View.OnClickListener {
	Bkorder bk;
	BkDetails bkDetails;
	ImageView imageView1;
	ImageButton imageButton1, imageButton2, imageButton4, imageButton5, imageButton6,
			imageButton7, bk_bottom_imageButton1;
	TextView textView29, textView17, textView18, textView19, textView20, textView21, textView12,
			textView13, textView14, textView15, textView16;
	Button button2, button3;
	LinearLayout xclayout, listView2;
	Spinner spinner1;
	// 团期（y-M-d）与当天的单人价
	List<String> dates = new ArrayList<String>();
	/**
	 * Parallel lists: index i of dates pairs with index i of moneys and with spinner1 position i,
	 * because all three are filled in the same loop order.
	 */
	List<String> moneys = new ArrayList<String>();
	/**
	 * Upgrades currently checked, in the order they were checked; total() adds each price once per
	 * person.
	 */
	ArrayList<Addprices> service_group = new ArrayList<Addprices>();
	// 每天选的车、餐、导游、酒店 id：{car, food, leader, hotel}
	HashMap[] fws;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_2);
		ScreenManager.getScreenManager().addActivity(this);
		bk = (Bkorder) getIntent().getSerializableExtra("BKNAME");
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton) findViewById(R.id.imageButton5);
		imageButton6 = (ImageButton) findViewById(R.id.imageButton6);
		imageButton7 = (ImageButton) findViewById(R.id.imageButton7);
		bk_bottom_imageButton1 = (ImageButton) findViewById(R.id.bk_bottom_imageButton1);
		textView29 = (TextView) findViewById(R.id.textView29);
		textView17 = (TextView) findViewById(R.id.textView17);
		textView18 = (TextView) findViewById(R.id.textView18);
		textView19 = (TextView) findViewById(R.id.textView19);
		textView20 = (TextView) findViewById(R.id.textView20);
		textView21 = (TextView) findViewById(R.id.textView21);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView13 = (TextView) findViewById(R.id.textView13);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView15 = (TextView) findViewById(R.id.textView15);
		textView16 = (TextView) findViewById(R.id.textView16);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		xclayout = (LinearLayout) findViewById(R.id.xclayout);
		listView2 = (LinearLayout) findViewById(R.id.listView2);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		for (View v : new View[] { imageButton1, imageButton2, imageButton4, imageButton5,
				imageButton6, imageButton7, bk_bottom_imageButton1, textView14, textView15, button2,
				button3 }) {
			v.setOnClickListener(this);
		}
		// The BKNAME extra must be present, since its id keys both requests.
		new PageTask(this).execute(bk.getId());
	}

	void infoView() {
		textView29.setText(bkDetails.getTitle());
		textView17.setText(bkDetails.getCon());
		textView18.setText(bkDetails.getFlight());
		textView19.setText(bkDetails.getAccommodation());
		textView20.setText(bkDetails.getAttraction());
		textView21.setText(bkDetails.getTour_explain());
		// The shared loader returns a cached bitmap at once; otherwise the placeholder shows until
		// the listener fires on the main thread with the download.
		ImageDownLoader loader = ImageDownLoader.getImageDownLoader(this);
		Bitmap bitmap = loader.downloadImage(bkDetails.getImg(),
				getResources().getDisplayMetrics().widthPixels,
				new ImageDownLoader.onImageLoaderListener() {
					@Override
					public void onImageLoader(Bitmap bitmap, String url) {
						if (bitmap != null) {
							imageView1.setImageBitmap(bitmap);
						}
					}
				});
		if (bitmap != null) {
			imageView1.setImageBitmap(bitmap);
		} else {
			imageView1.setImageResource(R.drawable.empty_photo);
		}
		// 团期：月份（num）下按年份列出当月的日子和单人价
		if (bkDetails.getPrices() != null) {
			// Each date entry adds one item to both lists. The label is year-num-day with no zero
			// padding, so month num 5 and day 3 end in "-5-3".
			for (price p : bkDetails.getPrices()) {
				for (money m : p.getBkJourney_moneys()) {
					for (date d : m.getbDates()) {
						dates.add(m.getYear() + "-" + p.getNum() + "-" + d.getDay());
						moneys.add(d.getMoney());
					}
				}
			}
		}
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < dates.size(); i++) {
			// A label reads like "<date>  ¥1999/人", and its position matches the same position in
			// dates and moneys.
			labels.add(dates.get(i) + "  ¥" + moneys.get(i) + "/人");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
				labels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter);
		// Picking another departure reprices, because the per-person amount is read from moneys at
		// the selected position.
		spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				total();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		intoxingcheng();
		// Shows the price for the default first date right away, before any selection callback.
		total();
	}

	// 每天一块：标题、说明，以及有可选项时的车、餐、导游、酒店下拉框（默认第一项）
	private void intoxingcheng() {
		List<trip> trips = bkDetails.getTrip();
		// One map per trip day, at the same index as trips; each map holds only the keys whose
		// service array is non-empty.
		fws = new HashMap[trips.size()];
		for (int i = 0; i < trips.size(); i++) {
			fws[i] = new HashMap();
			LinearLayout day = new LinearLayout(this);
			day.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(this);
			title.setText("第" + (i + 1) + "天  " + trips.get(i).getDaytitle());
			title.setTextColor(getResources().getColor(R.color.orange));
			TextView con = new TextView(this);
			con.setText(trips.get(i).getTitle().getCon());
			day.addView(title);
			day.addView(con);
			addSpinner(day, trips.get(i).getCar(), fws[i], "car");
			addSpinner(day, trips.get(i).getCanting(), fws[i], "food");
			addSpinner(day, trips.get(i).getDaoyou(), fws[i], "leader");
			addSpinner(day, trips.get(i).getHotel(), fws[i], "hotel");
			xclayout.addView(day);
		}
	}

	private void addSpinner(LinearLayout day, final BkJourney_fuwu[] items, final HashMap map,
			final String key) {
		if (items == null || items.length == 0) {
			return;
		}
		// Pre-selects the first item, so a day's choice is recorded even if the user never touches
		// the spinner.
		map.put(key, items[0].getId());
		Spinner spinner = new Spinner(this);
		spinner.setBackgroundResource(R.anim.spinner);
		ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(this,
				R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes items directly because BgtSpinnerAdapter works on the same
				// array without copying it.
				map.put(key, items[position].getId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		day.addView(spinner);
	}

	// 升级服务：每项一行，勾选即加入 service_group
	void intozzfw(List<Addprices> list) {
		// Each row's listener keeps its own Addprices, so checking adds that object, unchecking
		// removes it, and both reprice.
		for (final Addprices p : list) {
			View row = View.inflate(this, R.layout.bk_zzfw_item, null);
			CheckBox checkBox = (CheckBox) row.findViewById(R.id.checkBox1);
			checkBox.setText(p.getCon());
			((TextView) row.findViewById(R.id.textView1)).setText("¥" + p.getPrice());
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						service_group.add(p);
					} else {
						service_group.remove(p);
					}
					total();
				}
			});
			listView2.addView(row);
		}
	}

	// 总价 = (单人价 + 升级服务) × 人数 + 单房差 × 单房数
	int total() {
		// Example: 3000 per person, one upgrade of 200, 2 people, a single-room price of 800 and 1
		// room give (3000+200)*2 + 800*1 = 7200. The total stays 0 until details and at least one
		// date exist.
		int total = 0;
		if (bkDetails != null && spinner1.getSelectedItemPosition() >= 0 && dates.size() > 0) {
			// The counts come from the text views, so those must hold plain integers; a blank or
			// non-numeric value throws NumberFormatException.
			int people = Integer.parseInt(textView12.getText().toString());
			int each = Integer.parseInt(moneys.get(spinner1.getSelectedItemPosition()));
			for (Addprices p : service_group) {
				each += Integer.parseInt(p.getPrice());
			}
			total = each * people + Integer.parseInt(bkDetails.getSingleroom())
					* Integer.parseInt(textView13.getText().toString());
		}
		textView16.setText("¥" + total);
		return total;
	}

	/**
	 * Order summary sent as the MAP extra: route id, people and rooms, plus the chosen date and
	 * its per-person price when dates exist. total_money recomputes and redisplays the total.
	 */
	private HashMap sendmap() {
		HashMap map = new HashMap();
		map.put("routeid", bk.getId());
		map.put("countpeo", textView12.getText().toString());
		map.put("havesingleroom", textView13.getText().toString());
		if (dates.size() > 0) {
			map.put("time", dates.get(spinner1.getSelectedItemPosition()));
			map.put("singmoney", moneys.get(spinner1.getSelectedItemPosition()));
		}
		map.put("total_money", String.valueOf(total()));
		return map;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		// The counts are read at the start of every click, so both text views must hold integers
		// before any button works.
		int people = Integer.parseInt(textView12.getText().toString());
		int rooms = Integer.parseInt(textView13.getText().toString());
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			return;
		case R.id.imageButton2:
			// Closes every registered page through finishAllActivity.
			ScreenManager.getScreenManager().finishfirstActivity();
			return;
		case R.id.bk_bottom_imageButton1:
			Im_phone.showExitGameAlert(this);
			return;
		case R.id.imageButton4:
			// 至少一人
			textView12.setText(String.valueOf(Math.max(1, NumberUtil.getPreNumber(people + ""))));
			break;
		case R.id.imageButton5:
			textView12.setText(String.valueOf(NumberUtil.getNestNumber(people + "")));
			break;
		case R.id.imageButton6:
			textView13.setText(String.valueOf(NumberUtil.getPreNumber(rooms + "")));
			break;
		case R.id.imageButton7:
			textView13.setText(String.valueOf(NumberUtil.getNestNumber(rooms + "")));
			break;
		}
		// The count buttons fall through to here; the detail-dependent actions below are skipped
		// until PageTask has set bkDetails.
		if (bkDetails == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.textView14:
			i.setClass(this, Bk_visa_Activity.class);
			i.putExtra("visa", bkDetails.getVisa());
			startActivity(i);
			break;
		case R.id.textView15:
			i.setClass(this, Bk_price_Activity.class);
			Bundle bundle = new Bundle();
			bundle.putString("include", bkDetails.getQuotation_include());
			bundle.putString("notinclude", bkDetails.getQuotation_notinclude());
			i.putExtras(bundle);
			startActivity(i);
			break;
		case R.id.button2:
			// Booking needs at least one listed date, since sendmap reads the date and price at
			// spinner1's position; without one the toast points the user to the other-date flow.
			if (dates.size() == 0) {
				ToastUtil.showLongToast(this, "暂无团期，请另选日期");
				break;
			}
			next(i, Bk3_Activity.class);
			break;
		case R.id.button3:
			// Carries the same extras as booking, plus ACTIVITY=3 for Time_newActivity. It is
			// allowed even when dates is empty, and then MAP lacks time and singmoney.
			i.putExtra("ACTIVITY", 3);
			next(i, Time_newActivity.class);
			break;
		default:
			// The four count buttons end up here and reprice with the new counts.
			total();
		}
	}

	private void next(Intent i, Class<?> screen) {
		i.setClass(this, screen);
		// The next page gets the detail under BKNAME, the order map under MAP, the per-day service
		// ids under TRIPDESIRE and the checked upgrades under service_group.
		i.putExtra("BKNAME", bkDetails);
		i.putExtra("MAP", sendmap());
		i.putExtra("TRIPDESIRE", fws);
		i.putExtra("service_group", service_group);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean[]> {
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		// 详情与升级服务一起取
		@Override
		protected BgtBean[] doInBackground(String... params) {
			// Both slots start null. If the detail call throws, the upgrade call is never made; if
			// only the upgrade call throws, slot 1 stays null and slot 0 is kept.
			BgtBean[] arr = new BgtBean[2];
			try {
				arr[0] = Bkservice.getBkDetails(params[0]);
				arr[1] = Bkservice.getBkzzfw(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", "" + e.getMessage());
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean[] result) {
			pdialog.dismiss();
			// A reply with success false shows nothing and leaves bkDetails null, so the
			// detail-dependent buttons stay inert.
			if (result[0] == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (result[0].isSuccess()) {
				bkDetails = (BkDetails) result[0].getData();
				// infoView runs before intozzfw, so the first total() counts no upgrades; each
				// later check reprices.
				infoView();
				if (result[1] != null && result[1].getData() != null) {
					intozzfw((List<Addprices>) result[1].getData());
				}
			}
		}
	}
}
