/*
 * Feeds a GridView with Bkorder rows, each showing one wide image, two side images and three
 * texts. The constructor registers the adapter as the grid's scroll listener. getView only shows
 * cached bitmaps or a placeholder, and tags each ImageView with its URL. Downloads start when
 * scrolling turns idle, or on the first onScroll with visible items. At that point showImage uses
 * the tags to find the on-screen views and asks ImageDownLoader for their images. Any other scroll
 * state cancels pending downloads, and the visible range that onScroll stores is what the idle
 * handler reads.
 */
package com.vallavia.bugentuan.client.util;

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
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;

import java.util.List;

public class ImageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	private Context context;
	private List<Bkorder> list;
	private ImageDownLoader mImageDownLoader;

	private GridView mGridView;
	/**
	 * Last visible range reported by onScroll, read when scrolling becomes idle.
	 */
	private int mFirstVisibleItem;
	private int mVisibleItemCount;
	/**
	 * Lets the first screen load its images without waiting for a scroll gesture; it is cleared
	 * after the first onScroll that reports visible items.
	 */
	private boolean isFirstEnter = true;
	static final int text_ID = 10000;
	/**
	 * 0.5 matches the wide image's height of width/2, used for its cache lookup.
	 */
	private static float ratio1 = (float) 1 / 2;
	/**
	 * Equals 9/22, the proportion used for the side images' height in getView.
	 */
	private static float ratio2 = 0.4090909F;

	LayoutInflater inflater;

	/**
	 * Registering here replaces any scroll listener the grid already had, because a view holds
	 * only one.
	 */
	public ImageAdapter(Context context, GridView gridView, List<Bkorder> list) {

		this.context = context;
		this.mGridView = gridView;
		this.list = list;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
		gridView.setOnScrollListener(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle loads the stored visible range; touch scrolling or flinging cancels downloads.
		if (scrollState == SCROLL_STATE_IDLE) {
			showImage(mFirstVisibleItem, mVisibleItemCount);
		} else {
			cancelTask();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.mFirstVisibleItem = firstVisibleItem;
		this.mVisibleItemCount = visibleItemCount;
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

		ViewHolder holder = null;
		String mImageUrl = list.get(position).getBigimage();
		String mImageUrl1 = list.get(position).getImage1();
		String mImageUrl2 = list.get(position).getImage2();

		// Only newly inflated rows are sized; recycled rows reuse the holder stored in their tag,
		// so sizing is not repeated.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.client_1_item, null);
			holder.info = (ImageView) convertView.findViewById(R.id.imageView1);

			ViewGroup.LayoutParams para = holder.info.getLayoutParams();
			para.width = context.getResources().getDisplayMetrics().widthPixels;
			// For a 1080 px wide screen the wide image becomes 1080 x 540.
			para.height = context.getResources().getDisplayMetrics().widthPixels / 2;
			holder.info.setLayoutParams(para);

			holder.info1 = (ImageView) convertView.findViewById(R.id.imageView2);
			ViewGroup.LayoutParams para1 = holder.info1.getLayoutParams();
			para1.width = context.getResources().getDisplayMetrics().widthPixels / 2;
			// Integer division applies step by step: 1080 / 2 = 540, 540 / 22 = 24, 24 * 9 = 216.
			para1.height = context.getResources().getDisplayMetrics().widthPixels / 2 / 22 * 9;
			holder.info1.setLayoutParams(para1);

			holder.info2 = (ImageView) convertView.findViewById(R.id.imageView3);
			ViewGroup.LayoutParams para2 = holder.info2.getLayoutParams();
			para2.width = context.getResources().getDisplayMetrics().widthPixels / 2;
			para2.height = context.getResources().getDisplayMetrics().widthPixels / 2 / 22 * 9;
			holder.info2.setLayoutParams(para2);

			holder.info3 = (TextView) convertView
					.findViewById(R.id.textView1);

			holder.info4 = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.info5 = (TextView) convertView
					.findViewById(R.id.textView3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.info.setScaleType(ImageView.ScaleType.FIT_XY);
		// Tags are reset on every bind, so a recycled view carries its current row's URL, which
		// showImage looks up with findViewWithTag.
		holder.info.setTag(mImageUrl);
		holder.info1.setTag(mImageUrl1);
		holder.info2.setTag(mImageUrl2);

		// 从缓存读取图片，没有则显示占位图
		Bitmap bitmap = mImageDownLoader.showCacheBitmap(mImageUrl.replaceAll(
				"[^\\w]", ""), context.getResources().getDisplayMetrics().widthPixels, ratio1);
		if (bitmap != null) {
			holder.info.setImageBitmap(bitmap);
		} else {
			holder.info
					.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
		}

		// The side images are looked up with width/3, while showImage downloads them with the full
		// screen width.
		Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(mImageUrl1.replaceAll(
				"[^\\w]", ""), context.getResources().getDisplayMetrics().widthPixels/3,
				ratio2);
		if (bitmap1 != null) {
			holder.info1.setImageBitmap(bitmap1);
		} else {
			holder.info1
					.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
		}

		Bitmap bitmap2 = mImageDownLoader.showCacheBitmap(mImageUrl2.replaceAll(
				"[^\\w]", ""), context.getResources().getDisplayMetrics().widthPixels/3,
				ratio2);
		if (bitmap2 != null) {
			holder.info2.setImageBitmap(bitmap2);
		} else {
			holder.info2
					.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_photo));
		}

		holder.info3.setText(list.get(position).getMoney());
		holder.info4.setText(list.get(position).getRoutename());
		holder.info5.setText(list.get(position).getCon());
		return convertView;
	}

	/**
	 * For each visible position, this finds each image's view by its URL tag and starts a download
	 * whose listener sets the bitmap if that view was found. A non-null bitmap returned directly
	 * is shown at once; otherwise the placeholder is set.
	 */
	private void showImage(int mFirstVisibleItem, int mVisibleItemCount) {
		for (int i = mFirstVisibleItem; i < mFirstVisibleItem + mVisibleItemCount; i++) {

			String mImageUrl = list.get(i).getBigimage();
			String mImageUrl1 = list.get(i).getImage1();
			String mImageUrl2 = list.get(i).getImage2();

			// findViewWithTag compares tags with equals and returns the first match, or null when
			// no view on screen has that URL.
			final ImageView mImageView = (ImageView) mGridView
					.findViewWithTag(mImageUrl);
			final ImageView mImageView1 = (ImageView) mGridView
					.findViewWithTag(mImageUrl1);
			final ImageView mImageView2 = (ImageView) mGridView
					.findViewWithTag(mImageUrl2);
			Bitmap bitmap = mImageDownLoader.downloadImage(mImageUrl, context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView != null && bitmap != null) {
								mImageView.setImageBitmap(bitmap);
							}
						}
					});
			Bitmap bitmap1 = mImageDownLoader.downloadImage(
					mImageUrl1, context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView1 != null && bitmap != null) {
								mImageView1.setImageBitmap(bitmap);
							}
						}
					});
			Bitmap bitmap2 = mImageDownLoader.downloadImage(
					mImageUrl2, context.getResources().getDisplayMetrics().widthPixels,
					new ImageDownLoader.onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (mImageView2 != null && bitmap != null) {
								mImageView2.setImageBitmap(bitmap);
							}
						}
					});
			// When downloadImage returns no bitmap, the placeholder stays until the listener
			// delivers one.
			if (mImageView != null && bitmap != null) {
				mImageView.setImageBitmap(bitmap);
			} else if (mImageView != null) {
				mImageView.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
			if (mImageView1 != null && bitmap1 != null) {
				mImageView1.setImageBitmap(bitmap1);
			} else if (mImageView1 != null) {
				mImageView1.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
			if (mImageView2 != null && bitmap2 != null) {
				mImageView2.setImageBitmap(bitmap2);
			} else if (mImageView2 != null) {
				mImageView2.setImageDrawable(context.getResources().getDrawable(
						R.drawable.empty_photo));
			}
		}
	}

	/**
	 * Public so that the owner can stop pending downloads, for example when leaving the screen.
	 */
	public void cancelTask() {
		mImageDownLoader.cancelTask();
	}

	/**
	 * Holds the six looked-up child views of a row so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		public ImageView info;
		public ImageView info1;
		public ImageView info2;
		public TextView info3;
		public TextView info4;
		public TextView info5;

	}
}
