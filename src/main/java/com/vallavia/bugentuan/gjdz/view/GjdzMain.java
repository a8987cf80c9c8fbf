/*
 * Entry screen for a custom trip: it empties the shared Order when created and again on every
 * restart. It then sends the user to either the departure screen or the destination screen, both
 * with a slide-left animation.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Order;

public class GjdzMain extends BgtBaseActivity implements View.OnClickListener {
	ImageButton imageButton1;
	Button button1,button2;
	Order order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_1);
	    ScreenManager.getScreenManager().addActivity(this);   
	    imageButton1=(ImageButton ) findViewById(R.id.imageButton1);
	    button1=(Button) findViewById(R.id.button1);
	    button2=(Button) findViewById(R.id.button2);
	    imageButton1.setOnClickListener(this);
	    button1.setOnClickListener(this);
	    button2.setOnClickListener(this);
	    //清除订单
	    Order.cleanOrder();
	    order = Order.getOrder();
	}
	@Override
	public void onClick(View v) {
		Intent i=new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this) ;
			break;
			//跳转到出发地
		case R.id.button1:
            i.setClass(v.getContext(), Gjdz1Activity.class);
		    startActivity(i);
		    this.overridePendingTransition(R.anim.calendar_slide_left_in, R.anim.calendar_slide_left_out);
			break;
			//跳转到目的地
		case R.id.button2:
	            i.setClass(v.getContext(), Gjdz_chengshi_Activity.class);
			    startActivity(i);
			    this.overridePendingTransition(R.anim.calendar_slide_left_in, R.anim.calendar_slide_left_out);
				break;
		default:
			break;
		}
	}
    /**
     * Clearing on restart means that returning here from a later screen discards everything chosen
     * there, so each new start begins with an empty order.
     */
    @Override
    protected void onRestart() {
    	super.onRestart();
	   //清除订单
    	Order.cleanOrder();
	    order = Order.getOrder();
	}
}
