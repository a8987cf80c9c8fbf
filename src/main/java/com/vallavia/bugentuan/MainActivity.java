/*
 * Home screen that hides the title bar and puts a saved login user back into LoginService when
 * none is set. It then places the side menu and the main grid fragments into their frames.
 * showLeft switches the side menu frame between visible and gone.
 */
package com.vallavia.bugentuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.talravio.util.lang.JsonUtil;
import com.vallavia.bugentuan.muen.fragent.LeftFragment;
import com.vallavia.bugentuan.muen.fragent.MainFragment;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;

/**
 * 首页：中间是功能格子（MainFragment），左边是侧滑菜单（LeftFragment）
 */
public class MainActivity extends FragmentActivity {
	View left_frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		left_frame = findViewById(R.id.left_frame);
		// 读回上次保存的登录用户
		String userdata = getSharedPreferences(LoginService.USERXML, Context.MODE_PRIVATE)
				.getString(LoginService.USERXML_NAME, null);
		// The saved JSON only fills an empty slot, so a user already set in this process is kept
		// over the stored copy.
		if (LoginService.getUser() == null && userdata != null)
			LoginService.setUser(JsonUtil.CoverToObject(userdata, User.class));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_frame, new LeftFragment())
				.replace(R.id.center_frame, new MainFragment()).commit();
	}

	/** 菜单关着时打开，开着时关上 */
	public void showLeft() {
		left_frame.setVisibility(left_frame.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE);
	}
}
