/*
 * ImageView that skips drawing when its drawable is a BitmapDrawable whose bitmap has been
 * recycled, because drawing a recycled bitmap throws; otherwise it draws as usual.
 */
package com.vallavia.bugentuan.bk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片被回收（recycle）后不再绘制，避免页面销毁时绘制已回收的位图
 */
public class RecycleImageView extends ImageView {

	public RecycleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable
				&& ((BitmapDrawable) drawable).getBitmap() != null
				&& ((BitmapDrawable) drawable).getBitmap().isRecycled())
			return;
		super.onDraw(canvas);
	}
}
