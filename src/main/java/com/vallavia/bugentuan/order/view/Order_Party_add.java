/*
 * Form for adding one member: it collects name, birthday, sex, pass code and pass time and sends
 * them as a Party on a background task. The two date fields are not typed into; tapping one starts
 * DataTimeActivity for a result, and onActivityResult writes the returned time back into the field
 * that asked. The two check boxes act as one sex choice held in xingbie. On a successful save the
 * fragment pops itself off the back stack.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.muen.service.PartyService;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.DataTimeActivity;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint("ValidFragment")
public class Order_Party_add extends Fragment implements View.OnClickListener {
	View view;
	ImageButton imageButton1;
	EditText editText1;
	EditText editText3;
	EditText editText4;
	CheckBox radioButton1;
	CheckBox radioButton2;
	EditText editText5;
	Button button1;
	String xingbie;
	UserOrder order;
	List<Party> items;
	List<Party> deleteItem;
	Party party;
	User user;
	public Order_Party_add() {
	}

	/**
	 * Keeps the order in the arguments so onCreateView can read it after recreation through the
	 * empty constructor.
	 */
	public Order_Party_add(UserOrder ord) {
	order=ord;
	Bundle args = new Bundle();
	args.putSerializable("order", ord);
	setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(
				R.layout.party_2, null);
		imageButton1= (ImageButton) view.findViewById(R.id.imageButton1);
		button1= (Button) view.findViewById(R.id.button1);
		view.setOnClickListener(this);
		editText1=(EditText)view.findViewById(R.id.editText1);
		editText3=(EditText)view.findViewById(R.id.editText3);
		editText4=(EditText)view.findViewById(R.id.editText4);
		editText5=(EditText)view.findViewById(R.id.editText5);
		
		radioButton1=(CheckBox)view.findViewById(R.id.radioButton1);
		radioButton2=(CheckBox)view.findViewById(R.id.radioButton2);
		imageButton1.setOnClickListener(this);
		
		// Default sex before either box is tapped is the man string resource, so a save without
		// tapping still sends a value.
		xingbie=getString(R.string.man);
		radioButton1.setOnClickListener(this);
		radioButton2.setOnClickListener(this);
		button1.setOnClickListener(this);
		editText3.setOnClickListener(this);
		editText5.setOnClickListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// One intent is built per click but only the two date cases use it.
		Intent i=new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:{
			getFragmentManager().popBackStack();
		}
			break;
		case R.id.editText3:{
			i.setClass(v.getContext(),DataTimeActivity.class);
			// FROM tells DataTimeActivity which field asked; the request code 0 or 1 is what
			// onActivityResult uses to route the answer back.
			i.putExtra("FROM",0);
	         startActivityForResult(i, 0); 
	    		getActivity().overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
		}
		break;
		case R.id.editText5:{
			i.setClass(v.getContext(),DataTimeActivity.class);
			i.putExtra("FROM",1);
	         startActivityForResult(i, 1); 
	    		getActivity().overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
		}
		break;
		case R.id.button1:{
			// This local Party shadows the party field, so the field is not changed by this click.
			Party party=new Party();
			party.setFullname(editText1.getText().toString());
			party.setBirthday(editText3.getText().toString());
			party.setSex(xingbie);
			party.setPasscode(editText4.getText().toString());
			party.setPasstime(editText5.getText().toString());
			// The owner id comes from the user logged in at the time of the tap.
			party.setUid(LoginService.getUser().getId());
			PageTask p=new PageTask(v.getContext());
			p.execute(party);
		}
			break;
		case R.id.radioButton1:{
			// Storing the tapped box's label and unchecking the other keeps at most one box
			// checked after any tap.
			xingbie=radioButton1.getText().toString();
			radioButton2.setChecked(false);
		}
			break;
		case R.id.radioButton2:{
			xingbie=radioButton2.getText().toString();
			radioButton1.setChecked(false);
		}
			default:
			break;
		}
		
	}
	
	private SharedPreferences getSharedPreferences(String string, int modePrivate) {
		return null;
	}

	@Override
	 public void onActivityResult( int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // A null result intent, as when the picker closes with no answer, leaves both fields as
	    // they were.
	    if(data!=null){
	    Bundle extras = data.getExtras();
	    switch (requestCode){    
        // Request code 0 maps to the birthday field and 1 to the pass time field; a missing Time
        // extra leaves the field unchanged.
        case 0:
            // 显示内容到指定对象
            String time = extras.getString("Time");         
            if(time!=null)
            editText3.setText(time);
            break;
        case 1:
            time = extras.getString("Time");         
            if(time!=null)
            editText5.setText(time);
            break;
        default:
            break;    
	    } 
	    }
	 }	
	
	/**
	 * 保存数据
	 */
	class PageTask extends AsyncTask<Party, Boolean, BgtBean> { 
	    ProgressDialogBgt pdialog;
	     Context context;
	    public PageTask(Context context) {
	        super();
	        this.context = context;
	        this.pdialog = new ProgressDialogBgt(context,"loading");
	        pdialog.setCancelable(true);
	        pdialog.show();
	    }
	    @Override  
		protected BgtBean doInBackground(Party... params) {
	        BgtBean arr=null;
	        try {
	        	// Save or edit is chosen by the party field, not by the argument; the argument is
	        	// sent in both cases.
	        	if (party==null) {
	        		 arr=PartyService.saveParty(params[0]);
				}else{
					 arr=PartyService.editParty(params[0]);
				}
	        } catch (Exception e) {
	            // Failures are logged and null is returned, which onPostExecute treats as a failed
	            // save.
	            Log.e("doInBackground", String.valueOf(e.getMessage()));
	        }
	        return arr;
	    }  
	    @Override  
	    protected void onCancelled() {
	        super.onCancelled();
	    }  
	    @Override  
	    protected void onPostExecute(BgtBean result) {
	        // A result counts as saved only when isSuccess reports true. Popping
	        // returns to the previous screen, which reloads its list when its view is recreated.
	        pdialog.dismiss();
	        // The dialog has already been closed above, so it goes away on every path, including
	        // an exception in the branches below.
	        try {
			
	        if (result == null || !result.isSuccess()) {
	    		ToastUtil.showLongToast(view.getContext(), "数据请求失败，请稍候再试");  
	        }else{
	        	// The toast uses the view's context held in the field, which is still set after
	        	// the pop.
	        	getFragmentManager().popBackStack();
	    		ToastUtil.showLongToast(view.getContext(), "保存成功！");  
	        }
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }  
	    @Override  
	    protected void onProgressUpdate(Boolean... values) {
	    }
	}
}
