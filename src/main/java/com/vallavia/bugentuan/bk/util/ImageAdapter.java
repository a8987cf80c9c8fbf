/*
 * Shows a grid of order entries, each row with one large and two small images and three text
 * fields, and loads the images only while the grid is not scrolling. getView sizes each image from
 * the screen width, tags every ImageView with its image URL and fills it from the downloader's
 * cache or a placeholder. onScroll records the visible range, and onScrollStateChanged either
 * fetches images for that range through showImage once scrolling stops or cancels pending
 * downloads while it moves. showImage finds the on-screen views again by their URL tags, so
 * getView's tagging must happen before any fetch can land in a view.
 */
package com.vallavia.bugentuan.bk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.bean.Bkorder;

import java.util.List;

public class ImageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	private Context context;
	private List<Bkorder> list;
	/**
	 * Cleared after the first onScroll that reports visible items, so the first screen loads
	 * without waiting for a scroll to stop.
	 */
	private boolean isFirstEnter = true;
	/**
	 * Written by onScroll and read by onScrollStateChanged, which receives no range of its own.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	private GridView mGridView;
	private ImageDownLoader mImageDownLoader;
	LayoutInflater inflater;
	/**
	 * Matches the large image's height of half the screen width, as set in getView.
	 */
	private static float ratio1 = (float) 0.5;
	/**
	 * About 9/22, matching the small images' height formula of width / 3 / 22 * 9.
	 */
	private static float ratio2 = (float) 0.4090909;

	public ImageAdapter(Context context, GridView mGridView, List<Bkorder> list) {
		this.context = context;
		this.mGridView = mGridView;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
		// The adapter becomes the grid's scroll listener, so scroll events decide when downloads
		// start and stop.
		mGridView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle means scrolling has stopped, so images for the last reported range are fetched; any
		// other state cancels pending downloads so they do not pile up while moving.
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
		// The first layout fires onScroll but no idle state change, so images for the first screen
		// are requested here.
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

	static final int text_ID = 10000;

	public final class ViewHolder {
		public ImageView info;
		public ImageView info1;
		public ImageView info2;
		public TextView info3;
		public TextView info4;
		public TextView info5;
		public RelativeLayout relativeLayout;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Null URLs become empty strings so the later replaceAll and setTag calls always get a
		// string.
		if (list.get(position).getBigimage() == null) {
			list.get(position).setBigimage("");
		}
		if (list.get(position).getImage1() == null) {
			list.get(position).setImage1("");

		}
		if (list.get(position).getImage2() == null) {
			list.get(position).setImage2("");

		}
		final String mImageUrl = list.get(position).getBigimage();
		final String mImageUrl1 = list.get(position).getImage1();
		final String mImageUrl2 = list.get(position).getImage2();

		final ViewHolder holder;
		// A recycled row reuses the holder stored in its tag, so findViewById and the sizing below
		// run only for newly inflated rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bk_1_item, null);
			holder.info = (ImageView) convertView.findViewById(R.id.imageView1);

			/** 动态设置imageview的大小 */
			ViewGroup.LayoutParams para;
			para = holder.info.getLayoutParams();
			// On a 1080-pixel-wide screen the large image is 1080 wide and 540 high.
			para.width = context.getResources().getDisplayMetrics().widthPixels;
			para.height = context.getResources().getDisplayMetrics().widthPixels / 2;
			holder.info.setLayoutParams(para);

			holder.info1 = (ImageView) convertView.findViewById(R.id.imageView2);

			/** 动态设置imageview的大小 */

			ViewGroup.LayoutParams para1;
			para1 = holder.info1.getLayoutParams();
			para1.width = context.getResources().getDisplayMetrics().widthPixels / 3;
			// Integer division runs left to right: with a 1080-pixel screen, 1080 / 3 = 360, 360 /
			// 22 = 16, and 16 * 9 = 144 pixels high.
			para1.height = context.getResources().getDisplayMetrics().widthPixels / 3 / 22 * 9;
			holder.info1.setLayoutParams(para1);

			holder.info2 = (ImageView) convertView.findViewById(R.id.imageView3);

			/** 动态设置imageview的大小 */
			ViewGroup.LayoutParams para2;
			para2 = holder.info2.getLayoutParams();

			para2.width = context.getResources().getDisplayMetrics().widthPixels / 3;
			para2.height = context.getResources().getDisplayMetrics().widthPixels / 3 / 22 * 9;
			holder.info2.setLayoutParams(para2);

			holder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout);

			// getLayoutParams returns the params just set on info2, so the container gets the same
			// width / 3 by width / 3 / 22 * 9 size as the small images.
			ViewGroup.LayoutParams para3= holder.info2.getLayoutParams();

			para3.width = context.getResources().getDisplayMetrics().widthPixels / 3;
			para3.height = context.getResources().getDisplayMetrics().widthPixels / 3 / 22 * 9;
			holder.relativeLayout.setLayoutParams(para3);

			holder.info3 = (TextView) convertView.findViewById(R.id.textView1);

			holder.info4 = (TextView) convertView.findViewById(R.id.textView2);
			holder.info5 = (TextView) convertView.findViewById(R.id.textView3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.info.setScaleType(ImageView.ScaleType.FIT_XY);
		// Tagging each image with its URL lets showImage find this view later with
		// findViewWithTag.
		holder.info.setTag(mImageUrl);

		holder.info1.setTag(mImageUrl1);
		holder.info2.setTag(mImageUrl2);

		Bitmap bitmap = mImageDownLoader.showCacheBitmap(
				mImageUrl.replaceAll("[^\\w]", ""),
				context.getResources().getDisplayMetrics().widthPixels, ratio1);
		if (bitmap != null) {
			holder.info.setImageBitmap(bitmap);
		} else {
			// Only cached bitmaps are shown here; network fetches for missing ones start in
			// showImage when scrolling stops.
			holder.info.setImageDrawable(context.getResources().getDrawable(
					R.drawable.empty_photo));
		}
		Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(
				mImageUrl1.replaceAll("[^\\w]", ""),
				context.getResources().getDisplayMetrics().widthPixels / 3,
				ratio2);
		if (bitmap1 != null) {
			holder.info1.setImageBitmap(bitmap1);
		} else {
			holder.info1.setImageDrawable(context.getResources().getDrawable(
					R.drawable.empty_photo));
		}
		Bitmap bitmap2 = mImageDownLoader.showCacheBitmap(
				mImageUrl2.replaceAll("[^\\w]", ""),
				context.getResources().getDisplayMetrics().widthPixels / 3,
				ratio2);
		if (bitmap2 != null) {
			holder.info2.setImageBitmap(bitmap2);
		} else {
			holder.info2.setImageDrawable(context.getResources().getDrawable(
					R.drawable.empty_photo));
		}
		holder.info3.setText(list.get(position).getMoney());
		holder.info4.setText(list.get(position).getRoutename());
		holder.info5.setText(list.get(position).getCon());

		return convertView;
	}

	private void showImage(int firstVisibleItem, int visibleItemCount) {
		// Walks positions firstVisibleItem through firstVisibleItem + visibleItemCount - 1, the
		// range last reported by onScroll.
		for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount;
				i++) {
			String mImageUrl = list.get(i).getBigimage();
			String mImageUrl1 = list.get(i).getImage1();
			String mImageUrl2 = list.get(i).getImage2();
			// Returns null when no view carries that tag, and if several views share one tag, such
			// as an empty URL, only one of them is found.
			final ImageView mImageView = (ImageView) mGridView.findViewWithTag(mImageUrl);
			final ImageView mImageView1 = (ImageView) mGridView.findViewWithTag(mImageUrl1);
			final ImageView mImageView2 = (ImageView) mGridView.findViewWithTag(mImageUrl2);
			// A bitmap returned at once is applied below; the listener sets one delivered later,
			// but only if the view was found when the loop ran.
			Bitmap bitmap = mImageDownLoader.downloadImage(mImageUrl, context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView != null && bitmap != null) {
								mImageView.setImageBitmap(bitmap);
							}
						}
					});
			Bitmap bitmap1 = mImageDownLoader.downloadImage(mImageUrl1,
					context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView1 != null && bitmap != null) {
								mImageView1.setImageBitmap(bitmap);
							}
						}
					});
			Bitmap bitmap2 = mImageDownLoader.downloadImage(mImageUrl2,
					context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView2 != null && bitmap != null) {
								mImageView2.setImageBitmap(bitmap);
							}
						}
					});
			// Each view gets either the returned bitmap or the placeholder, so a recycled row does
			// not keep an image from another position.
			if (bitmap != null && mImageView != null) {
				mImageView.setImageBitmap(bitmap);
			} else if (mImageView != null) {
				mImageView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
			if (bitmap1 != null && mImageView1 != null) {
				mImageView1.setImageBitmap(bitmap1);
			} else if (mImageView1 != null) {
				mImageView1.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
			if (bitmap2 != null && mImageView2 != null) {
				mImageView2.setImageBitmap(bitmap2);
			} else if (mImageView2 != null) {
				mImageView2.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
		}
	}

	public void cancelTask() {
		mImageDownLoader.cancelTask();
	}

}
