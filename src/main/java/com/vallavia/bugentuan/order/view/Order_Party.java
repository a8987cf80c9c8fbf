/*
 * Shows the member slots of one order. On creation it fetches the order's members on a background
 * task, pads the list with numbered placeholder rows up to the order's head count, and lists the
 * names. The order arrives through the fragment arguments, so the empty constructor used on
 * recreation still finds it. Tapping any row opens Order_Party_choose for the same order and the
 * loaded OrderParty, pushed on the back stack; Back rebuilds this view, which fetches again.
 * orderparty and list are written only by the task's onPostExecute and then read by infodata, so
 * infodata must run after them.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.muen.service.PartyService;
import com.vallavia.bugentuan.order.bean.OrderParty;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class Order_Party extends Fragment implements View.OnClickListener {
	View view;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	UserOrder order;
	ListView listView1;
	User user;
	/**
	 * Filled from the fetch result; infodata reads its head count through getCountpeo, so it must
	 * be set before infodata runs.
	 */
	OrderParty orderparty;
	 /**
	  * The friends list taken from orderparty; infodata pads this same list in place with
	  * placeholder rows.
	  */
	 List<Party> list;
	Adapter adapter;
	public Order_Party() {
	}

	/**
	 * Puts the order in the arguments bundle as well as the field, because onCreateView reads it
	 * back from the arguments, which survive recreation through the empty constructor.
	 */
	public Order_Party(UserOrder od) {
	order=od;
	Bundle args = new Bundle();
	args.putSerializable("order", od);
	setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(
				R.layout.order_party, null);
		imageButton1= (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2= (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3= (ImageButton) view.findViewById(R.id.imageButton3);
		listView1=(ListView)view.findViewById(R.id.listView1);
		view.setOnClickListener(this);
		user=LoginService.getUser();
			// The loading dialog appears as soon as the task is built, before execute; the
			// parameters are the order id and then the user id, the two arguments
			// getListPartyByOrder takes.
			PageTask p=new PageTask(view.getContext());
			p.execute(order.getId(),user.getId());
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		return view;
	}
	/**
	 * Builds one row per member slot of the order. A null or empty list gets getCountpeo()
	 * placeholders. A shorter list is padded up to
	 * getCountpeo(). A list at or above that count is shown as it is.
	 */
	private void infodata(){
		if(list==null){
			list=new ArrayList<Party>();
			for(int i=0;i<orderparty.getCountpeo();i++){
			Party p= new Party();
			p.setFullname("成员"+(i+1));
			list.add(p);
			}
			adapter=new Adapter(list, view.getContext());
			
		}else if(list.size()==0){
			for(int i=0;i<orderparty.getCountpeo();i++){
				Party p= new Party();
				p.setFullname("成员"+(i+1));
				list.add(p);
				}
			adapter=new Adapter(list, view.getContext());
		}else{
			// Example: a head count of 4 and two fetched members gives size 2, so the loop runs
			// i=1..2 and appends placeholders numbered 1 and 2 after the real rows.
			if(list.size()<orderparty.getCountpeo()){
				int size=list.size();
				for(int i=1;i<=orderparty.getCountpeo()-size;i++){
					Party p= new Party();
					p.setFullname("成员"+i);
					list.add(p);
					}
			}
			adapter=new Adapter(list, view.getContext());
		}
		// Adapter and item listener are set on every call, replacing any earlier ones.
		listView1.setAdapter(adapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				FragmentManager fragmentManager =getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
				  .beginTransaction();
				// Every row opens the same chooser and the position is not passed on; replacing
				// the ordermain container and adding to the back stack lets Back restore this
				// list.
				fragmentTransaction.replace(R.id.ordermain, new Order_Party_choose(order,orderparty));
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:{
			// Back arrow: pops this fragment off the back stack.
			getFragmentManager().popBackStack();
		}
			break;
		// Asks ScreenManager to finish its first activity.
		case R.id.imageButton2:ScreenManager.getScreenManager().finishfirstActivity();break;
		case R.id.imageButton3:{
			Im_phone.showExitGameAlert(v.getContext());
		}
		default:
			break;
		}
		
	}
	
	/**
	 * Read-only adapter over the padded list; each row shows only the member's full name.
	 */
	class Adapter extends BaseAdapter{
		 private List<Party> items;
	     private LayoutInflater inflater; // 视图容器  
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		public Adapter(List<Party> items,Context context) {
			super();
			this.items=items;
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		 // 自定义控件集合  
	    public final class ViewHolder{  
	    	public TextView info;  
	    }

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder=null;
		// A recycled row already carries its holder as a tag, so inflating and view lookup happen
		// only the first time a row is built.
		if(contentView==null){
			holder=new ViewHolder();
			contentView=inflater.inflate(R.layout.order_party_item, null); 
			holder.info=(TextView)contentView.findViewById(R.id.textView1); 
			contentView.setTag(holder); 
		}else{
			holder=(ViewHolder)contentView.getTag();
		}
		// Concatenating with an empty string turns a null name into the text null rather than
		// failing.
		holder.info.setText(items.get(position).getFullname()+"");
		return contentView;
	}
	

	public void addItem(Party item){
		this.items.add(item);
	}
	
	class lvButtonListener implements View.OnClickListener {
		private int position;
		lvButtonListener(int pos) {
			position = pos;
		}
		@Override
		public void onClick(View v) {
			
		}
	}
	}
	/**
	 * 查询订单成员
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> { 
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
		protected void onPreExecute() {
			
			 super.onPreExecute(); 
		}
	    @Override  
		protected BgtBean doInBackground(String... params) {
	        BgtBean arr=null;
	        try {
	            // Any exception from the service is logged and leaves arr null, so a failure
	            // reaches onPostExecute as a null result.
	            arr=PartyService.getListPartyByOrder(params[0],params[1]);
	        } catch (Exception e) {
	            Log.e("doInBackground", String.valueOf(e.getMessage()), e);
	        }
	        return arr;
	    }  
	    @Override  
	    protected void onCancelled() {
	        super.onCancelled();
	    }  
	    @SuppressWarnings("unchecked")
		@Override  
	    protected void onPostExecute(BgtBean result) {
	        if (result == null) {
	    		ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");  
	        }
	        try {
	        	// On success the data is cast to OrderParty; an exception here, such as a failed
	        	// cast, is printed and the list is left without an adapter.
	        	if (result.isSuccess()) {
	        		orderparty=(OrderParty)result.getData();
	        		list=orderparty.getFriends();
					infodata();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	        // Dismissed after the try block so the dialog closes whether or not the list was
	        // shown.
	        pdialog.dismiss();
	    }  
	    @Override  
	    protected void onProgressUpdate(Boolean... values) {
	    }
	}
}
