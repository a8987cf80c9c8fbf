/*
 * Shows a centred dialog from the im_dialog layout with three buttons, each of which cancels the
 * dialog before acting. button1 opens the phone dialer, button2 calls RongYunXmpp.loginxmpp with
 * the given context, and btn_cancel only closes the dialog.
 */
package com.vallavia.bugentuan.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.xmpp.RongYunXmpp;

/**
 * 联系客服对话框（布局 im_dialog）：拨打客服电话，或在线咨询
 */
public class Im_phone {

	public static void showExitGameAlert(final Context context) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() comes first because the dialog builds its own layout on first show and would
		// replace im_dialog.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.im_dialog);
		window.setGravity(Gravity.CENTER);
		window.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				// ACTION_DIAL fills in the number from R.string.phoneno without placing the call.
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ context.getString(R.string.phoneno))));
			}
		});
		window.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				RongYunXmpp.loginxmpp(context);
			}
		});
		window.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
}
