/*
 * Displays a loaded bitmap by handing it straight to the image aware, with no animation or
 * transformation, and ignores where it was loaded from.
 */
package com.bridevel.photo.selector.load.display;

import android.graphics.Bitmap;

import com.bridevel.photo.selector.load.assist.BrideVelLoadedFrom;
import com.bridevel.photo.selector.load.imageware.BrideVelImageAware;

/**
 * 直接将bitmap传给ImageAware<br/>
 */
public final class BrideVelSimpleBitmapDisplayer implements BrideVelBitmapDisplayer {
	@Override
	public void display(Bitmap bitmap, BrideVelImageAware imageAware, BrideVelLoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);
	}
}
