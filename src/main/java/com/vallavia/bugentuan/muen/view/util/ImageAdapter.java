/*
 * Supplies the rows of a GridView of Saowen items, each with a wide picture, a small image and
 * four text fields. getView shows only bitmaps already in ImageDownLoader's cache and puts a
 * placeholder in place of the rest. Downloads start only when scrolling stops: onScroll records
 * the visible window, and onScrollStateChanged either loads images for that window through
 * showImage or cancels pending tasks. showImage finds each row's ImageView by the URL that getView
 * stored as its tag, then lets the download callback fill it in later.
 */
package com.vallavia.bugentuan.muen.view.util;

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
import com.vallavia.bugentuan.muen.bean.Saowen;

import java.util.List;

public class ImageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private GridView mGridView;
	private List<Saowen> list;
	static final int text_ID = 10000;
	/**
	 * The last visible window reported by onScroll, read when scrolling goes idle.
	 */
	private int mFirstVisibleItem,mVisibleItemCount;
	/**
	 * Cleared after the first load, because no idle event arrives until the user actually scrolls.
	 */
	private boolean isFirstEnter = true;
	/**
	 * Passed with the screen width when looking up the wide picture in the cache.
	 */
	private static float ratio1=0.50f;
	private static float ratio2=0.4090909f;

	private ImageDownLoader mImageDownLoader;
	LayoutInflater inflater;

	/**
	 * Registers the adapter as the grid's scroll listener, so any listener set earlier is
	 * replaced.
	 */
	public ImageAdapter(Context context, GridView mGridView, List<Saowen> list) {
		this.context = context;
		this.mGridView = mGridView;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
		mGridView.setOnScrollListener(this);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle loads the visible window; touch scrolling and flinging cancel outstanding
		// downloads.
		if (scrollState == SCROLL_STATE_IDLE) {
			showImage(mFirstVisibleItem,mVisibleItemCount);
		} else {
			cancelTask();
		}
	}


	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstVisibleItem = firstVisibleItem;
		this.mVisibleItemCount = visibleItemCount;
		if(isFirstEnter && visibleItemCount > 0){
			// 表示第一次进入，启动程序后第一次留在该页面上，会触发的事件 
			showImage(mFirstVisibleItem,mVisibleItemCount);
			isFirstEnter = false;
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Null URLs are replaced with "" on the list item itself, so replaceAll, setTag and
		// showImage always get a string.
		if (list.get(position).getArticle_picture()==null){
			list.get(position).setArticle_picture("");
		}
		if (list.get(position).getImage()==null){
			list.get(position).setImage("");
		}
		String mImageUrl = list.get(position).getArticle_picture();
		String mImageUrl1 = list.get(position).getImage();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.saowen_1_item, null);
			holder.info = (ImageView) convertView.findViewById(R.id.imageView1);
			ViewGroup.LayoutParams para;
			para = holder.info.getLayoutParams();
			// Applied only when a row is inflated, since recycled rows keep these params; a
			// 1080-pixel-wide screen gives a 1080 x 540 picture.
			para.width = context.getResources().getDisplayMetrics().widthPixels;
			para.height = context.getResources().getDisplayMetrics().widthPixels/2;
			holder.info.setLayoutParams(para);
			holder.info1 = (ImageView) convertView
					.findViewById(R.id.imageView3);
			holder.info2 = (TextView) convertView.findViewById(R.id.textView1);
			holder.info3 = (TextView) convertView.findViewById(R.id.textView2);
			holder.info4 = (TextView) convertView.findViewById(R.id.textView3);
			holder.info5 = (TextView) convertView.findViewById(R.id.textView4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.info.setScaleType(ImageView.ScaleType.FIT_XY);
		// The raw URL tag is what setImage later finds with findViewWithTag.
		holder.info.setTag(mImageUrl);
		Bitmap bitmap = mImageDownLoader.showCacheBitmap(mImageUrl.replaceAll(
				"[^\\w]", ""), context.getResources()
				.getDisplayMetrics().widthPixels,ratio1);
		if (bitmap != null) {
			holder.info
					.setImageBitmap(BitmapUtli.getRoundCornerImage(bitmap, 5));
		} else {
			holder.info.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.empty_photo));
		}

		holder.info1.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.info1.setTag(mImageUrl1);
		// The small image is looked up at size 48 with ratio 1.
		Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(mImageUrl1.replaceAll(
				"[^\\w]", ""),48, 1f);
		if (bitmap1 != null) {
			holder.info1.setImageBitmap(bitmap1);
		} else {
			holder.info1.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.empty_photo));
		}

		holder.info2.setText(list.get(position).getArticle_title());
		holder.info3.setText(list.get(position).getArticle_brief());
		holder.info4.setText(list.get(position).getUsername());
		holder.info5.setText(list.get(position).getHot());

		return convertView;
	}

	private void showImage(int firstVisibleItem, int visibleItemCount) {
		Bitmap bitmap = null;
		Bitmap bitmap1 = null;
		
		// Covers positions first to first+count-1; for example, first 3 and count 4 give rows 3 to
		// 6. The size check keeps get() in range if the window reaches past the list.
		for (int i = firstVisibleItem; i < firstVisibleItem
				+ visibleItemCount; i++) {
			if (i < list.size()) {
				String mImageUrl = list.get(i).getArticle_picture();
				String mImageUrl1 = list.get(i).getImage();
				setImage(bitmap,mImageUrl);
				setImage1(bitmap1,mImageUrl1);
			}
		}
	}

	void setImage(Bitmap bitmap,String mImageUrl){
		// If no view carries this URL tag, the row is not on screen and nothing is done. A
		// non-null return is shown at once; otherwise the placeholder stays until the listener
		// delivers a non-null bitmap.
		final ImageView mImageView = (ImageView) mGridView.findViewWithTag(mImageUrl);
		if (mImageView != null) {
			bitmap = mImageDownLoader.downloadImage(mImageUrl,
					context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView != null && bitmap != null) {
								mImageView.setImageBitmap(bitmap);
							}
						}
					});
			if (bitmap != null) {
				mImageView.setImageBitmap(bitmap);
			} else {
				mImageView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.empty_photo));
			}
		}
	}
	
	void setImage1(Bitmap bitmap1,String mImageUrl1){
		final ImageView mImageView = (ImageView) mGridView.findViewWithTag(mImageUrl1);
		if (mImageView != null) {
			// Works the same as setImage, but for the small image through downloadImage1 at size
			// 48.
			bitmap1 = mImageDownLoader.downloadImage1(mImageUrl1,48,
					new ImageDownLoader.onImageLoaderListener() {
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView != null && bitmap != null) {
								mImageView.setImageBitmap(bitmap);
							}
						}
					});
			if (bitmap1 != null) {
				mImageView.setImageBitmap(bitmap1);
			} else {
				mImageView.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.empty_photo));
			}
		}
	}
	public void cancelTask() {
		mImageDownLoader.cancelTask();
	}

	/**
	 * Stored as each row's tag so recycled rows skip the findViewById calls.
	 */
	public final class ViewHolder {
		public ImageView info;
		public ImageView info1;
		public TextView info2;
		public TextView info3;
		public TextView info4;
		public TextView info5;
	}


}
