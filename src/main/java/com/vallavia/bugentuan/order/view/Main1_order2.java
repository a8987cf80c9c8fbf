/*
 * Hosts one order's detail screen with two tabs that swap a fragment into the order_xiangqing
 * container. The UserOrder arrives as the "ORDER" intent extra and is handed to each tab fragment,
 * and the first tab, Main1_order2_1Fragment, is shown on creation. TextView1 and TextView2 switch
 * tabs and restyle both tab labels, while the three image buttons go back, return to MainActivity,
 * or call Im_phone.showExitGameAlert. The static items list is filled by the first tab's status
 * load and is shared by every instance of this activity.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.MainActivity;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.OrderPaly;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.interfaces.OnArticleSelectedListener;
import com.vallavia.bugentuan.util.Im_phone;

import java.util.List;

@SuppressLint("ValidFragment")
public class Main1_order2 extends FragmentActivity implements View.OnClickListener,
		OnArticleSelectedListener {
	FragmentManager fragmentManager;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	TextView TextView1;
	TextView TextView2;
	/**
	 * Holds the last attached fragment that implements OnArticleSelectedListener; a fragment that
	 * does not implement it leaves the previous value in place.
	 */
	private OnArticleSelectedListener mBtnCallListener;
	UserOrder order;
	static List<OrderPaly> items;
	/**
	 * Only one of these is true at a time, and the second tab is swapped in only while the first
	 * is shown.
	 */
	boolean firstFragmentShown, secondFragmentShown;

	public static List<OrderPaly> getItems() {
		return items;
	}

	public static void setItems(List<OrderPaly> items) {
		Main1_order2.items = items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_2muen);
		// Registering here lets the imageButton1 and imageButton2 handlers finish this activity
		// through ScreenManager.
		ScreenManager.getScreenManager().addActivity(this);
		// Main1_order2_1Fragment calls methods on this order in onCreateView, so the launching
		// Intent must carry a UserOrder under "ORDER".
		order = (UserOrder) getIntent().getSerializableExtra("ORDER");
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		TextView1 = (TextView) findViewById(R.id.TextView1);
		TextView2 = (TextView) findViewById(R.id.TextView2);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		TextView1.setOnClickListener(this);
		TextView2.setOnClickListener(this);
		fragmentManager = getSupportFragmentManager();

		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.order_xiangqing,
				new Main1_order2_1Fragment(order));
		fragmentTransaction.commit();

		// tracks which of the two tab fragments is shown
		firstFragmentShown = true;
		secondFragmentShown = false;
	}

	@Override
	public void onClick(View v) {
		if (fragmentManager == null)
			fragmentManager = getSupportFragmentManager();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			// All registered activities are finished first, then MainActivity is started as the
			// new screen.
			ScreenManager.getScreenManager().finishAllActivity();
			Intent i = new Intent();
			i.setClass(v.getContext(), MainActivity.class);
			startActivity(i);
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.TextView1:
			TextView1.setBackgroundResource(R.drawable.order_but1_2);
			TextView2.setBackgroundResource(R.drawable.order_but2_1);
			// Changing the background can replace a view's padding with the drawable's own, so
			// both labels have the same padding set again after each switch.
			TextView1.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));
			TextView2.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));

			// This always builds a new first-tab fragment, even when that tab is already shown;
			// the new instance starts with no items and so fetches the status list again.
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			fragmentTransaction.replace(R.id.order_xiangqing,
					new Main1_order2_1Fragment(order));
			fragmentTransaction.commit();
			firstFragmentShown = true;
			secondFragmentShown = false;
			break;
		case R.id.TextView2:

			TextView1.setBackgroundResource(R.drawable.order_but1_1);
			TextView2.setBackgroundResource(R.drawable.order_but2_2);
			TextView1.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));
			TextView2.setPadding(
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin),
					(int) getResources().getDimension(R.dimen.list_padding),
					(int) getResources().getDimension(R.dimen.layout_margin));
			// The guard keeps a tap on the already shown second tab from replacing it with a new
			// instance, though the labels are restyled either way.
			if (firstFragmentShown) {
				FragmentTransaction fragmentTransaction1 = fragmentManager
						.beginTransaction();
				fragmentTransaction1.replace(R.id.order_xiangqing,
						new Main1_order2_2Fragment(order));
				fragmentTransaction1.commit();
				firstFragmentShown = false;
				secondFragmentShown = true;
			}
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// A fragment that does not implement the interface throws ClassCastException here, which
		// is ignored so that attachment still completes.
		try {
			mBtnCallListener = (OnArticleSelectedListener) fragment;
		} catch (Exception e) {

		}
		super.onAttachFragment(fragment);
	}

	@Override
	public void onArticleSelected(OrderPaly Orderpaly) {
		
	}
}
