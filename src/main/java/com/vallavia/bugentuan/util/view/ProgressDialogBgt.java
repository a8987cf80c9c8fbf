/*
 * Loading dialog in the loading_dialog style whose tipTextView shows msg. The layout must be set
 * before the lookup, and callers show and dismiss the dialog themselves.
 */
package com.vallavia.bugentuan.util.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.vallavia.bugentuan.R;

/**
 * 网络请求时的加载框（布局 loading）
 */
public class ProgressDialogBgt extends Dialog {

	public ProgressDialogBgt(Context context, String msg) {
		super(context, R.style.loading_dialog);
		setContentView(R.layout.loading);
		((TextView) findViewById(R.id.tipTextView)).setText(msg);
	}
}
