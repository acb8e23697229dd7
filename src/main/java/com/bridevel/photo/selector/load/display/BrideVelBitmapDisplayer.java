/*
 * Contract for putting a decoded bitmap onto a display target, told where the image came from.
 */
package com.bridevel.photo.selector.load.display;

import android.graphics.Bitmap;

import com.bridevel.photo.selector.load.assist.BrideVelLoadedFrom;
import com.bridevel.photo.selector.load.imageware.BrideVelImageAware;

/**
 * 把加载好的 bitmap 显示到 ImageAware 上
 */
public interface BrideVelBitmapDisplayer {
	void display(Bitmap bitmap, BrideVelImageAware imageAware, BrideVelLoadedFrom loadedFrom);
}
