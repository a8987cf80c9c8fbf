/*
 * Supplies ViewPager pages that each hold one ImageView for an image URL in the list. A page
 * starts with the empty_photo placeholder, takes the bitmap at once if ImageDownLoader returns
 * one, and otherwise gets it from the download callback; destroyItem just removes the view.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片翻页适配器：每页一张图片（按地址下载），IamgeViewPager 使用
 */
public class ImageViewPagerAdapter extends PagerAdapter {
	Context context;
	List<String> images = new ArrayList<String>();
	ImageDownLoader mImageDownLoader;

	public ImageViewPagerAdapter(Context context) {
		this.context = context;
		mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
	}

	/** 换一组图片地址 */
	public void change(List<String> images) {
		// The given list replaces the old one as it is, and getCount and instantiateItem read it
		// from then on.
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so an identity check
		// matches a page to its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageResource(R.drawable.empty_photo);
		Bitmap bitmap = mImageDownLoader.downloadImage(images.get(position), context
				.getResources().getDisplayMetrics().widthPixels,
				new ImageDownLoader.onImageLoaderListener() {
					@Override
					public void onImageLoader(Bitmap bitmap, String url) {
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
