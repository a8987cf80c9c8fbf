/*
 * Loads bitmaps by url from a memory LruCache, then from a file cache under the app cache dir, and
 * last by a background download on a three-thread pool whose result is posted back to the main
 * thread. Both caches use the key made by stripping non-word characters from the url. A successful
 * download writes the raw bytes to the file cache and the decoded bitmap to memory, so later
 * showCacheBitmap calls find it. cancelTask replaces the pool used by every caller of the shared
 * instance.
 */
package com.vallavia.bugentuan.bk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

/**
 * 图片下载：先查内存缓存，再查文件缓存，都没有时在后台下载，下载完在主线程回调。
 * 缓存的键是去掉非字母数字字符的 url，传入 url 或已处理的键都可以。
 */
public class ImageDownLoader {
	private static ImageDownLoader imageDownLoader;
	/**
	 * The budget is one eighth of the heap in bytes, and sizeOf weighs each bitmap as row bytes
	 * times height. A 1000x500 ARGB_8888 bitmap counts 4000 * 500 = 2,000,000.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	};
	private final File cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ExecutorService threadPool = Executors.newFixedThreadPool(3);

	public interface onImageLoaderListener {
		void onImageLoader(Bitmap bitmap, String url);
	}

	public ImageDownLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	public static synchronized ImageDownLoader getImageDownLoader(Context context) {
		if (imageDownLoader == null)
			imageDownLoader = new ImageDownLoader(context.getApplicationContext());
		return imageDownLoader;
	}

	/** 有缓存时直接返回；否则返回 null，下载完成后回调 listener */
	public Bitmap downloadImage(final String url, int width,
			final onImageLoaderListener listener) {
		Bitmap bitmap = showCacheBitmap(url, width, 1f);
		// A null url returns null with no download and no callback.
		if (bitmap != null || url == null)
			return bitmap;
		threadPool.execute(new Runnable() {
			public void run() {
				final Bitmap downloaded = download(url);
				handler.post(new Runnable() {
					public void run() {
						// Runs on the main looper; downloaded is null on any failure, so listeners
						// must handle a null bitmap.
						listener.onImageLoader(downloaded, url);
					}
				});
			}
		});
		return null;
	}

	/** 头像下载，与 downloadImage 相同 */
	public Bitmap downloadImage1(String url, int size, onImageLoaderListener listener) {
		return downloadImage(url, size, listener);
	}

	/** 只查缓存 */
	public Bitmap showCacheBitmap(String url, int width, float ratio) {
		if (url == null)
			return null;
		String key = key(url);
		Bitmap bitmap = memoryCache.get(key);
		if (bitmap == null) {
			File file = new File(cacheDir, key);
			if (file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
				if (bitmap != null)
					memoryCache.put(key, bitmap);
			}
		}
		return bitmap;
	}

	/** 取消还未开始的下载 */
	public synchronized void cancelTask() {
		// shutdownNow drops queued downloads and tries to interrupt running ones; the new pool
		// serves later calls.
		threadPool.shutdownNow();
		threadPool = Executors.newFixedThreadPool(3);
	}

	private Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			try {
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
			} finally {
				in.close();
			}
			byte[] bytes = out.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null) {
				FileOutputStream file = new FileOutputStream(new File(cacheDir, key(url)));
				try {
					file.write(bytes);
				} finally {
					file.close();
				}
				memoryCache.put(key(url), bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			if (conn != null)
				conn.disconnect();
			return null;
		}
	}

	private static String key(String url) {
		return url.replaceAll("[^\\w]", "");
	}
}
