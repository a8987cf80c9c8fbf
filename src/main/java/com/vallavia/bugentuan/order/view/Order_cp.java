/*
 * Shows the travellers and flight tickets of one order, taking the order from the fragment's
 * arguments and loading the details over the network. onCreateView binds the layout's views and
 * then starts a PageTask with the order id. The task shows a progress dialog and calls
 * OrderService.getOrdercp on a background thread. On the UI thread it fills listView1 through
 * ListViewAdapter, appends one built row per flight to linearLayout through intoairView, and sets
 * the hint text. The task writes the fields view, listView1, linearLayout, items, adapter and
 * ordercp, so they are shared state between the fragment and its inner classes.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.Ordercp;
import com.vallavia.bugentuan.order.bean.Ordercp_air;
import com.vallavia.bugentuan.order.bean.Ordercp_user;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * 订单出行人及机票信息
 */
@SuppressLint("ValidFragment")
public class Order_cp extends Fragment implements View.OnClickListener {

	/**
	 * Root of the inflated layout; PageTask and intoairView take their Context from it, and it is
	 * assigned before the task is started.
	 */
	View view;
	ImageButton imageButton1,imageButton2,imageButton3;
	ListView listView1;
	
	/**
	 * Container that intoairView appends flight rows to; rows are added without clearing what is
	 * already there.
	 */
	LinearLayout linearLayout;
	
	TextView textView5,textView6,textView7,textView9,textView10,textView11,textView13;
	/**
	 * Traveller list from the latest successful response; the adapter holds this same list object.
	 */
	List<Ordercp_user> items;
	ListViewAdapter adapter;
	UserOrder order;
	/**
	 * Data object of the latest successful response.
	 */
	Ordercp ordercp;
	/**
	 * 构造方法
	 * @param order  订单信息
	 */
	public Order_cp() {
	}

