/*
 * Shows the price breakdown of an order from a Values object and a type id, both read back from
 * the fragment's arguments in onCreateView. It sums the values of the extra service items, lists
 * those items through ValuesServerAdapter in a list of fixed height, and hides the service, ticket
 * and single-room sections when their amounts are zero. It then writes subtotals and totals that
 * it computes from the Values fields. Only the back button is handled.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.order.bean.Server;
import com.vallavia.bugentuan.order.bean.Values;

import java.util.List;

/**
 * 订单管理-订单价格明细
 */
@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Order_xc_mingxing extends Fragment implements View.OnClickListener {

	View view;
	
	ImageButton imageButton1;
	TextView textView4,textView6,textView5,textView8,textView11,textView13,textView16,textView19,textView23,textView25;
	ListView listView1;
	Values values;
	ValuesServerAdapter adapter;
	RelativeLayout relativeLayout4,relativeLayout5,relativeLayout6;
	// When it equals 2, two labels switch to other string resources.
	int typeid;
	
	/**
	 * 构造方法
	 */
	public Order_xc_mingxing() {
	}

	// Stores both values in the argument bundle so onCreateView can read them after the framework
	// recreates the fragment.
	public Order_xc_mingxing(Values values,int typeid) {
		this.values=values;
		this.typeid=typeid;
		Bundle args = new Bundle();
		args.putSerializable("values", values);
		args.putInt("typeid", typeid);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		values = (Values) getArguments().getSerializable("values");
		typeid = getArguments().getInt("typeid");
		view = inflater.inflate(R.layout.order_xc_mingxi, null);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		textView4 = (TextView) view.findViewById(R.id.textView4);
		textView6 = (TextView) view.findViewById(R.id.textView6);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		textView8 = (TextView) view.findViewById(R.id.textView8);
		textView11 = (TextView) view.findViewById(R.id.textView11);
		textView13 = (TextView) view.findViewById(R.id.textView13);
		textView16 = (TextView) view.findViewById(R.id.textView16);
		textView19 = (TextView) view.findViewById(R.id.textView19);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		textView23 = (TextView) view.findViewById(R.id.textView23);
		textView25 = (TextView) view.findViewById(R.id.textView25);
		
		textView5.setText(values.getDjqnumber()+"");
		// For example, air 1000 and airtax 200 display as 1200.
		textView8.setText((values.getAir()+values.getAirtax())+"");//机票+税
		relativeLayout4 = (RelativeLayout) view.findViewById(R.id.relativeLayout4);
		relativeLayout6 = (RelativeLayout) view.findViewById(R.id.relativeLayout6);
		relativeLayout5 = (RelativeLayout) view.findViewById(R.id.relativeLayout5);
		if(typeid==2){
			textView4.setText(R.string.bkdd_zjfw);
			textView6.setText(R.string.bkdd_dj1);
		}
		// Sum of every service item's value; it stays 0 when the list is null or empty, and 0
		// hides relativeLayout5 below.
		int serValue=0;
		if(values.getServer()!=null){
			for(Server s:values.getServer()){
				serValue+=s.getValue();
			}
			adapter=new ValuesServerAdapter(values.getServer(),view.getContext());
			// Fixes the list height at n × items_hight36 pixels plus 2 px per gap between rows;
			// for example, 3 items at 72 px give 3 × 72 + 2 × 2 = 220 px.
			RelativeLayout.LayoutParams params2 = new  RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,values.getServer().size()*getResources().getDimensionPixelSize(R.dimen.items_hight36)+(values.getServer().size()-1)*2);  
			params2.addRule(RelativeLayout.BELOW, R.id.relativeLayout5); 
			listView1.setLayoutParams(params2);
			listView1.setAdapter(adapter);
		}
		if(serValue==0){//服务
			relativeLayout5.setVisibility(View.GONE);
		}
		if(values.getAir()==0){//机票
			relativeLayout4.setVisibility(View.GONE);
		}
		// When the single-room count is zero its section is hidden; the line below shows
		// singleroom × havesingleroom, for example price 500 and count 2 give "1000元(500*2)".
		if(values.getHavesingleroom()==0){//单房
			relativeLayout6.setVisibility(View.GONE);
		}
		//单房差
		textView23.setText((values.getHavesingleroom()*values.getSingleroom())+"元"+"("+values.getSingleroom()+"*"+values.getHavesingleroom()+")");
		// Sums value, air, airtax and countserver; it does not use serValue.
		textView25.setText((values.getValue()+values.getAir()+values.getAirtax()+values.getCountserver())+"");//全団价格
		
		textView11.setText(serValue+"");//团外合计
		textView13.setText("注：本价格包含机票净价"+values.getAir()
				+"元，税"+values.getAirtax()+"元");
		textView16.setText(values.getValue()+"");//团队合计
		// Grand total = (value + air + airtax) × djqnumber + djqnumber × serValue + havesingleroom
		// × singleroom. For example, 3000, 1000 and 200 with djqnumber 2, serValue 300 and one
		// room at 500 give 4200 × 2 + 600 + 500 = 9500.
		textView19.setText(((values.getValue()+values.getAir()+values.getAirtax())*values.getDjqnumber()+values.getDjqnumber()*serValue+values.getHavesingleroom()*values.getSingleroom())+"");
	    imageButton1.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			getFragmentManager().popBackStack();
			break;
		default:
			break;
		}
	}
	
	// Lists each service item as its name and its value.
	class ValuesServerAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Server> items;//要显示的数据源
	
		public ValuesServerAdapter(List<Server> items, Context context) {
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
			// Inflates a row and caches its two text views only when no recycled view is given;
			// otherwise it reuses the cached holder.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.order_xc_mingxi_item, null);
				holder.info1 = (TextView) contentView.findViewById(R.id.textView1);
				holder.info8 = (TextView) contentView.findViewById(R.id.textView2);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			holder.info1.setText(items.get(position).getName());
			holder.info8.setText(items.get(position).getValue()+"");
			return contentView;
		}

	    /**
	     * Appends to the list passed to the constructor without notifying the list view.
	     */
	    public void addItem(Server item) {
				items.add(item);
		}
		/**
		 * 控件存放
		 */
		public final class ViewHolder {
			/**
			 * Name and value text views of a service row.
			 */
			public TextView info1,info8;
		}
	}
	
}
