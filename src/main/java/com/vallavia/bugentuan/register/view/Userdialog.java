package com.vallavia.bugentuan.register.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;

/**
 * 联系人提示框: shown when the contact fields of an order screen differ from the logged-in
 * user's nickname, mobile and email. OK fills the fields from the account; Cancel keeps what the
 * user typed.
 */
public class Userdialog {

	public static void showExitGameAlert(Context context, final EditText name,
			final EditText mobile, final EditText email) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() first: AlertDialog builds its own layout on first show and would replace
		// content set earlier.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.user_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				User user = LoginService.getUser();
				if (user != null) {
					// A missing account value leaves that field as it is.
					if (user.getNickname() != null) {
						name.setText(user.getNickname());
					}
					if (user.getMobile() != null) {
						mobile.setText(user.getMobile());
					}
					if (user.getEmail() != null) {
						email.setText(user.getEmail());
					}
				}
				dlg.cancel();
			}
		});
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

}
