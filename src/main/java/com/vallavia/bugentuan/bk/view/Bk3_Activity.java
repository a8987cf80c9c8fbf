/*
 * Final order-confirmation screen: it shows the trip details carried in from the previous screen
 * and collects contact data for submission. onCreate reads the order map, trip options, mode flag
 * and chosen extra services from the Intent, and infoView fills the price fields and builds one
 * row per extra service. When the user taps the submit button, onClick checks login and field
 * formats, senddata writes contact and service data into the same map, and PageTask sends that map
 * on a background thread. When the order succeeds, the screen opens the orders screen and closes
 * the activities kept by ScreenManager.
 */
package com.vallavia.bugentuan.bk.view;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Addprices;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.service.Bkservice;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.register.view.Userdialog;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;
import java.util.Map;

public class Bk3_Activity extends BgtBaseActivity implements View.OnClickListener {
	Button button2;
	ImageButton imageButton1;
	TextView textView6, textView7, textView10, textView12, textView16,
			textView17;
	EditText editText2, editText3, editText4;
	LinearLayout listView1;
	BkDetails bk;
	/**
	 * Built by intomingxi as comma-terminated service ids, such as "5,7,"; it is never reset, so
	 * intomingxi must run only once per activity.
	 */
	String service_group = "";
	Map map;
	Object[] fws;
	/**
	 * A value of 3 switches the screen to a mode without the per-person and total price rows; -1
	 * means the extra was absent.
	 */
	int isTimeok;
	List<Addprices> service_name;
	List<Addprices> savelist1;
	RelativeLayout mingxiRelativeLayout,r1,r2,r3,r4;
	ImageView imageView4,imageView6,imageView7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bk_3);
		ScreenManager.getScreenManager().addActivity(this);
		bk = (BkDetails) getIntent().getSerializableExtra("BKNAME");
		map = (Map) getIntent().getSerializableExtra("MAP");
		fws = (Object[]) getIntent().getSerializableExtra("TRIPDESIRE");
		isTimeok = getIntent().getIntExtra("ACTIVITY", -1);
		savelist1 = (List<Addprices>) getIntent().getSerializableExtra(
				"service_group");
		// Starts as the same list as savelist1; intomingxi sets it to null when that list is
		// empty.
		service_name = savelist1;
		infoView();
	}

	private void infoView() {
		button2 = (Button) findViewById(R.id.button2);
		listView1 = (LinearLayout) findViewById(R.id.listView1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView10 = (TextView) findViewById(R.id.textView10);
		textView12 = (TextView) findViewById(R.id.textView12);
		textView16 = (TextView) findViewById(R.id.textView16);
		textView17 = (TextView) findViewById(R.id.textView17);
		mingxiRelativeLayout = (RelativeLayout) findViewById(R.id.mingxiRelativeLayout);
		r1 = (RelativeLayout) findViewById(R.id.r1);
		r2 = (RelativeLayout) findViewById(R.id.r2);
		r3 = (RelativeLayout) findViewById(R.id.r3);
		r4 = (RelativeLayout) findViewById(R.id.r4);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView6 = (ImageView) findViewById(R.id.imageView6);
		imageView7= (ImageView) findViewById(R.id.imageView7);
		// Prefills contact fields from the logged-in user; with no user they stay as the layout
		// left them.
		if (LoginService.getUser() != null) {
			editText2.setText(LoginService.getUser().getNickname());
			editText3.setText(LoginService.getUser().getMobile());
			editText4.setText(LoginService.getUser().getEmail());
		}
		if (map.get("countpeo") != null) {
			textView6.setText(map.get("countpeo") + "人");
		}
		if (map.get("time") != null) {
			textView7.setText(map.get("time").toString());
		}
		// Outside mode 3 the per-person and total prices are shown; in mode 3 their rows and two
		// images are hidden.
		if (isTimeok != 3) {
			if (map.get("singmoney") != null) {
				textView10.setTextColor(getResources().getColor(R.color.orange1));
				textView10.setText("¥" + map.get("singmoney").toString());
			}
			if (map.get("total_money") != null) {
				textView16.setTextColor(getResources().getColor(R.color.orange1));
				textView16.setText("¥" + map.get("total_money").toString());
			}
		}
		else {
			r1.setVisibility(View.GONE);
			r4.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
		}
		if (map.get("havesingleroom") != null) {
			textView12.setTextColor(getResources().getColor(R.color.orange1));
			// Single-room cost is price times count, so a price of "200" and a count of "2" show
			// "¥400(200*2)"; both strings must parse as ints.
			textView12.setText("¥"
					+ Integer.parseInt(bk.getSingleroom())* Integer.parseInt((String)map.get("havesingleroom"))
					+ "("
					+ bk.getSingleroom() + "*" + map.get("havesingleroom") + ")");

		}
		if (bk.getDingjin() != null) {
			textView17.setTextColor(getResources().getColor(R.color.orange1));
			// The deposit is multiplied by the head count when one is present, so 100 for 3 people
			// shows "¥300".
			if (map.get("countpeo") != null)
				textView17.setText("¥"+Integer.parseInt(bk.getDingjin()) * Integer.parseInt((String )map.get("countpeo")));
			else
				textView17.setText("¥"+bk.getDingjin());
		}

		// Must run before submission, since it fills service_group and may null service_name, both
		// of which senddata reads.
		intomingxi(savelist1);
		imageButton1.setOnClickListener(this);
		button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button2:
			// Without a logged-in user, submitting opens registration instead of sending anything.
			if (LoginService.getUser() != null) {
				if (editText2.getText().toString().length() == 0) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager()
									.currentActivity(), "请输入姓名");
				} else if (!MatchUtil.isMobileNO(editText3.getText()
						.toString())) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager()
									.currentActivity(), "请检验手机号码");
				} else if (!MatchUtil.isEmail(editText4.getText()
						.toString())) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager()
									.currentActivity(), "请检验邮箱");
				}else {
					
					// senddata has to finish before execute, because the task sends the map that
					// senddata fills.
					senddata();
					PageTask p = new PageTask(v.getContext());
					p.execute(map);

				}
			} else {
				i.setClass(v.getContext(), RegisterActivity.class);
				startActivity(i);
			}
			break;
		}
	}

	private void senddata() {
		// Relies on the login check in onClick, since getUser() is dereferenced without a null
		// test.
		map.put("userid", LoginService.getUser().getId());
		map.put("name", editText2.getText().toString());
		map.put("mobile", editText3.getText().toString());
		map.put("email", editText4.getText().toString());
		map.put("ordertype", "2");
		map.put("service_name", service_name);
		map.put("dingji",bk.getDingjin());
		map.put("singleroommoney",bk.getSingleroom());
		map.put("days", bk.getDays());
		// Mode 3 sends the ids under "selfhood", other modes under "service_group"; either way the
		// trailing comma is removed, so "5,7," becomes "5,7" and "" stays "".
		if (isTimeok == 3) {
			if (service_group.length() == 0) {
				map.put("selfhood", service_group);
			} else {
				map.put("selfhood",
						service_group.substring(0, service_group.length() - 1));
			}
		}
		else
		{
			if (service_group.length() == 0) {
				map.put("service_group", service_group);
			} else {
				map.put("service_group",
						service_group.substring(0, service_group.length() - 1));
			}
		}
		map.put("tripDesire", fws);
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

	private void intomingxi(List<Addprices> savelist2) {
		listView1.removeAllViews();
		// An empty list hides the detail section and leaves service_group empty.
		if (savelist2.size() == 0) {
			service_name = null;
			mingxiRelativeLayout.setVisibility(View.GONE);
		} else {
			service_name = savelist2;
			for (Addprices p : savelist2) {
				// Entries without an id get neither a row nor a place in service_group.
				if (p.getId() != null) {
					service_group += p.getId() + ",";

					// 内容
					RelativeLayout r = new RelativeLayout(this);
					// Each row puts the service name at the left and its price in orange at the
					// right, both centred vertically.
					RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.MATCH_PARENT);
					r.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding), getResources().getDimensionPixelSize(R.dimen.main_padding_aff), 
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources().getDimensionPixelSize(R.dimen.main_padding_aff));
					r.setLayoutParams(lp3);
					RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					lp1.addRule(RelativeLayout.CENTER_VERTICAL);
					TextView t1 = new TextView(this);
					t1.setText(p.getCon());
					t1.setLayoutParams(lp1);

					RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);

					lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp2.addRule(RelativeLayout.CENTER_VERTICAL);
					TextView t2 = new TextView(this);
					t2.setText("¥" + p.getPrice());
					t2.setLayoutParams(lp2);
					t2.setTextColor(getResources().getColor(R.color.orange1));
					r.addView(t1);
					r.addView(t2);
					listView1.addView(r);
				}
			}
		}
	}
	@Override
	protected void onResume() {

		super.onResume();
		if(LoginService.getUser() != null){
			if((!editText2.getText().toString().equals(LoginService.getUser().getNickname()))||(!editText3.getText().toString().equals(LoginService.getUser().getMobile()))||(!editText4.getText().toString().equals(LoginService.getUser().getEmail())))
				if(warn==0){
		Userdialog.showExitGameAlert(this, editText2, editText3, editText4);
		warn++;
				}
		}
	}
 
	int warn=0;
	/**
	 * Sends the order map off the UI thread and handles the reply on it.
	 */
	class PageTask extends AsyncTask<Map, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			super();
			this.context = context;
			// The dialog is shown as soon as the task is built, so the constructor must run on the
			// UI thread, as it does from onClick.
			pdialog = new ProgressDialogBgt(this.context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Map... params) {
			// Any exception from the request is logged and turned into a null result.
			BgtBean arr = null;

			try {
				arr = Bkservice.sendBk(params[0]);

			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// A null result means the request failed or threw, and the user is shown a failure
			// toast.
			if (result == null) {

				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "下单失败，请稍候再试");
				
			}
			try {
				// On success the pending order is cleared, the orders screen opens, and
				// ScreenManager closes the current and first activities.
				if (result.isSuccess()) {

					Order.cleanOrder();

					Intent i = new Intent();
					i.setClass(Bk3_Activity.this, Main_order.class);
					startActivity(i);
					ScreenManager.getScreenManager().finishActivity();
					ScreenManager.getScreenManager().finishfirstActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Placed outside the try, so the dialog is dismissed even when the success branch
			// throws.
			pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

}
