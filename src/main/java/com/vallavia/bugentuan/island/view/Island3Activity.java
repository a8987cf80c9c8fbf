/*
 * Collects contact details and a food choice for an island order, shows how many vehicles and
 * upgrade services are already on the order, and submits it. The order is the shared Island_Order
 * instance, which this screen reads and fills rather than receiving data through intent extras.
 * onCreate binds the views in infoView, then fills them from the logged-in user and the shared
 * order in intodata. onResume refreshes the vehicle and service counts after returning from the
 * selection screens. Pressing button4 validates the form, copies it into the order via sentdata
 * and runs PageTask, which posts the order on a background thread and opens Main_order on success.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.register.view.Userdialog;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Island3Activity extends BgtBaseActivity implements View.OnClickListener {
	/**
	 * Shared order from Island_Order.getIsland_Order(); its che, gxfwmap and scfwmap lists are
	 * read here for display, but this class never sets them.
	 */
	Island_Order island_Order;
	EditText editText1;
	EditText editText2, editText4, editText3;

	TextView textView10;
	TextView textView9;
	TextView textView2;
	TextView textView3, textView4, textView12;
	Button button4;
	TextView textView5;

	RelativeLayout relativeLayout4, jieji;
	NumberPicker numberPicker1;
	NumberPicker numberPicker2;
	ImageView imageView1, imageView4;

	ImageButton imageButton1, imageButton2, imageButton3,
			imageButton6;

	TableRow tableRow14;
	/**
	 * Mirrors whether the food section relativeLayout4 is visible; tableRow14 toggles it and
	 * sentdata writes it to the order as 1 or 0.
	 */
	boolean foodSelected = false;

	/**
	 * Limits the Userdialog prompt in onResume to one showing per activity instance; it is
	 * incremented after the first prompt and never reset.
	 */
	int warn = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		 
		setContentView(R.layout.islang_3);
		ScreenManager.getScreenManager().addActivity(this);
		// Fetched before intodata runs, because intodata reads the order's food, remark, vehicle
		// and service fields.
		island_Order = Island_Order.getIsland_Order();

		// Must run before intodata, which writes into the view fields looked up here.
		this.infoView();

		intodata();
	}

	/**
	 * Prefills name, mobile and email from the logged-in user, skipping null fields. It restores
	 * the food toggle from the order, where 0 means off and any other value means on.
	 */
	private void intodata() {
		if (LoginService.getUser() != null) {
			if (LoginService.getUser().getNickname() != null) {
				this.editText2.setText(LoginService.getUser().getNickname());
			}
			if (LoginService.getUser().getMobile() != null) {
				this.editText3.setText(LoginService.getUser().getMobile());
			}
			if (LoginService.getUser().getEmail() != null) {
				this.editText4.setText(LoginService.getUser().getEmail());
			}
		}
		if (island_Order.getFood() == 0) {
			foodSelected = false;
			relativeLayout4.setVisibility(View.GONE);
			imageButton6.setBackgroundResource(R.drawable.choose1);
		} else {
			foodSelected = true;
			relativeLayout4.setVisibility(View.VISIBLE);
			imageButton6.setBackgroundResource(R.drawable.choose2);
		}
		if (island_Order.getFoodremark() != null) {
			this.editText1.setText(island_Order.getFoodremark());
		}

		// Sums the "carnum" values over all vehicle entries; for example, entries with "2" and "1"
		// give a count of 3 in the label. textView3 and textView4 are shown whenever the list is
		// non-null, even if it is empty.
		if (island_Order.getChe() != null) {
			textView3.setVisibility(View.VISIBLE);
			textView4.setVisibility(View.VISIBLE);
			if (island_Order.getChe().size() > 0) {
				int l = 0;
				for (Map<String, String> s : island_Order.getChe()) {
					l += Integer.parseInt(s.get("carnum"));
				}
				this.textView2.setText("已选" + l + "辆车");
			}else {
				this.textView2.setText("");
			}

		}else {
			this.textView2.setText("");
		}
		// Counts the entries in gxfwmap plus scfwmap, with a null list counting as zero; for
		// example, 2 + 1 gives 3, and 0 clears the label.
		int s = 0; 
		if (island_Order.getGxfwmap() != null) {
			s += island_Order.getGxfwmap().size();
		}
		if (island_Order.getScfwmap() != null) {
			s += island_Order.getScfwmap().size();
		}
		if (s > 0) {
			this.textView9.setText("已选" + s + "升级服务");
		}else {
			this.textView9.setText("");
		}
	};

	private void infoView() {
		imageButton1 = (ImageButton) this.findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(this);
		imageButton2 = (ImageButton) this.findViewById(R.id.imageButton2);
		imageButton2.setOnClickListener(this);
		imageButton3 = (ImageButton) this.findViewById(R.id.imageButton3);
		imageButton3.setOnClickListener(this);

		textView10 = (TextView) this.findViewById(R.id.textView10);
		imageView1 = (ImageView) this.findViewById(R.id.imageView1);
		textView12 = (TextView) this.findViewById(R.id.textView12);
		imageView4 = (ImageView) this.findViewById(R.id.imageView4);
		textView5 = (TextView) this.findViewById(R.id.textView5);
		textView2 = (TextView) this.findViewById(R.id.textView2);
		editText2 = (EditText) this.findViewById(R.id.editText2);
		editText3 = (EditText) this.findViewById(R.id.editText3);
		editText4 = (EditText) this.findViewById(R.id.editText4);
		textView9 = (TextView) this.findViewById(R.id.textView9);
		tableRow14 = (TableRow) this.findViewById(R.id.tableRow14);
		editText1 = (EditText) this.findViewById(R.id.editText1);
		jieji = (RelativeLayout) this.findViewById(R.id.jieji);
		button4 = (Button) this.findViewById(R.id.button4);
		imageButton6 = (ImageButton) this.findViewById(R.id.imageButton6);
		relativeLayout4 = (RelativeLayout) this.findViewById(R.id.relativeLayout4);
		textView3 = (TextView) this.findViewById(R.id.textView3);
		textView4 = (TextView) this.findViewById(R.id.textView4);

		tableRow14.setOnClickListener(this);
		textView12.setOnClickListener(this);
		jieji.setOnClickListener(this);
		button4.setOnClickListener(this);

		// Only warns when focus leaves the mobile field and does not block input; button4 checks
		// the value again before submitting.
		editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!editText3.hasFocus()) {
					if (MatchUtil.isMobileNO(editText3.getText().toString()) == false) {
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
					}
				}
			}
		});

		editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!editText4.hasFocus()) {
					if (!MatchUtil.isEmail(editText4.getText().toString())) {
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
					}
				}
			}
		});

	}

	/**
	 * Back removes this activity through ScreenManager and still passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// A single Intent is reused by every navigating case; only its target class differs.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1: 

			ScreenManager.getScreenManager().finishActivity(this); 
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.button1:
			i.setClass(v.getContext(), Island3Activity.class);
			startActivity(i);
			break;

		// Opens vehicle selection with a slide-up animation; onResume recounts the vehicles when
		// this screen returns.
		case R.id.textView12:
			i.setClass(v.getContext(), Island_che_Activity.class);
			startActivity(i);
			this.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;

		// Checks run in order: login first, which redirects to RegisterActivity, then name, mobile
		// and email. Each failure toasts and breaks, so only the first failing field is reported.
		case R.id.button4:
			if (LoginService.getUser() == null) {
				i.setClass(v.getContext(), RegisterActivity.class);
				startActivity(i);
				break;
			}

			if (editText2.getText().toString().length() == 0) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请输入姓名");
				break;
			}
			if (!MatchUtil.isMobileNO(editText3.getText().toString())) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
				break;
			}

			if (!MatchUtil.isEmail(editText4.getText().toString())) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
				break;
			} 
			// sentdata must run before the task so the posted order carries the form values; the
			// user id is set separately because sentdata does not set it.
			sentdata();
			island_Order.setUserid(LoginService.getUser().getId());
			PageTask p = new PageTask(v.getContext());
			p.execute(island_Order);
			break;
		// Flips the food section's visibility, its checkbox image and foodSelected together, so
		// the three stay consistent.
		case R.id.tableRow14:
			if (foodSelected) {
				relativeLayout4.setVisibility(View.GONE);
				this.imageButton6.setBackgroundResource(R.drawable.choose1);
				foodSelected = false;

			} else {
				relativeLayout4.setVisibility(View.VISIBLE);
				this.imageButton6.setBackgroundResource(R.drawable.choose2);
				foodSelected = true;
			}
			break;

		case R.id.jieji:
			i.setClass(v.getContext(), Island_gxfw_Activity.class);
			startActivity(i);
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the form and the selections into the shared order in the shape the submission uses.
	 * Hotels are flattened to one map per room, carrying hotelid, days, roomtype and rooms; for
	 * example, a hotel with two rooms yields two maps. jiudianlist is then set to null, so a later
	 * call skips the conversion and leaves the earlier island list in place.
	 */
	private void sentdata() {
		if (island_Order.getJiudianlist() != null) {
			if (island_Order.getJiudianlist().size() > 0) {
				List<Map<String, String>> island = new ArrayList<Map<String, String>>();
				for (int i = 0; i < island_Order.getJiudianlist().size(); i++) {
					for (int j = 0; j < island_Order.getJiudianlist().get(i).getRoom().size(); j++) {
					Map<String, String> m = new HashMap<String, String>();
					m.put("hotelid", island_Order.getJiudianlist().get(i).getId());
					m.put("days",  island_Order.getJiudianlist().get(i).getRoom().get(j).getDay());
					m.put("roomtype",  island_Order.getJiudianlist().get(i).getRoom().get(j).getRoomtype()); 
					m.put("rooms",  island_Order.getJiudianlist().get(i).getRoom().get(j).getRoommun());
					island.add(m);
					}
					island_Order.setIsland(island);
				}
				island_Order.setJiudianlist(null);
			}
		}
		// Upgrade and personal services are reduced to lists of Fuwu ids, or set to null when
		// nothing is selected.
		if (island_Order.getGxfwmap().size() > 0) {
			List<String> gx = new ArrayList<String>();
			for (Fuwu f : island_Order.getGxfwmap()) {
				gx.add(f.getId());
			}
			island_Order.setUpgrades(gx);
		} else {
			island_Order.setUpgrades(null);
		}
		if (island_Order.getScfwmap().size() > 0) {
			List<String> sc = new ArrayList<String>();
			for (Fuwu f : island_Order.getScfwmap()) {
				sc.add(f.getId());
			}
			island_Order.setSelfhood(sc);
		} else {
			island_Order.setSelfhood(null);
		}
		if (foodSelected) {
			island_Order.setFood(1);
		} else {
			island_Order.setFood(0);
		}
		// The remark is saved even when food is off, so text typed before toggling it off is still
		// sent.
		island_Order.setFoodremark(editText1.getText().toString());
		island_Order.setName(editText2.getText().toString());
		island_Order.setMobile(editText3.getText().toString());
		island_Order.setEmail(editText4.getText().toString());
		// Every order submitted from this screen carries order type "3".
		island_Order.setOrdertype("3");
	}

	/**
	 * If the form differs from the user's stored nickname, mobile or email, Userdialog is shown
	 * once, passing the three fields so the dialog can act on them.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (LoginService.getUser() != null) {
			if (!(editText2.getText().toString().equals(LoginService.getUser().getNickname())
					&& editText3.getText().toString().equals(LoginService.getUser().getMobile())
					&& editText4.getText().toString().equals(LoginService.getUser().getEmail()))
					&& warn == 0) {
				Userdialog.showExitGameAlert(this, editText2, editText3, editText4);
				warn++;
			}

		}
		// Repeats intodata's vehicle and service count logic, so labels reflect selections made on
		// the screens opened from here.
		if (island_Order.getChe() != null) {
			textView3.setVisibility(View.VISIBLE);
			textView4.setVisibility(View.VISIBLE);
			if (island_Order.getChe().size() > 0) {
				int l = 0;
				for (Map<String, String> s : island_Order.getChe()) {
					l += Integer.parseInt(s.get("carnum"));
				}
				this.textView2.setText("已选" + l + "辆车");
			}else {
				this.textView2.setText("");
			}

		}else {
			this.textView2.setText("");
		}
		int s = 0; 
		if (island_Order.getGxfwmap() != null) {
			s += island_Order.getGxfwmap().size();
		}
		if (island_Order.getScfwmap() != null) {
			s += island_Order.getScfwmap().size();
		}
		if (s > 0) {
			this.textView9.setText("已选" + s + "升级服务");
		}else {
			this.textView9.setText("");
		}
	}

	/**
	 * 网络请求：提交订单
	 */
	class PageTask extends AsyncTask<Island_Order, Boolean, BgtBean> {
		/**
		 * Created in the constructor, so the progress dialog appears as soon as the task is
		 * constructed, before execute is called.
		 */
		ProgressDialogBgt pdialog;
		Context context;

		/**
		 * Takes the click's context for the dialog; results are later reported through the outer
		 * activity.
		 */
		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BgtBean doInBackground(Island_Order... params) {
			BgtBean arr = null;
			try {
				arr = IslandService.sendIslanOrder(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * A null result shows the failure toast. On success, the shared order is cleared,
		 * Main_order is opened, this activity is finished and ScreenManager.finishfirstActivity is
		 * called. Exceptions here are caught, so the dialog dismissal at the end is still reached.
		 */
		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "下单失败，请稍候再试");
			}
			try {
				if (result.isSuccess()) {
					Island_Order.cleanIsland_Order();
					Intent i = new Intent();
					i.setClass(Island3Activity.this, Main_order.class);
					startActivity(i);
					Island3Activity.this.finish();
					ScreenManager.getScreenManager().finishfirstActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss(); 
		}

	}
}
