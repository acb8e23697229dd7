/*
 * Loads images from URLs on background threads and remembers successful results in an in-memory
 * map keyed by the exact URL string. A cache hit returns the bitmap at once; a miss returns null
 * and later delivers the result through the main-thread handler.
 */
package bo.boframework.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载图片（http、https 或 file 地址），加载过的图片保存在内存中
 */
public class BoAsyncImage {

	private Map<String, Bitmap> imageCache = new HashMap<String, Bitmap>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		/** 在主线程调用，图片无法加载时 imageBitmap 为 null */
		void imageLoaded(Bitmap imageBitmap, String imageUrl);
	}

	/**
	 * @return 已加载过的图片；否则返回 null，加载完成后调用 callback
	 */
	public Bitmap loadImage(final String imageUrl, final ImageCallback callback) {
		// The map is shared with worker threads, so every access locks it.
		synchronized (imageCache) {
			if (imageCache.containsKey(imageUrl)) {
				return imageCache.get(imageUrl);
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(imageUrl).openStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					// 无法加载时以 null 回调
				}
				// Failures are not cached, so a later call for the same URL tries again.
				if (bitmap != null) {
					synchronized (imageCache) {
						imageCache.put(imageUrl, bitmap);
					}
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(result, imageUrl);
					}
				});
			}
		}).start();
		return null;
	}
}
