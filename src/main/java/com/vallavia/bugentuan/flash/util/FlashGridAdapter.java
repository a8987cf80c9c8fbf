/*
 * Fills grid cells of the flash_trip_item layout for a list of any item type, and leaves each
 * subclass only to choose which item fields go into a cell. getView reuses or inflates a cell and
 * calls bind, and bind calls show with the texts and the image URL. show writes the four texts and
 * passes the picture to the shared ImageDownLoader, tagging each ImageView with its URL so that a
 * download finishing later finds its cell by that tag in the GridView.
 */
package com.vallavia.bugentuan.flash.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;

import java.util.List;

/**
 * 闪购网格的一格（布局 flash_trip_item）：大图、名称、简介、价格、市场价。
 * 图片按 url 打标签，下载完成后在网格中按标签找回对应的格子。
 */
abstract class FlashGridAdapter<T> extends BaseAdapter {
	private Context context;
	/**
	 * Searched by tag when a download finishes, so it must be the GridView this adapter is set on.
	 */
	private GridView mGridView;
	private List<T> list;
	private ImageDownLoader mImageDownLoader;

	FlashGridAdapter(Context context, GridView mGridView, List<T> list) {
		this.context = context;
		this.mGridView = mGridView;
		this.list = list;
		mImageDownLoader = ImageDownLoader.getImageDownLoader(context);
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

	/** 把一项的名称、简介、价格、市场价与图片填进格子 */
	abstract void bind(View row, T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells skip inflation; bind rewrites every text and the image tag, so nothing
		// from the previous item stays in the cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.flash_trip_item, null);
		}
		bind(convertView, list.get(position));
		return convertView;
	}

	/**
	 * Prices arrive as text and only get a currency sign put in front; for example, money "299"
	 * shows as ¥299.
	 */
	void show(View row, String name, String con, String money, String marketPrice, String image) {
		((TextView) row.findViewById(R.id.textView1)).setText(name);
		((TextView) row.findViewById(R.id.textView2)).setText(con);
		((TextView) row.findViewById(R.id.textView3)).setText("¥" + money);
		((TextView) row.findViewById(R.id.textView4)).setText("市场价 ¥" + marketPrice);
		showImage((ImageView) row.findViewById(R.id.imageView1), image);
	}

	private void showImage(ImageView imageView, String url) {
		// The tag is set before the download starts, so a recycled cell that now carries another
		// URL is no longer found by the callback for the old one.
		imageView.setTag(url);
		Bitmap bitmap = mImageDownLoader.downloadImage(url,
				context.getResources().getDisplayMetrics().widthPixels,
				new ImageDownLoader.onImageLoaderListener() {
					@Override
					public void onImageLoader(Bitmap bitmap, String url) {
						ImageView view = (ImageView) mGridView.findViewWithTag(url);
						if (view != null && bitmap != null) {
							view.setImageBitmap(bitmap);
						}
					}
				});
		// A non-null return means the bitmap was available at once; otherwise the placeholder
		// stays until the callback fills the cell.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.empty_photo);
		}
	}
}
