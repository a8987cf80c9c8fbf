/*
 * Form screen for creating or editing a Party. When the starting intent carries a PARTY extra, its
 * fields prefill the inputs and saving edits that object; otherwise saving builds a new Party for
 * the logged-in user. The two date fields open DataTimeActivity for a result, and the chosen text
 * comes back through onActivityResult. Saving runs PartyService in a background task behind a
 * progress dialog, then closes the screen on a non-null result or shows a toast.
 */
package com.vallavia.bugentuan.muen.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.muen.service.PartyService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.DataTimeActivity;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

@SuppressLint("ValidFragment")
public class Main2_party2Fragment extends BgtBaseActivity implements
		View.OnClickListener {
	Button button1;
	ImageButton imageButton1;
	EditText editText1, editText5, editText4, editText3;
	/**
	 * Sex label that gets saved; it starts as the man string and is changed by intodata and by the
	 * two check boxes.
	 */
	String xingbie;
	CheckBox radioButton1, radioButton2;
	/**
	 * Set only from the intent. Non-null means edit mode, and PageTask also reads it to choose
	 * between save and edit.
	 */
	Party party;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_2);
		ScreenManager.getScreenManager().addActivity(this);
		party = (Party) this.getIntent().getSerializableExtra("PARTY");
		imageButton1 = (ImageButton) this.findViewById(R.id.imageButton1);
		button1 = (Button) this.findViewById(R.id.button1);
		editText1 = (EditText) this.findViewById(R.id.editText1);
		editText3 = (EditText) this.findViewById(R.id.editText3);
		editText4 = (EditText) this.findViewById(R.id.editText4);
		editText5 = (EditText) this.findViewById(R.id.editText5);
		radioButton1 = (CheckBox) this.findViewById(R.id.radioButton1);
		radioButton2 = (CheckBox) this.findViewById(R.id.radioButton2);
		imageButton1.setOnClickListener(this);
		// Default set before intodata runs, so a new Party is saved as man unless the second box
		// is tapped.
		xingbie = this.getString(R.string.man);
		intodata();
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		button1.setOnClickListener(this);
		editText3.setOnClickListener(this);
		editText5.setOnClickListener(this);
	}

	private void intodata() {
		if (party != null) {
			editText1.setText(party.getFullname());
			editText3.setText(party.getBirthday());
			// Only an exact match with the women string selects the second box; any other stored
			// value falls back to man.
			if (party.getSex().equals(this.getString(R.string.women))) {
				xingbie = this.getString(R.string.women);
				radioButton2.setChecked(true);
			} else {
				xingbie = this.getString(R.string.man);
				radioButton1.setChecked(true);
			}
			editText4.setText(party.getPasscode());
			editText5.setText(party.getPasstime());
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity();
			break;
		case R.id.button1:
			// Name and birthday are required, and break leaves onClick after the toast without
			// saving. Passcode and passtime may stay empty.
			if (editText1.getText().toString().trim().length() == 0) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager()
								.currentActivity(), "请输入姓名");
				break;
			}
			if (editText3.getText().toString().trim().length() == 0) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager()
								.currentActivity(), "请输入生日");
				break;
			}
			// In edit mode the received object is changed in place and sent, so fields not on this
			// form, such as uid, keep their values.
			if (party != null) {
				// 保存修改信息
				PageTask pageTask = new PageTask(v.getContext());
				party.setFullname(editText1.getText().toString());
				party.setBirthday(editText3.getText().toString());
				party.setSex(xingbie);
				party.setPasscode(editText4.getText().toString());
				party.setPasstime(editText5.getText().toString());
				pageTask.execute(party);
			} else {
				/** 新增保存 **/
				// 开启异步线程
				PageTask pageTask = new PageTask(v.getContext());
				Party p = new Party();
				p.setFullname(editText1.getText().toString());
				p.setBirthday(editText3.getText().toString());
				p.setSex(xingbie);
				// A new party is tied to the current user's id from LoginService.
				p.setUid(LoginService.getUser().getId());
				p.setPasscode(editText4.getText().toString());
				p.setPasstime(editText5.getText().toString());
				pageTask.execute(p);
			}
			break;
		case R.id.editText3:
			/** 传值到时间控件 **/
			i.setClass(v.getContext(), DataTimeActivity.class);
			// FROM tells the picker which field it serves: 0 for the birthday field editText3, 1
			// for editText5.
			i.putExtra("FROM", 0);
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.editText5:
			/** 传值到时间控件 **/
			i.setClass(v.getContext(), DataTimeActivity.class);
			i.putExtra("FROM", 1);
			startActivityForResult(i, 1);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.radioButton1:
			// The check boxes don't exclude each other on their own, so tapping one unchecks the
			// other and copies its label into xingbie.
			xingbie = radioButton1.getText().toString();
			radioButton2.setChecked(false);
			break;
		case R.id.radioButton2:
			xingbie = radioButton2.getText().toString();
			radioButton1.setChecked(false);
			break;
		default:
			break;
		}
	}

	/** 返回页面读取 **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			// The field is chosen by resultCode, not requestCode, so a result code of 0 fills
			// editText3 and 1 fills editText5.
			switch (resultCode) {
			case 0:
				String str = bundle.getString("Time");
				if (str != null) {
					editText3.setText(str);
				}
				break;
			case 1:
				String str1 = bundle.getString("Time");
				if (str1 != null) {
					editText5.setText(str1);
				}
				break;
			default:
				break;
			}
		}
	}

	class PageTask extends AsyncTask<Party, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			// The dialog appears as soon as the task is built, before execute, and is dismissed
			// only in onPostExecute.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Party... params) {
			BgtBean arr = null;
			try {
				// Chooses by the screen's party field, not by the argument, so edit mode calls
				// editParty and create mode calls saveParty.
				if (party == null) {
					// 新增
					arr = PartyService.saveParty(params[0]);
				} else {
					// 修改
					arr = PartyService.editParty(params[0]);
				}
			} catch (Exception e) {
				// A service exception leaves arr null, which onPostExecute reports as a failed
				// request.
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
			pdialog.dismiss();
			try {
				// Any non-null BgtBean counts as success and closes the screen; its contents are
				// not inspected.
				if (result == null) {
					ToastUtil.showLongToast(Main2_party2Fragment.this,
							"数据请求失败，请稍候再试");
				} else {
					ScreenManager.getScreenManager().finishActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}
}
