/*
 * Scales a bitmap to exact dimensions with filtering, ignoring aspect ratio, and wraps it in a
 * drawable.
 */
package bo.boframework.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 图片工具
 */
public class BoImageTools {

	/**
	 * 把图片缩放到 width x height
	 */
	public static BitmapDrawable resizeImage(Bitmap bitmap, int width, int height) {
		return new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, width, height, true));
	}
}
