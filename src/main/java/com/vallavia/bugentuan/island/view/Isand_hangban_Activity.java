/*
 * Fetches flights for the shared Island_Order's island id and time in a background task, then
 * splits them into two checkable lists: flights whose transfer value is zero, and all others.
 * Checked rows are recorded by adding to and removing from two lists obtained from Island_Order,
 * matched by flight id. Each adapter seeds its per-position checked map from those saved lists
 * when it is built. Each row click then updates the checkbox, the map and the saved list together.
 * The request starts in onCreate, and the back key, imageButton1 and button2 each finish the
 * screen through ScreenManager.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.island.bean.Air;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Isand_hangban_Activity extends BgtBaseActivity  implements OnClickListener{

	ListView listView1;
	ListView listView2;
	ImageButton imageButton1;
	Button button2;
	Island_Order isalnd_order;
	/**
	 * list1 and list2 hold the fetched flights split by transfer value, while savelist1 and
	 * savelist2 come from Island_Order and record which of those flights are checked.
	 */
	List<Air> list1;
	List<Air> list2;
	List<Air> savelist1;
	List<Air> savelist2;
	HanbanAdapter adapter1;
	HanbanAdapter adapter2;
	RelativeLayout linearLayout1;
	RelativeLayout linearLayout2;

	// 直飞、转机航班选择
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_hangban);
		ScreenManager.getScreenManager().addActivity(this);
		isalnd_order=Island_Order.getIsland_Order();
		// The saved lists are read before any adapter is built, because the adapters' constructors
		// consult them to restore earlier selections.
		savelist1=isalnd_order.getZhifeimap();
		savelist2=isalnd_order.getZhuanjimap();
		listView1=(ListView) findViewById(R.id.listView1);
		listView2=(ListView) findViewById(R.id.listView2);
		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		button2=(Button) findViewById(R.id.button2);
		linearLayout1=(RelativeLayout) findViewById(R.id.relativeLayout2);
		linearLayout2=(RelativeLayout) findViewById(R.id.relativeLayout2_2);
		imageButton1.setOnClickListener(this);
		button2.setOnClickListener(this);
		// The task's constructor shows the loading dialog at once, and onPostExecute dismisses it.
		// The two parameters are the island id as text and the order time, read in that order by
		// doInBackground.
		PageTask p=new PageTask(this);
		p.execute(new String[]{String.valueOf(isalnd_order.getIslandid()),isalnd_order.getTime()});
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		// Both buttons only finish the screen, since each click has already written its change
		// into the saved lists.
		case R.id.button2:

			ScreenManager.getScreenManager().finishActivity(this);
		
			
			break;
		default:
			break;
		}
	}
	/**
	 * Runs the flight request off the main thread and builds both lists from the result on the
	 * main thread.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean>{
		Context context;
		ProgressDialogBgt pdialog;
    	public PageTask(Context context){
    		this.context=context;
    		 pdialog=new ProgressDialogBgt(context, "loading");
    		 pdialog.setCancelable(true);
    		 pdialog.show();
    		 
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}

    	@Override
    	protected BgtBean doInBackground(String... params) {
    		BgtBean bb=null;
    		// Any exception from the service is logged, and the task returns null, which
    		// onPostExecute reports with a failure toast.
    		try {
    			bb=IslandService.getHangban(params[0], params[1]);
    					
    			
    		} catch (Exception e) {
    			Log.e("doInBackground",String.valueOf(e.getMessage()));
    		}
    		
    		
    		return bb;
    	}

    	@Override
    	protected void onCancelled() {
    		super.onCancelled();
    	}

    	@Override
    	protected void onPostExecute(BgtBean result) {
    		if(result==null){
				// The toast is shown on whatever activity ScreenManager reports as current, not
				// necessarily this one.
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");
			}
    		try {
    			if(result.isSuccess()){
    				Air[] airs=(Air[]) result.getData();
    				list1=new ArrayList<Air>();
    				list2=new ArrayList<Air>();
    	    		// Flights with transfer value 0 go to list1 and all others go to list2. For
    	    		// example, values 0, 1, 0 give two rows in list1 and one in list2.
    	    		for(Air air:airs){
    	    			if(air.getTransfer()==0){
    	    				list1.add(air);
    	    				
    	    			}else{
    	    				list2.add(air);
    	    			}
    	    		}
    	    		// An empty group hides its whole section rather than showing an empty list.
    	    		if(list1.size()==0){
    	    			linearLayout1.setVisibility(View.GONE);
    	    		}else{
    	    			adapter1=new HanbanAdapter(list1, Isand_hangban_Activity.this, 0);	
    					listView1.setAdapter(adapter1);
    					
    					// 按所有条目的总高度设定列表高度
    					int totalHeight = 0;    
    					 for (int i = 0; i <adapter1.getCount(); i++) {      
    					  View listItem = adapter1.getView(i, null, listView1);      
    					  // measure(0, 0) passes UNSPECIFIED specs, so each row reports its
    					  // natural height. Three rows of 60 px give a list height of 180 px, so
    					  // every row shows without the list scrolling on its own.
    					  listItem.measure(0, 0);      
    					  totalHeight += listItem.getMeasuredHeight();      
    					      }      
    					 LayoutParams params  = 
    				    		    new LayoutParams(LayoutParams.WRAP_CONTENT,totalHeight);
    				    		// New LayoutParams carry no rules, so the list must be placed
    				    		// below its header view again here.
    				    		params.addRule(RelativeLayout.BELOW,R.id.linearLayout1);
    				    	listView1.setLayoutParams(params); 
    					listView1.setOnItemClickListener(new OnItemClickListener() {

    						@Override
    						public void onItemClick(AdapterView<?> parent, View view,
    								int position, long id) {
    							// The checkbox is reached through the ViewHolder tag set in
    							// getView. Unchecking removes every saved flight with the same id,
    							// and checking appends the flight, so the saved list follows the
    							// checked rows.
    							HanbanAdapter.ViewHolder vh = (HanbanAdapter.ViewHolder) view.getTag(); 
    				      		  if (vh.checkBox1.isChecked()) {    
    				      		        vh.checkBox1.setChecked(false);   
    				      		      adapter1.getIsSelected().put(position, false);
    				      		      Iterator it =savelist1.iterator();
    			    					while(it.hasNext()){
    			    						Air ir=(Air) it.next();
    			    						if(ir.getId().equals(list1.get(position).getId())){
    			    							it.remove();
    			    						}
    			    					}
    				      		    } else {    
    				      		       vh.checkBox1.setChecked(true); 
    				      		       adapter1.getIsSelected().put(position, true);
    				      		       savelist1.add(list1.get(position));  
    				      		    }
    						}
    					});
    	    		}
    				// The second group repeats the same steps with list2, adapter2 and savelist2,
    				// below the linearLayout2 header.
    				if(list2.size()==0){
    					linearLayout2.setVisibility(View.GONE);
    				}else{
    					adapter2=new HanbanAdapter(list2, Isand_hangban_Activity.this, 1);	
    					listView2.setAdapter(adapter2);
    					int totalHeight = 0;    
    					 for (int i = 0; i <adapter2.getCount(); i++) {      
    					  View listItem = adapter2.getView(i, null, listView2);      
    					  listItem.measure(0, 0);      
    					  totalHeight += listItem.getMeasuredHeight();      
    					      }     
    					 LayoutParams params  = 
				    		    new LayoutParams(LayoutParams.WRAP_CONTENT,totalHeight);
				    		params.addRule(RelativeLayout.BELOW,R.id.linearLayout2);
				    	listView2.setLayoutParams(params);
    					listView2.setOnItemClickListener(new OnItemClickListener() {

    						@Override
    						public void onItemClick(AdapterView<?> parent, View view,
    								int position, long id) {

    							  HanbanAdapter.ViewHolder vh = (HanbanAdapter.ViewHolder) view.getTag(); 
    				      		  if (vh.checkBox1.isChecked()) {    
    				      		        vh.checkBox1.setChecked(false);   
    				      		       adapter2.getIsSelected().put(position, false);
    				      		       Iterator it =savelist2.iterator();
    			    					while(it.hasNext()){
    			    						Air ir=(Air) it.next();
    			    						if(ir.getId().equals(list2.get(position).getId())){
    			    							it.remove();
    			    						}
    			    					}
    				      		    } else {    
    				      		       vh.checkBox1.setChecked(true);  
    				      		     adapter2.getIsSelected().put(position, true);
    				      		     savelist2.add(list2.get(position));
    				      		    }
    						}
    					});
    				}
    				
    				
    			}else{
    				ToastUtil.showLongToast(Isand_hangban_Activity.this, result.getMsg());
    				
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    			
    		}
    		// This runs after both the success and failure branches, including when the try block
    		// throws, so the dialog is always closed.
    		pdialog.dismiss();

    	}

    	@Override
    	protected void onProgressUpdate(Boolean... values) {
    		super.onProgressUpdate(values);
    	}

    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// After finishing, the event is still passed to the base class below.
			ScreenManager.getScreenManager().finishActivity(this);
		
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Shows one group of flights. isSelected maps each row position to its checked state, and
	 * getView reads the checkbox from it alone.
	 */
	public class HanbanAdapter extends BaseAdapter {
		
		private LayoutInflater inflater;
		private List<Air> items; 
		private HashMap<Integer,Boolean> isSelected=new HashMap<Integer, Boolean>(); 
		/**
		 * zhutype 0 seeds the checked state from savelist1 and 1 from savelist2. Any other value
		 * leaves isSelected empty.
		 */
		public HanbanAdapter(List<Air> items, Context context,int zhutype){

			this.items = items;

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			switch(zhutype){
			case 0:
				initDate(items);
				break;
			case 1:
				initDate1(items);
				break;
			
			}
		}
		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}
		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		/**
		 * Every position starts unchecked and becomes checked if any saved flight has an equal id.
		 * For example, saved ids {7} over rows with ids 5 and 7 give {0: false, 1: true}.
		 */
		void initDate(List<Air> alls){
			int ig;
			for(ig=0;ig<alls.size();ig++){
				getIsSelected().put(ig, false);
				for(Air ls:savelist1){
					if(ls.getId().equals(alls.get(ig).getId())){
						getIsSelected().put(ig, true);
						break;
					}
				}
		
			}
		}
		/**
		 * Same seeding as initDate, but against savelist2.
		 */
		void initDate1(List<Air> alls){
			int ig;
			for(ig=0;ig<alls.size();ig++){
				getIsSelected().put(ig, false);
				for(Air ls:savelist2){
					if(ls.getId().equals(alls.get(ig).getId())){
						getIsSelected().put(ig, true);
						break;
					}
				}
		
			}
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse their ViewHolder, so each view is looked up only once per
			// inflated row. The text and checkbox are then reset for the new position.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(
						R.layout.gjdz_hangban_item, null);
				holder.checkBox1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
				holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
				holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Appending "" turns any value into text, so the label shows "null" when the field is
			// null.
			holder.textView1.setText(items.get(position).getAirline()+"");
			holder.textView2.setText(items.get(position).getCon()+"");
			// The checkbox state is taken from the map built in the constructor. Click handlers
			// change the checkbox, the saved lists and this map.
			holder.checkBox1.setChecked(getIsSelected().get(position));
			return convertView;
		}
		/**
		 * Appends to the list the adapter was built with, and adds no isSelected entry for the new
		 * position.
		 */
		public void addItem(Air s){
			items.add(s);
		}
		public final class ViewHolder {
			public CheckBox checkBox1;
			public TextView textView1,textView2;
			
		}
		/**
		 * Holds a row position, and its click handler does nothing.
		 */
		class lvButtonListener implements OnClickListener {
			private int position;
			
			@SuppressWarnings("unused")
			lvButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
			}

		}

	}


}
