/*
 * Minimal display target that accepts a bitmap, independent of view type.
 */
package com.bridevel.photo.selector.load.imageware;

import android.graphics.Bitmap;

/**
 * 显示图片的对象
 */
public interface BrideVelImageAware {
	void setImageBitmap(Bitmap bitmap);
}
