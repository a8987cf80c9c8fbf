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
import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;

import java.util.List;

/**
 * 闪购机票、酒店列表（布局 flash_trip_item）：大图、名称、简介、闪购价、市场价。
 * 图片按 url 打标签，下载完成后在网格中按标签找回对应的格子。
 */
public class FlashhotleAdapter extends BaseAdapter {
	private Context context;
	private GridView mGridView;
	private List<Flight_hotleBean> list;
	private ImageDownLoader mImageDownLoader;

	public FlashhotleAdapter(Context context, GridView mGridView, List<Flight_hotleBean> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.flash_trip_item, null);
		}
		Flight_hotleBean item = list.get(position);
		((TextView) convertView.findViewById(R.id.textView1)).setText(item.getRoutename());
		((TextView) convertView.findViewById(R.id.textView2)).setText(item.getCon());
		((TextView) convertView.findViewById(R.id.textView3)).setText("¥" + item.getMoney());
		((TextView) convertView.findViewById(R.id.textView4)).setText("市场价 ¥" + item.getMarket_price());
		showImage((ImageView) convertView.findViewById(R.id.imageView1), item.getBigimage());
		return convertView;
	}

	private void showImage(ImageView imageView, String url) {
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
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.empty_photo);
		}
	}
}
