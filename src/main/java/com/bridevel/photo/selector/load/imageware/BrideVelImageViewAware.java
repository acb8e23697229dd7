/*
 * Adapts an ImageView to the display-target interface by forwarding bitmaps to it, so displayers
 * need no view-specific code.
 */
package com.bridevel.photo.selector.load.imageware;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 以 ImageView 显示图片
 */
public class BrideVelImageViewAware implements BrideVelImageAware {

	private ImageView imageView;

	public BrideVelImageViewAware(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