	/**
	 * Puts the order into the argument bundle, which the framework keeps when it recreates the
	 * fragment; onCreateView reads the order only from there, so it needs the "order" key that
	 * this constructor sets.
	 */
	public Order_cp(UserOrder order) {
		this.order=order;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Re-read from arguments because the field is set only by the one-argument constructor and
		// is empty after recreation.
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_cp, null);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		textView5 = (TextView) view.findViewById(R.id.textView5);
	    textView6 = (TextView) view.findViewById(R.id.textView6);
	    textView7 = (TextView) view.findViewById(R.id.textView7);
	    textView9 = (TextView) view.findViewById(R.id.textView9);
	    textView10 = (TextView) view.findViewById(R.id.textView10);
	    textView11 = (TextView) view.findViewById(R.id.textView11);
	    textView13 = (TextView) view.findViewById(R.id.textView13);
		linearLayout = (LinearLayout) view.findViewById(R.id.l1);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		//数据请求
		PageTask p=new PageTask(view.getContext());
		// The order id becomes params[0] in doInBackground; the views above are bound first
		// because onPostExecute writes to them.
		p.execute(order.getId());
		return view;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			// Returns to the previous fragment on the back stack.
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.imageButton3:
			ScreenManager.getScreenManager().finishfirstActivity();//返回首页
			break;
		default:
			break;
		}
	}
	/**
	 * listview适配器
	 */
	public class ListViewAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Ordercp_user> items;//要显示的数据源

		/**
		 * Stores the caller's list reference, not a copy, so addItem changes the fragment's items
		 * list too.
		 */
		public ListViewAdapter(List<Ordercp_user> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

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

		@Override
		public View getView(final int position, View contentView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row and caches its text views in a ViewHolder tag only when no recycled
			// view is given; recycled rows reuse the cached holder.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.order_cp_item, null);
				holder.info = (TextView) contentView.findViewById(R.id.textView2);
				holder.info1 = (TextView) contentView.findViewById(R.id.textView4);
				holder.info2 = (TextView) contentView.findViewById(R.id.textView6);
				holder.info3 = (TextView) contentView.findViewById(R.id.textView8);
				holder.info4 = (TextView) contentView.findViewById(R.id.textView10);
				holder.info5 = (TextView) contentView.findViewById(R.id.textView12);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// Concatenating with an empty string turns a null field into the text "null"; only the
			// city below is checked and shown empty instead.
			holder.info.setText(""+items.get(position).getName());
			holder.info1.setText(""+items.get(position).getSex());
			holder.info2.setText(""+items.get(position).getBirthday());
			holder.info3.setText(""+items.get(position).getPasscode());
			holder.info4.setText(""+items.get(position).getPasstime());
			if(items.get(position).getCity()==null){
				holder.info5.setText("");
			}else{
				holder.info5.setText(""+items.get(position).getCity());
			}
			return contentView;
		}

		/**
		 * Appends to the shared list without notifying the list view.
		 */
		public void addItem(Ordercp_user item) {
			items.add(item);
		}

		/**
		 * 按钮监听
		 */
		class lvButtonListener implements View.OnClickListener {

			private int position;

			lvButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
			}
		}

		/**
		 * 存放控件
		 */
		public final class ViewHolder {
			/**
			 * Row text views, in order: name, sex, birthday, passcode, passtime and city.
			 */
			public TextView info,info1,info2,info3,info4,info5;
		}

	}
	 /**
	    * 请求数据
	    */
		class PageTask extends AsyncTask<String, Boolean,BgtBean> {
			/**
			 * Shown as soon as the task is constructed on the UI thread, before execute runs, and
			 * dismissed at the end of onPostExecute.
			 */
			ProgressDialogBgt pdialog;
			Context context;
			
			public PageTask(Context context){
				this.context=context;
				pdialog = new ProgressDialogBgt(context, "loading");
				pdialog.setCancelable(true);
				pdialog.show();
			}
			@Override
			protected void onPreExecute() {
			}
			@Override
			protected BgtBean doInBackground(String... params) {
				BgtBean arr = null;
				try {
					// Runs off the UI thread; any exception is logged and null is returned, and
					// onPostExecute handles that null.
					arr = OrderService.getOrdercp(params[0]);
				} catch (Exception e) {
					Log.e("doInBackground", String.valueOf(e.getMessage()));
				}
				return arr;
			}
			@Override
			protected void onCancelled() {
				super.onCancelled();			
			}
			@Override
			protected void onProgressUpdate(Boolean... values) {		
			}
			@Override
			protected void onPostExecute(BgtBean result) {
				// Shows a long failure toast on the current activity when nothing came back.
				if(result==null)
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),"数据请求失败，请稍候再试");
				// Any exception while reading the result or filling views is printed and
				// swallowed, so control still reaches the dismiss call below.
				try {
					if(result.isSuccess()&&result.getData()!=null){
						ordercp=(Ordercp) result.getData();
						if(ordercp.getUser()!=null){
							//列表
							items=((Ordercp)result.getData()).getUser();
							adapter=new ListViewAdapter(items,view.getContext());
							listView1.setAdapter(adapter);
							// Gives the list a fixed height of size × 6 × items_hight_10dp pixels,
							// placed below imageView1; for example, 2 travellers with a 20 px
							// dimension give 2 × 6 × 20 = 240 px.
							RelativeLayout.LayoutParams params2 = new  RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,items.size()*6*getResources().getDimensionPixelSize(R.dimen.items_hight_10dp));  
							params2.addRule(RelativeLayout.BELOW, R.id.imageView1); 
							listView1.setLayoutParams(params2);
							// Negative top padding pulls the rows 10 px up.
							listView1.setPadding(0, -10, 0, 0);
						}
						if(ordercp.getAir()!=null){
							//机票
						    List<Ordercp_air> airs=((Ordercp)result.getData()).getAir();
							// Appends one row per flight to linearLayout.
							intoairView(airs);
						}
						textView13.setText(ordercp.getHint());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				pdialog.dismiss();
			}
		}
		/**
		 * 机票显示
		 * @param air
		 */
		void intoairView(List<Ordercp_air> air){
			// Builds each flight row as a horizontal layout: a type column, a 1 px grey vertical
			// divider, and a column that stacks time, airline name and getHc() with 1 px grey
			// lines between them. An empty list adds nothing.
			for(int i=0;i<air.size();i++){
				LinearLayout l=new LinearLayout(view.getContext());
			    l.setGravity(Gravity.CENTER_VERTICAL);
			    l.setOrientation(LinearLayout.HORIZONTAL);
			    LinearLayout l0=new LinearLayout(view.getContext());
			    l0.setGravity(Gravity.CENTER);
			    l0.setOrientation(LinearLayout.VERTICAL);
			    // Width 0 with weights 1 here and 4 for l1 splits the row 1:4, so the type column
			    // gets about 20 % of the width.
			    LayoutParams l0lp=new LayoutParams(0,LayoutParams.WRAP_CONTENT,1);
			    l0.setLayoutParams(l0lp);
			        TextView t1=new TextView(view.getContext());
			        LayoutParams t1lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
			        t1.setLayoutParams(t1lp);
			        t1.setGravity(Gravity.CENTER);
			        t1.setText(air.get(i).getType());
			       l0.addView(t1);
			    View v=new View(view.getContext());
			    v.setLayoutParams(new LayoutParams(1,LayoutParams.MATCH_PARENT));
			    v.setBackgroundResource(R.color.bady_line_grey);
			    LinearLayout l1=new LinearLayout(view.getContext());
			    l1.setGravity(Gravity.CENTER_VERTICAL);
			    l1.setOrientation(LinearLayout.VERTICAL);
			    LayoutParams l1lp=new LayoutParams(0,LayoutParams.WRAP_CONTENT,4);
			    l1.setLayoutParams(l1lp);
			        View v1=new View(view.getContext());
			        v1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,1));
			        v1.setBackgroundResource(R.color.bady_line_grey);
			        TextView t2=new TextView(view.getContext());
			        t2.setPadding(getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding), 
							getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding));
			        t2.setText(air.get(i).getTime());
			        TextView t3=new TextView(view.getContext());
			        t3.setPadding(getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding), 
							getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding));
			        t3.setText(air.get(i).getAirname());
			        View v2=new View(view.getContext());
				    v2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,1));
				    v2.setBackgroundResource(R.color.bady_line_grey);
			        TextView t4=new TextView(view.getContext());
			        t4.setPadding(getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding), 
							getResources().getDimensionPixelSize(R.dimen.list_padding),getResources().getDimensionPixelSize(R.dimen.list_padding));
			        t4.setText(air.get(i).getHc());
			       l1.addView(t2);
			       l1.addView(v1);
			       l1.addView(t3);
			       l1.addView(v2);
			       l1.addView(t4);
			    l.addView(l0);
			    l.addView(v);
			    l.addView(l1);
			    linearLayout.addView(l);
			    // Adds a 1 px separator between rows but not after the last one, so 3 flights
			    // produce 3 rows and 2 separators.
			    if(i!=air.size()-1){
			    	View v0=new View(view.getContext());
				    v0.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,1));
				    v0.setBackgroundResource(R.color.bady_line_grey);
				    linearLayout.addView(v0);
			    }
			}
		}
}
