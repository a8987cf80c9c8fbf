/*
 * Shows two checkable lists of Air items fetched for the order's cities and scenic spots, and
 * records the user's picks in the shared Order. onCreate binds the views and buttons, then starts
 * PageTask, which calls GjdzService.getHangban off the UI thread and builds one HanbanAdapter per
 * list in onPostExecute. Each adapter pre-checks rows whose id is already in savelist1 or
 * savelist2, so earlier picks reappear when the screen is reopened. Row taps add items to or
 * remove them from those same list objects, which come from the Order getters. The buttons only
 * close screens or show a dialog, and no result is passed back.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Air;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Gjdz_hangban_Activity extends BgtBaseActivity implements View.OnClickListener{
	ListView listView1;
	ListView listView2;
	RelativeLayout linearLayout1,linearLayout2;
	ImageButton imageButton1,imageButton2,imageButton3;
	Button button2;
	/**
	 * list1 and list2 hold the fetched rows. savelist1 and savelist2 hold the selections and are
	 * changed in place, so the Order sees the edits without any setter call.
	 */
	List<Air> list1;
	List<Air> list2;
	List<Air> savelist1;
	List<Air> savelist2;
	Order order;
	HanbanAdapter adapter1,adapter2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_hangban);
		ScreenManager.getScreenManager().addActivity(this);
		order=Order.getOrder();
		savelist1=order.getZhifeimap();
		savelist2=order.getZhuanjimap();
		listView1=(ListView)findViewById(R.id.listView1);
		listView2=(ListView)findViewById(R.id.listView2);
		linearLayout1=(RelativeLayout)findViewById(R.id.relativeLayout2);
		linearLayout2=(RelativeLayout)findViewById(R.id.relativeLayout2_2);
		imageButton1=(ImageButton)findViewById(R.id.imageButton1);
		imageButton2=(ImageButton)findViewById(R.id.imageButton2);
		imageButton3=(ImageButton)findViewById(R.id.imageButton3);
		button2=(Button)findViewById(R.id.button2);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		button2.setOnClickListener(this);
		

       // The constructor shows the progress dialog at once, so the task has to be created on the
       // UI thread. The argument order (cities, then scenic) matches params[0] and params[1] in
       // doInBackground.
       PageTask p =new PageTask(this);
	   p.execute(order.getCitys(),order.getScenic());

	}
	
	class PageTask extends AsyncTask<List, Boolean, BgtBean> {
		
		ProgressDialogBgt pdialog;
		
		Context context;
		public PageTask(Context context){
			this.context=context;
			// The dialog can be cancelled by the user, but the code only closes it at the end of
			// onPostExecute.
			this.pdialog = new ProgressDialogBgt(this.context, "loading");
			this.pdialog.setCancelable(true);
			this.pdialog.show();
		}
		@Override
		protected BgtBean doInBackground(List... params) {
			BgtBean arr=null;
			try{
			  // Any exception is logged and leaves arr null, which onPostExecute reports with the
			  // failure toast.
			  arr= GjdzService.getHangban(params[0], params[1]);
			}catch (Exception e) {
				Log.e("doInBackground", ""+e.getMessage());
			}
			return arr;
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
		@Override
		protected void onPostExecute(BgtBean result) {
			if(result==null){
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity()	, "数据请求失败，请稍候再试");
			}
			try{
				if(result.isSuccess()){
				// "zf" fills listView1 and "zj" fills listView2. A null list hides its whole
				// section.
				list1=((Map<Integer, List<Air>>)result.getData()).get("zf");
				list2=((Map<Integer, List<Air>>)result.getData()).get("zj");
				if(list1!=null){
				 adapter1=new HanbanAdapter(list1,Gjdz_hangban_Activity.this,0);
				listView1.setAdapter(adapter1);
				// Every row is inflated and measured with an unspecified size, and the heights are
				// summed so the ListView is tall enough for all rows at once. For example, three
				// rows of 60px give a 180px list. The new LayoutParams replace the ones from XML,
				// so the BELOW rule has to be added again.
				int totalHeight = 0;
		        for (int i = 0; i < adapter1.getCount(); i++) {
		            View listItem = adapter1.getView(i, null, listView1);
		            listItem.measure(0, 0);
		            totalHeight += listItem.getMeasuredHeight(); 
		        }
		        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,   
                        totalHeight);
		        params1.addRule(RelativeLayout.BELOW, R.id.linearLayout1);
		        listView1.setLayoutParams(params1);
		    	listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						 // The tag is the ViewHolder set in getView. The checkbox is flipped
						 // directly on the tapped row, and savelist1 is kept in step with it.
						 HanbanAdapter.ViewHolder vh = (HanbanAdapter.ViewHolder)v.getTag();  
				             //设置CheckBox的状态  
				              if(vh.checkBox1.isChecked()){ 
				            	  vh.checkBox1.setChecked(false);
				    				// Unchecking removes every saved entry with this row's id.
				    				// Iterator.remove is used so the list can be changed while it
				    				// is being walked.
				    				for(Iterator<Air> i=savelist1.iterator();i.hasNext(); ){
				    					Air s=i.next();
				    					if(s.getId().equals(list1.get(position).getId()))
				    					          i.remove();
				    				}   		   
				            	  
				              }else{   
				            	               vh.checkBox1.setChecked(true);  
							// Checking appends this row's Air object to the shared selection list.
							savelist1.add(list1.get(position));		        	  

				              }  
					}
				});
				}else{
					linearLayout1.setVisibility(View.GONE);
				}
				if(list2!=null){
				 // Type 1 makes the adapter take its initial checks from savelist2 instead of
				 // savelist1.
				 adapter2=new HanbanAdapter(list2,Gjdz_hangban_Activity.this,1);
				listView2.setAdapter(adapter2);
		    	int totalHeight = 0;
		        for (int i = 0; i < adapter2.getCount(); i++) {
		            View listItem = adapter2.getView(i, null, listView2);
		            listItem.measure(0, 0); 
		            totalHeight += listItem.getMeasuredHeight(); 
		        }
		          RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,   
                          totalHeight); 
		          params2.addRule(RelativeLayout.BELOW, R.id.linearLayout2);
		          listView2.setLayoutParams(params2);
		          listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							 // Same toggle as the first list, but against list2 and savelist2.
							 HanbanAdapter.ViewHolder vh = (HanbanAdapter.ViewHolder)v.getTag();  
					             //设置CheckBox的状态  
					              if(vh.checkBox1.isChecked()){ 
					            	  vh.checkBox1.setChecked(false);
					    				for(Iterator<Air> i=savelist2.iterator();i.hasNext(); ){
					    					Air s=i.next();
					    					if(s.getId().equals(list2.get(position).getId()))
					    					          i.remove();
					    				}   		   
					            	  
					              }else{   
					            	               vh.checkBox1.setChecked(true);  
								savelist2.add(list2.get(position));		        	  

					              }  
		           }
				  });  
				}else{
					linearLayout2.setVisibility(View.GONE);
				}
				 
				}else{
					 // On a response that is not successful, the message from the service is
					 // shown.
					 ToastUtil.showLongToast(Gjdz_hangban_Activity.this, result.getMsg());
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		     
			// The dialog is dismissed on every path that reaches here, because exceptions in the
			// block above are caught.
			pdialog.dismiss();
		}
		
		@Override
		protected void onPreExecute() {
		}
		
		@Override
	   protected void onProgressUpdate(Boolean... progresses) {

		}
	}


	/**
	 * Binds each Air's name and airline id into a row with a checkbox. The initial check state is
	 * read from isSelected, keyed by row position.
	 */
	public class HanbanAdapter extends BaseAdapter {     
		private LayoutInflater inflater;   
		
		private List<Air> items;

	    private HashMap<Integer,Boolean> isSelected = new HashMap<Integer,Boolean>();//用来记录CheckBox的勾选状态   

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		public HanbanAdapter(List<Air> items,Context context,int type){
			this.items=items;
			this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Type 0 seeds the checks from savelist1 and type 1 from savelist2. Any other value
			// leaves isSelected empty.
			switch (type) {
			case 0:
				initDate(items);
				break;
			case 1:
				initDate1(items);
				break;
			default:
				break;
			}
		}
	// 初始化为savelist1中存在的值
		void initDate(List<Air> list) {
			// Each position starts false and becomes true on the first id match. For example, ids
			// [a,b,c] with b saved give {0:false, 1:true, 2:false}.
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
				for (Air s : savelist1) {
					if (s.getId().equals(list.get(i).getId())) {
						getIsSelected().put(i, true);
						break;
					}
				}
			}
		}

		/**
		 * Same as initDate but matches against savelist2, for the second list.
		 */
		void initDate1(List<Air> list) {
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
				for (Air s : savelist2) {
					if (s.getId().equals(list.get(i).getId())) {
						getIsSelected().put(i, true);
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
				// The row id is simply its position in items.
				return position;
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final ViewHolder viewHolder;
				// New rows are inflated once and keep their ViewHolder in the view tag. Recycled
				// views reuse that holder, and the click listeners read the same tag.
				if(convertView==null){	
					viewHolder=new ViewHolder();	
				    convertView=inflater.inflate(R.layout.gjdz_hangban_item, null);
				    viewHolder.checkBox1=(CheckBox)convertView.findViewById(R.id.checkBox1);
				    viewHolder.textView1=(TextView)convertView.findViewById(R.id.textView1);
				    viewHolder.textView2=(TextView)convertView.findViewById(R.id.textView2);
	
					convertView.setTag(viewHolder);		
				}else{		
					  viewHolder=(ViewHolder)convertView.getTag();	
				}	
				 // The empty-string prefix turns non-String values into text.
				 viewHolder.textView1.setText(""+items.get(position).getName());
				 viewHolder.textView2.setText(""+items.get(position).getAirlineid());	
			    // Auto-unboxing needs an entry for this position, which the constructor's init
			    // methods create for positions 0 to size-1.
			    viewHolder.checkBox1.setChecked(getIsSelected().get(position));
			   
				return convertView;
		}			
			public void addItem(Air item){
				items.add(item);
			}
			
			public final class ViewHolder{
				public CheckBox checkBox1;
				public TextView textView1,textView2;
		
			}	
		class lvButtonListener implements android.view.View.OnClickListener{
				private int position;
				lvButtonListener(int pos){
					position=pos;
				}
				@Override
				public void onClick(View v) {
				}
				
			}	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen through ScreenManager, and the key event is still passed on to
		// super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);	
	}
	@Override
	public void onClick(View v) {
		Intent intent =new Intent();
		switch(v.getId()){
		// imageButton1 and button2 both just close this screen. imageButton3 calls
		// finishfirstActivity, and imageButton2 opens the Im_phone alert.
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			Im_phone.showExitGameAlert(this);
			break;
		case R.id.imageButton3:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.button2:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
	}

}
