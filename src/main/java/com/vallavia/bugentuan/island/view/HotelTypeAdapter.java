/*
 * Shows one hotel's room types in a GridView and lets the user book or cancel each one. The choice
 * is kept in two places: the adapter's selectList, which drives how rows are drawn, and the room
 * list of the hotel entry inside the shared Island_Order singleton. The constructor seeds both
 * from any entry already in that order with the same hotel id, and registers the adapter as the
 * grid's scroll listener. Row images come from the cache while binding; downloads start only for
 * visible rows, once on first layout and then whenever scrolling stops, with pending tasks
 * cancelled while the grid moves.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.island.bean.Hoteltype;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.muen.view.util.BitmapUtli;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelTypeAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	LayoutInflater inflater;
	Context context;
	private GridView mGridView;
	/**
	 * Visible range last reported by onScroll, read when scrolling comes to rest.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * No idle state change arrives before the first scroll, so the first onScroll with visible
	 * rows loads images once and clears this flag.
	 */
	private boolean isFirstEnter = true;
	/**
	 * Ratio passed with the screen width to showCacheBitmap when looking up a cached row image.
	 */
	private static float ratio1 = 0.5f;
	private static float ratio2 = 0.4090909f;
	 private ImageDownLoader mImageDownLoader;
	 private List<Hoteltype> list;
	 static final int text_ID=1000*10;
	/**
	 * 选择的房型
	 */
	JiudianBean jiudian; // 当前酒店对象
	Island_Order islandorder;// 全局数据
	/**
	 * Rooms booked in this hotel, matched by roomid when rows are drawn; null until something is
	 * selected.
	 */
	List<Hoteltype> selectList;
	public HotelTypeAdapter(Context context,GridView mGridView,JiudianBean jiudian,List<Hoteltype> list){
		this.context=context;
		this.mGridView = mGridView;
	    this.list=list;
		try {
			// Works on a clone, so clearing its rooms on the next line applies to the copy rather
			// than the bean passed in.
			this.jiudian =(JiudianBean)jiudian.clone();
			this.jiudian.setRoom(null);
			islandorder = Island_Order.getIsland_Order();
			if(islandorder.getJiudianlist()!=null){
				for(int i=0;i<islandorder.getJiudianlist().size();i++){
					// When the order already holds this hotel, the adapter switches to that very
					// instance, so later room additions land in the order directly, and that
					// entry's rooms become the initial selection.
					if(this.jiudian.getId().equals(islandorder.getJiudianlist().get(i).getId())){
						if(selectList==null){
							selectList = new ArrayList<Hoteltype>();
						}
						selectList.addAll(islandorder.getJiudianlist().get(i).getRoom());
						this.jiudian = islandorder.getJiudianlist().get(i);
					}
				}
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

	    
		inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
			mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
			// From here on the grid reports scroll events to this adapter.
			mGridView.setOnScrollListener(this);
		}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Downloads run only when the grid is at rest, for the range saved by onScroll; any
			// other state cancels running tasks.
			if (scrollState == SCROLL_STATE_IDLE) {
				showImage(mFirstVisibleItem, mVisibleItemCount);
			} else {
				cancelTask();
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			mFirstVisibleItem = firstVisibleItem;
			mVisibleItemCount = visibleItemCount;
			if (isFirstEnter && visibleItemCount > 0) {
				showImage(mFirstVisibleItem, mVisibleItemCount);
				isFirstEnter = false;
			}
		}
	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null image becomes an empty string, so the tag and the replaceAll below have a string
		// to work on.
		if(list.get(position).getImage()==null){
			list.get(position).setImage("");
		}
		String mImageUrl =list.get(position).getImage();
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.island_hotel_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.typeText = (TextView) convertView.findViewById(R.id.textView1);
			holder.valueText = (TextView) convertView.findViewById(R.id.textView5);
			holder.briefText = (TextView) convertView.findViewById(R.id.textView4);
			holder.reserveButton = (Button) convertView.findViewById(R.id.button1);
			
			holder.decreaseCount1 = (ImageButton) convertView.findViewById(R.id.imageButton1);
			holder.increaseCount1 = (ImageButton) convertView.findViewById(R.id.imageButton2);
			holder.countText = (TextView) convertView.findViewById(R.id.editText1);
			
			holder.decreaseDay = (ImageButton) convertView.findViewById(R.id.imageButton3);
			holder.increaseDay = (ImageButton) convertView.findViewById(R.id.imageButton4);
			holder.dayText = (TextView) convertView.findViewById(R.id.editText2);
			// The layout's initial count and day texts are captured once per inflated view and
			// reused as that view's defaults.
			holder.defaultCount = holder.countText.getText();
			holder.defaultDay = holder.dayText.getText();
		
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The URL tag lets setImage find this row's ImageView through findViewWithTag.
		holder.imageView.setTag(mImageUrl);
		Bitmap bitmap = mImageDownLoader.showCacheBitmap(
				mImageUrl.replaceAll("[^\\w]", ""), context
						.getResources().getDisplayMetrics().widthPixels,
				ratio1);
		if (bitmap != null) {
			holder.imageView.setImageBitmap(BitmapUtli
					.getRoundCornerImage(bitmap, 5));
		}else{
			
			holder.imageView.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.empty_photo));
		}
		
		holder.typeText.setText(list.get(position).getRoomtype());
		holder.valueText.setText(list.get(position).getValue()+"");
		holder.briefText.setText(list.get(position).getRoombrief()+"");
		
		holder.reserveButton.setText(R.string.yuding);
		holder.reserveButton.setBackgroundResource(R.drawable.button);
		// Rows are recycled, so the button and both counters are reset to defaults before a booked
		// room can override them; otherwise a reused row would show another room's state.
		holder.countText.setText(holder.defaultCount);
		holder.dayText.setText(holder.defaultDay);
		if(selectList!=null){
			for(Hoteltype hp :selectList){
				// Rooms are matched by roomid; a match shows the cancel label together with the
				// saved room count and days.
				if(list.get(position).getRoomid().equals(hp.getRoomid())){
					holder.reserveButton.setText(R.string.quxiao);
					holder.reserveButton.setBackgroundResource(R.drawable.grey_button);
					holder.countText.setText(hp.getRoommun());
					holder.dayText.setText(hp.getDay());
				}
			}
		}
		// Listeners are rebuilt on each bind so they refer to this row's current position and
		// widgets.
		holder.reserveButton.setOnClickListener(new saveOnClickListener(holder.reserveButton,holder.countText,holder.dayText,position));
		holder.decreaseCount1.setOnClickListener(new lbOnClickListener(holder.countText,0));
		holder.increaseCount1.setOnClickListener(new lbOnClickListener(holder.countText,1));
		
		holder.decreaseDay.setOnClickListener(new lbOnClickListener(holder.dayText,0));
		holder.increaseDay.setOnClickListener(new lbOnClickListener(holder.dayText,1));
		return convertView;
	}
	private void showImage(int firstVisibleItem, int visibleItemCount) {
		Bitmap bitmap = null;
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
			// The bound against list size keeps a visible range reaching past the end from reading
			// a missing item.
			if(i< list.size()){
				String mImageUrl =list.get(i).getImage();
				setImage(bitmap, mImageUrl);
			}
		}
	}

	void setImage(Bitmap bitmap,String mImageUrl){
		
		final ImageView mImageView = (ImageView) mGridView
				.findViewWithTag(mImageUrl);
		// Only rows whose ImageView is currently in the grid are loaded; a bitmap returned at once
		// is shown immediately, otherwise the placeholder stays until the listener delivers one.
		if (mImageView != null) {
			bitmap = mImageDownLoader.downloadImage(mImageUrl,context
					.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView != null && bitmap != null) {
								mImageView.setImageBitmap(bitmap);
							}
						}
					});
			if (bitmap != null) {
				mImageView.setImageBitmap(bitmap);
			}else{
				
				mImageView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.empty_photo));
			}
		}
	}
	public void cancelTask() {
		mImageDownLoader.cancelTask();
	}
	public final class ViewHolder {
		public ImageView imageView;
		public TextView typeText;
		public TextView valueText;
		public TextView briefText;
		public Button reserveButton;
		public ImageButton decreaseCount1, increaseCount1;
		public ImageButton decreaseDay, increaseDay;
		public TextView countText;
		public TextView dayText;
		public CharSequence defaultCount, defaultDay;
	}
	
	private class saveOnClickListener implements View.OnClickListener{
		Button button;
		TextView countView,dayView;
		int position;
		public saveOnClickListener(Button button,TextView countView,TextView dayView,int position){
			this.button=button;
			this.countView = countView;
			this.dayView = dayView;
			this.position =position;
		}

		int numValue,dayValue;
		@Override
		public void onClick(View v) {
			// Both fields are parsed as integers; a zero in either shows a toast and returns
			// before any state changes.
			numValue = Integer.parseInt(this.countView.getText().toString());
			dayValue = Integer.parseInt(this.dayView.getText().toString());
			if(numValue ==0){
				ToastUtil.showLongToast(HotelTypeAdapter.this.context, "请选择房间数量");
				return;
			}
			if(dayValue==0){
				ToastUtil.showLongToast(HotelTypeAdapter.this.context, "请选择入住天数");
				return;
			}
			Island_Order iorder = Island_Order.getIsland_Order();
			// The current counts are written into the room item before the toggle, so the booked
			// item carries them.
			list.get(this.position).setRoommun(this.countView.getText().toString());
			list.get(this.position).setDay(this.dayView.getText().toString());
			// The button's label decides the action: while it reads the cancel string the click
			// cancels, otherwise it books.
			if(button.getText().toString().equals(v.getContext().getResources().getString(R.string.quxiao))){
				button.setText(R.string.yuding);
				button.setBackgroundResource(R.drawable.button);
				if(selectList!=null){
					Iterator<Hoteltype> sit = selectList.iterator();
					while(sit.hasNext()){
						// Every selected entry with this roomid is dropped from selectList.
						if(sit.next().getRoomid().equals(list.get(this.position).getRoomid())){
							sit.remove();
						}
					}
				}
				if(iorder.getJiudianlist()!=null){
					Iterator<JiudianBean> it = iorder.getJiudianlist().iterator();
					while(it.hasNext()){
						JiudianBean jds = it.next();
						if(jds.getId().equals(jiudian.getId())){
							// In the order, the room item is removed from the hotel with the same
							// id, and a hotel left with no rooms is removed from the order list.
							jds.getRoom().remove(list.get(this.position));
							// removing through the iterator keeps the loop valid
							if(jds.getRoom()==null){
								it.remove();
							}else if(jds.getRoom().size()==0){
								it.remove();
							}
						}
					}
				}
				
			}else{
				button.setText(R.string.quxiao);
				button.setBackgroundResource(R.drawable.grey_button);
				if(selectList==null){
					selectList = new ArrayList<Hoteltype>();
				}
				// Booking appends the item to selectList and to the hotel's room list, creating
				// that list when it is null.
				selectList.add(list.get(this.position));
				if(jiudian.getRoom()==null){
					List<Hoteltype> room = new ArrayList<Hoteltype>();
					room.add(list.get(this.position));
					jiudian.setRoom(room);
				}else{
					jiudian.getRoom().add(list.get(this.position));
				}
				// The hotel is added to the order only if no entry with its id exists yet; with no
				// list at all, a new list holding just this hotel is set.
				if(iorder.getJiudianlist()!=null){
					boolean exists= false;
					for(JiudianBean jds:iorder.getJiudianlist()){
						if(jds.getId().equals(jiudian.getId())){
							exists = true;
						}
					}
					if(!exists){
					    iorder.getJiudianlist().add(jiudian);
					}
				}else{
					List<JiudianBean> jiudianList = new ArrayList<JiudianBean>();
					jiudianList.add(jiudian);
					iorder.setJiudianlist(jiudianList);
				}
			}
		}
		
	}

	private class lbOnClickListener implements View.OnClickListener{
		TextView target;
		int mode;
		public lbOnClickListener(TextView target, int mode){
			this.target = target;
			this.mode = mode;
		}
		@Override
		public void onClick(View v) {
			// Mode 0 replaces the text with NumberUtil.getPreNumber's result and mode 1 with
			// getNestNumber's; any other mode leaves it unchanged.
			switch(mode)
			{
				case 0://pre
					target.setText(NumberUtil.getPreNumber(target.getText().toString())+"");
					break;
				case 1://next
					target.setText(NumberUtil.getNestNumber(target.getText().toString())+"");
					break;
			}
		}		
	}
}
