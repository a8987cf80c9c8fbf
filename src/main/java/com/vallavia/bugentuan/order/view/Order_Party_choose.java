/*
 * Lets the user choose which of their saved members belong to an order, up to the order's head
 * count. The chooser receives the order and its current OrderParty; that OrderParty's friends
 * list, cleared of entries without an id, becomes allitems, the working set of chosen members. On
 * creation one task loads all of the user's members, initDate marks in isSelected each position
 * already in allitems, and row taps add or remove members in allitems while flipping the check
 * box. The confirm button sends the chosen ids with a second task and returns to the previous
 * screen on success.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Party;
import com.vallavia.bugentuan.muen.service.PartyService;
import com.vallavia.bugentuan.order.bean.OrderParty;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class Order_Party_choose extends Fragment implements View.OnClickListener {
	View view;
	ImageButton imageButton1;
	ImageButton imageButton3;
	ImageButton imageButton2;
	Button button1;
	UserOrder order;
	List<Party> list;
	List<Party> allitems;
    OrderParty orderparty;
	/**
	 * Check state keyed by list position, not by member id; initDate fills one entry per position
	 * of the loaded list, and getView reads it for each row.
	 */
	private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();
    PartyAdapter adapter;
	ListView listView1;
	public Order_Party_choose() {
	}

	/**
	 * Entries with a null id are removed through the list's iterator before it becomes allitems,
	 * so only members with an id can be matched or sent.
	 */
	public Order_Party_choose(UserOrder order,OrderParty orderparty) {
	this.order=order;
	this.orderparty=orderparty;
	Iterator<Party> it = orderparty.getFriends().iterator();
	while (it.hasNext()){
	    Party pa = it.next();
	    if(pa.getId()==null){
	        it.remove();
	    }
	}
	allitems=orderparty.getFriends();
	Bundle args = new Bundle();
	args.putSerializable("order", order);
	args.putSerializable("orderparty", orderparty);
	setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		order = (UserOrder) getArguments().getSerializable("order");
		orderparty = (OrderParty) getArguments().getSerializable("orderparty");
		// allitems is reread from the arguments' OrderParty on each view creation.
		allitems = orderparty.getFriends();
		view = inflater.inflate(
				R.layout.order_party_choose, null);
		imageButton1= (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2= (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3= (ImageButton) view.findViewById(R.id.imageButton3);
		button1=(Button)view.findViewById(R.id.button1);
		listView1=(ListView)view.findViewById(R.id.listView1);
		view.setOnClickListener(this);
			PageTask p=new PageTask(view.getContext());
			// Loads every member of the logged-in user; the dialog shows as the task is built.
			p.execute(LoginService.getUser().getId());
		button1.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:{
			getFragmentManager().popBackStack();
		}
			break;
		case R.id.button1:{
			// Joins the chosen ids, each followed by a comma that the subSequence below cuts from
			// the end: ids 7 and 9 give "7,9," and then "7,9".
			StringBuffer ids=new StringBuffer();
			for(Party p: allitems){
				ids.append(p.getId()+",");
			}
			// With nothing chosen the buffer is empty; returning here skips the save and avoids
			// cutting one character from an empty string.
			if (ids.toString().length()==0) {
				getFragmentManager().popBackStack();
				break;
			}
			PageTask_qd pp=new PageTask_qd(v.getContext());
			// Arguments are the joined ids, the user id and the order id, in the order
			// savePartyByOrder takes them.
			pp.execute(ids.toString().subSequence(0, ids.toString().length()-1)+"",LoginService.getUser().getId(),order.getId());
		}
			break;
		case R.id.imageButton3:{
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Opens the add form for the same order on the back stack; when Back returns here the view
		// is recreated and the member list is fetched again, so a new member shows up.
		fragmentTransaction.replace(R.id.ordermain, new Order_Party_add(order));
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		}
		case R.id.imageButton2:
		default:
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
	 * Adapter over the user's full member list; each row is a check box whose state comes from
	 * isSelected rather than from allitems.
	 */
	class PartyAdapter extends BaseAdapter{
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
		public PartyAdapter(List<Party> items,Context context) {
			super();
			this.items=items;
			inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		 // 自定义控件集合  
	    public final class ViewHolder{  
	    	public CheckBox checkbox1;  
	    }

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder=null;
		if(contentView==null){
			holder=new ViewHolder();
			contentView=inflater.inflate(R.layout.order_part_choose_item, null); 
			holder.checkbox1=(CheckBox)contentView.findViewById(R.id.checkBox1); 
			contentView.setTag(holder); 
		}else{
			holder=(ViewHolder)contentView.getTag();
		}
		holder.checkbox1.setText(items.get(position).getFullname());
		// get(position) is unboxed, so every position needs an entry; initDate puts one for each
		// index before this adapter is built.
		holder.checkbox1.setChecked(getIsSelected().get(position));
		return contentView;
	}

	public void addItem(Party item){
		this.items.add(item);
	}
	}
	
	/**
	 * For each loaded member, marks its position true if its id equals any id in allitems and
	 * false otherwise: loaded ids 3, 5, 8 with chosen id 5 give false, true, false. Each loaded
	 * member needs a non-null id, since equals is called on it.
	 */
	void initDate(List<Party> list){ 
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, false);
			for(Party p : allitems){
				if(list.get(i).getId().equals(p.getId())){
					getIsSelected().put(i, true);
					break;
				}
			}
           }  
	}
	/**
	 * 查询用户的成员列表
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
		protected BgtBean doInBackground(String... params) {
	        BgtBean arr=null;
	        try {
	            arr=PartyService.getListParty(params[0]);
	        } catch (Exception e) {
	            Log.e("doInBackground", String.valueOf(e.getMessage()));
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
	        	if (result.isSuccess()) {
	        		// The data is cast to a member list; a null list leaves the screen without an
	        		// adapter or tap handling.
	        		list=(List<Party>)result.getData();
	        		if(list!=null){
	        			initDate(list);
	        			adapter=new PartyAdapter(list, view.getContext());
	        			listView1.setAdapter(adapter);
	        			listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        				@Override
	        				public void onItemClick(AdapterView<?> parent, View view, int position,
	        						long id) {
	        					// The holder comes from the tapped row's tag, set when getView
	        					// built that row.
	        					PartyAdapter.ViewHolder holder = (PartyAdapter.ViewHolder) view.getTag();  
	        		    		//如果已经勾选
	        					if(holder.checkbox1.isChecked()){
	        						// Unchecking removes every entry in allitems with the tapped
	        						// member's id, not just the first match.
	        						holder.checkbox1.setChecked(false);
	        						getIsSelected().put(position, false);
	        						Iterator<Party> it = allitems.iterator();
		        					while (it.hasNext()){
		        					    Party pa = it.next();
		        					    if(list.get(position).getId().equals(pa.getId())){
		        					        it.remove();
		        					    }
		        					}
	        					} 
	        					else{
	        						// The limit compares the head count with the current selection
	        						// before adding: a head count of 3 with 3 chosen refuses and
	        						// leaves the box unchecked, while 2 chosen adds the member as
	        						// the third.
	        						if(orderparty.getCountpeo()<=allitems.size()){
	        							holder.checkbox1.setChecked(false);
	        							ToastUtil.showLongToast(Order_Party_choose.this.view.getContext(), "选择人员已经达到上限!");  
	        						}else{
		        						allitems.add(list.get(position)); 
		        						holder.checkbox1.setChecked(true);
		        						getIsSelected().put(position, true);
	        						}
	        					}
	        				}});
	        		}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	        pdialog.dismiss();
	    }  
	    @Override  
	    protected void onProgressUpdate(Boolean... values) {
	    }
	}
	/**
	 * 保存订单成员
	 */
	class PageTask_qd extends AsyncTask<String, Boolean, BgtBean> { 
	    ProgressDialogBgt pdialog;
	     Context context;
	    public PageTask_qd(Context context) {
	        super();
	        this.context = context;
	        this.pdialog = new ProgressDialogBgt(context,"loading");
	        pdialog.setCancelable(true);
	        pdialog.show();
	    }
	    @Override  
		protected BgtBean doInBackground(String... params) {
	        BgtBean arr=null;
	        try {
	            // Any exception is logged and a null result goes to onPostExecute.
	            arr=PartyService.savePartyByOrder(params[0],params[1],params[2]);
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
	    protected void onPostExecute(BgtBean result) {
	        if (result == null) {
	    		ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "添加失败，请稍候再试");  
	        }
	        try {
	        	// Only a successful save pops back to the order's member screen, whose view is
	        	// rebuilt and fetches the saved list.
	        	if (result.isSuccess()) {
	        		getFragmentManager().popBackStack();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	        // Dismissed after the try block so the dialog closes on every outcome.
	        pdialog.dismiss();
	    }  
	    @Override  
	    protected void onProgressUpdate(Boolean... values) {
	    }
	}
}
