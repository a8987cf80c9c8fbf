/*
 * Hosts three tabs, each a list fragment in the flashmain container, switched by three buttons,
 * while an image button closes the screen through ScreenManager. onCreate wires the buttons, takes
 * back fragments the fragment manager already holds after a restart, and opens the first tab.
 * showTab then creates a tab's fragment on first use and afterwards only shows or hides it.
 */
package com.vallavia.bugentuan.flash.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.ScreenManager;

/**
 * 闪购预约（首页第 5 格，布局 flash_salemain）：行程、机票、酒店三个标签，各是一个列表
 * fragment，放在 flashmain 中，切换时只隐藏不重建；列表点开的详情由列表换进整屏的 mianview，
 * 返回键回到列表。
 */
public class FlashMainActivity extends FragmentActivity implements View.OnClickListener {
	ImageButton imageButton1;
	/**
	 * Indexed in step with fragments, so button i selects fragment i.
	 */
	Button[] buttons = new Button[3];
	Fragment[] fragments = new Fragment[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash_salemain);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		buttons[0] = (Button) findViewById(R.id.button1);
		buttons[1] = (Button) findViewById(R.id.button2);
		buttons[2] = (Button) findViewById(R.id.button3);
		imageButton1.setOnClickListener(this);
		for (Button button : buttons) {
			button.setOnClickListener(this);
		}
		if (savedInstanceState != null) {
			for (int i = 0; i < fragments.length; i++) {
				// After a restart the fragment manager has already re-added the fragments under
				// the tags tab0 to tab2; taking them back here keeps showTab from adding a second
				// copy.
				fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
			}
		}
		showTab(0);
	}

	// 首次选中时才建列表（各自加载一次），其余标签隐藏
	void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				if (fragments[i] == null) {
					fragments[i] = i == 0 ? new TripListFragment()
							: i == 1 ? new FlightListFragment() : new HolteListFragment();
					transaction.add(R.id.flashmain, fragments[i], "tab" + i);
				} else {
					transaction.show(fragments[i]);
				}
			} else if (fragments[i] != null) {
				transaction.hide(fragments[i]);
			}
			buttons[i].setBackgroundResource(i == index ? R.anim.flashbutton : R.anim.flashbutton1);
		}
		// A single commit applies the add, show and hide steps together.
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button1:
			showTab(0);
			break;
		case R.id.button2:
			showTab(1);
			break;
		case R.id.button3:
			showTab(2);
			break;
		}
	}
}
