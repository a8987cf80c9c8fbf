/*
 * Backs a GridView of list entries. Each cell shows a cached, round-cornered photo, a name, a
 * value and two five-icon rating rows. The adapter registers itself as the grid's scroll listener
 * and keeps the visible range reported by onScroll. When scrolling stops, and once on the first
 * non-empty layout, showImage walks that range, and setImage requests each photo from
 * ImageDownLoader. Setting a scroll state other than idle cancels pending downloads, so photo
 * loading only runs while the grid is at rest. getView tags each photo view with its URL so that
 * setImage can later find it among the grid's children.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.island.bean.JiudianList;
import com.vallavia.bugentuan.muen.view.util.BitmapUtli;

import java.util.List;

public class JiudianAdapter extends BaseAdapter implements AbsListView.OnScrollListener{
	/**
	 * Shared with the caller. getView writes "" into entries whose img is null, so the list is
	 * changed in place.
	 */
	private List<JiudianList> list;
	/**
	 * Passed with the screen width to showCacheBitmap when the cached photo is looked up in
	 * getView.
	 */
	private static float ratio1=0.5f;
	private static float ratio2=9.0f/22.0f;
	static final int text_ID=10000;
	 /**
	  * Last values reported by onScroll. onScrollStateChanged reads them when scrolling settles,
	  * because that callback gives no visible range of its own.
	  */
	 private int mFirstVisibleItem;
	 private int mVisibleItemCount;
	 /**
	  * Lets onScroll trigger one load on the first layout. Without a scroll gesture, no idle state
	  * change would ever arrive to load the first screen.
	  */
	 private   boolean isFirstEnter = true;
	Context context;
	private  GridView mGridView;
	LayoutInflater inflater;
	private ImageDownLoader mImageDownLoader;
	
	/**
	 * The grid passed here must be the one this adapter serves. setImage searches its children for
	 * the tagged photo views.
	 */
	public JiudianAdapter(Context context,GridView mGridView,List<JiudianList> list) {
		this.context=context;
		this.mGridView=mGridView;
		this.list=list;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		mImageDownLoader=ImageDownLoader.getImageDownLoader(context);
		// Replaces any scroll listener already set on the grid, since a view holds only one.
		mGridView.setOnScrollListener(this);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle: load photos for the range last stored by onScroll.
		if(scrollState == SCROLL_STATE_IDLE){
			showImage(mFirstVisibleItem,mVisibleItemCount);
			
			
		}else{
			// Touch or fling: cancel queued downloads so rows that scroll past are not fetched.
			cancelTask();
			
			
		}
    
	
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mFirstVisibleItem=firstVisibleItem;
		mVisibleItemCount=visibleItemCount;
        // Runs once. After that, only the idle state in onScrollStateChanged loads photos.
        if (isFirstEnter && visibleItemCount > 0) {
            showImage(mFirstVisibleItem, mVisibleItemCount);
            isFirstEnter = false;
        }

		
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder =null;
		 // Normalises a null URL to "" so the tag, replaceAll and the later lookup by tag never
		 // get null.
		 if(list.get(position).getImg()== null){
			 list.get(position).setImg("");
		}
		String mImageUrl=list.get(position).getImg();
		
		// Inflate and look up the child views only for a new cell. A recycled cell reuses the
		// holder stored in its tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView =inflater.inflate(R.layout.island_1_item,null);
			holder.info=(ImageView) convertView.findViewById(R.id.imageView1);
			holder.v1 = (ImageView) convertView.findViewById(R.id.imageView2);
			holder.v2 = (ImageView)convertView.findViewById(R.id.imageView3);
			holder.v3 = (ImageView)convertView.findViewById(R.id.imageView4);
			holder.v4 = (ImageView)convertView.findViewById(R.id.imageView5);
			holder.v5 = (ImageView) convertView.findViewById(R.id.imageView6);
			
			holder.v6 = (ImageView)convertView.findViewById(R.id.imageView7);
	
			holder.v7 = (ImageView)convertView.findViewById(R.id.imageView8);
			holder.v8 = (ImageView)convertView.findViewById(R.id.imageView9);
			holder.v9 = (ImageView)convertView.findViewById(R.id.imageView10);
			holder.v10 = (ImageView)convertView.findViewById(R.id.imageView11);
		   	holder.info2 = (TextView) convertView.findViewById(R.id.textView1);
		    holder.info3 = (TextView)convertView.findViewById(R.id.textView5);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		 holder.info.setScaleType(ImageView.ScaleType.FIT_XY);
		    // The URL tag is the key setImage uses with findViewWithTag to find this cell's photo
		    // view after a download.
		    holder.info.setTag(mImageUrl);
		    
		    
		    
		    Bitmap bmp = mImageDownLoader.showCacheBitmap(mImageUrl.replaceAll("[^\\w]", ""),
					context.getResources().getDisplayMetrics().widthPixels,ratio1);
		    
		    
		    if(bmp!=null){
		       // Rounds the corners with radius 5 before display. This happens only on the cache
		       // path.
		       bmp = BitmapUtli.getRoundCornerImage(bmp, 5);
		       holder.info.setImageBitmap(bmp);
		    }else{
		    	// Without a cached bitmap, show the placeholder so a recycled cell doesn't keep
		    	// the previous row's photo.
		    	holder.info.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
		    }

			holder.info2.setText(list.get(position).getName());
			
			// Concatenating with "" turns the value into a String, so setText(int) is not chosen
			// as a resource id.
			holder.info3.setText(list.get(position).getValue()+"");
			// Resets all five star icons first, because a recycled cell may still show another
			// row's rating.
			holder.v1.setImageResource(R.drawable.start2);
			holder.v2.setImageResource(R.drawable.start2);
			holder.v3.setImageResource(R.drawable.start2);
			holder.v4.setImageResource(R.drawable.start2);
			holder.v5.setImageResource(R.drawable.start2);
			// Fills the first N icons for N from 1 to 5. For example, star 3 turns v1 to v3 to
			// start1 and leaves v4 and v5 as start2. Any other value leaves all five at start2.
			switch (list.get(position).getStar()) {
			case 1:
				holder.v1.setImageResource(R.drawable.start1);
				break;
			case 2:
				holder.v1.setImageResource(R.drawable.start1);
				holder.v2.setImageResource(R.drawable.start1);

				break;
			case 3:
				holder.v1.setImageResource(R.drawable.start1);
				holder.v2.setImageResource(R.drawable.start1);

				holder.v3.setImageResource(R.drawable.start1);
				break;
			case 4:
				holder.v1.setImageResource(R.drawable.start1);
				holder.v2.setImageResource(R.drawable.start1);

				holder.v3.setImageResource(R.drawable.start1);
				holder.v4.setImageResource(R.drawable.start1);


				break;
			case 5:
				holder.v1.setImageResource(R.drawable.start1);
				holder.v2.setImageResource(R.drawable.start1);

				holder.v3.setImageResource(R.drawable.start1);
				holder.v4.setImageResource(R.drawable.start1);

				holder.v5.setImageResource(R.drawable.start1);

				break;

			default:
				 

				
				holder.v1.setImageResource(R.drawable.start2);
				holder.v2.setImageResource(R.drawable.start2);

				holder.v3.setImageResource(R.drawable.start2);
				holder.v4.setImageResource(R.drawable.start2);
				holder.v5.setImageResource(R.drawable.start2);

				break;
			} 
			
						
			// The same reset for the second row, v6 to v10, before the quiet switch fills it.
			holder.v6.setImageResource(R.drawable.start2);
			holder.v7.setImageResource(R.drawable.start2);
			holder.v8.setImageResource(R.drawable.start2);
			holder.v9.setImageResource(R.drawable.start2);
			holder.v10.setImageResource(R.drawable.start2);
			// Like the star row. For example, quiet 2 sets v6 and v7 to start1 and leaves v8 to
			// v10 as start2.
			switch (list.get(position).getQuiet()) {
			case 1:
				holder.v6.setImageResource(R.drawable.start1);
				
				break;
			case 2:
				holder.v6.setImageResource(R.drawable.start1);
				holder.v7.setImageResource(R.drawable.start1);
				
				break;
			case 3:
				holder.v6.setImageResource(R.drawable.start1);
				holder.v7.setImageResource(R.drawable.start1);
				holder.v8.setImageResource(R.drawable.start1);
				
				break;
			case 4:
				holder.v6.setImageResource(R.drawable.start1);
				holder.v7.setImageResource(R.drawable.start1);
				holder.v8.setImageResource(R.drawable.start1);
				holder.v9.setImageResource(R.drawable.start1);
				
				break;
			case 5:
				holder.v6.setImageResource(R.drawable.start1);
				holder.v7.setImageResource(R.drawable.start1);
				holder.v8.setImageResource(R.drawable.start1);
				holder.v9.setImageResource(R.drawable.start1);
				holder.v10.setImageResource(R.drawable.start1);
				
				break;

			default:
				 

				holder.v6.setImageResource(R.drawable.start1);
				holder.v7.setImageResource(R.drawable.start1);
				holder.v8.setImageResource(R.drawable.start1);
				holder.v9.setImageResource(R.drawable.start1);
				holder.v10.setImageResource(R.drawable.start1);
				
				break;
			}
 
		return convertView;
	}
	
	/**
	 * Walks positions firstVisibleItem to firstVisibleItem + visibleItemCount - 1. For example, 4
	 * and 6 give positions 4 to 9.
	 */
	private void showImage(int firstVisibleItem, int visibleItemCount) {
			
		   Bitmap bmp = null;
		    String mImageUrl = null;
		    for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
		        // Skips positions past the end of the list, in case the visible range is larger
		        // than the data.
		        if (i < list.size()) {
		            mImageUrl =list.get(i).getImg();
		            setImage(bmp, mImageUrl);

		        }
		    }

		
	}
	/**
	 * Called once per visible position by showImage, with the URL that getView stored as the photo
	 * view's tag.
	 */
	void setImage(Bitmap bmp,String mImageUrl){
		     // Finds the photo view of each visible row by equals on the tag. Rows with the same
		     // URL, including "", share a tag, and each of them is updated.
		     for (int c = 0; c < mGridView.getChildCount(); c++) {
		     ImageView mImageView = (ImageView) mGridView.getChildAt(c).findViewWithTag(mImageUrl);
		     
		     if (mImageView != null) {
		         // The listener receives the bitmap after an asynchronous load. The returned
		         // value, when not null, is used at once below.
		         bmp = mImageDownLoader.downloadImage(mImageUrl,
		        		 context.getResources().getDisplayMetrics().widthPixels,
		                 new ImageDownLoader.onImageLoaderListener() {

		                     @Override
		                     public void onImageLoader(Bitmap bitmap,
		                             String url) {
		                    	 if (mImageView != null && bitmap != null) {
		                            	mImageView.setImageBitmap(bitmap);
		                              }
		                     }
		                 });
		         // A returned bitmap is shown immediately. Otherwise the placeholder stays until
		         // the listener fires with a non-null bitmap.
		         if (bmp != null) {
		        	 mImageView.setImageBitmap(bmp);
		         }else{
		        	 mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
		         }
		     }
		     }
		
	}
	 /**
	  * Called by onScrollStateChanged on any non-idle state. It can also be called from outside,
	  * for example when the screen is left.
	  */
	 public void cancelTask() {
	     		mImageDownLoader.cancelTask();
	   
	 }

	  /**
	   * Holds the views found once per inflated cell and is stored as its tag. info is imageView1,
	   * info2 and info3 are textView1 and textView5, v1 to v5 are the rating row filled from
	   * getStar, and v6 to v10 are the row filled from getQuiet.
	   */
	  public final class ViewHolder{
	        public TextView info3;
	        public TextView info2;
	        public ImageView info;
	        public ImageView v1;
	        public ImageView v2;
	        public ImageView v3;
	        public ImageView v4;
	        public ImageView v5;
	        public ImageView v6;
	        public ImageView v7;
	        public ImageView v8;
	        public ImageView v9;
	        public ImageView v10;
	        
	    }
	

}
