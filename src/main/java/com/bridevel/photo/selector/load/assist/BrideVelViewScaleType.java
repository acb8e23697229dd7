package com.bridevel.photo.selector.load.assist;

import android.widget.ImageView;

/**
 * ImageView内容填充方式
 * 
 */
public enum BrideVelViewScaleType {
	/**
	 * 缩放图片，以短边为准完整显示出来，ImageView短边无填充，长边两端有填充<br/>
	 * 类似于AImageView的FIT_CENTER
	 */
	FIT_INSIDE,
	/**
	 * 缩放图片，以长边为准撑满ImageView，短边从中间向两边扩展，长边和ImageView长度一致，短边超出ImageView部分隐藏<br/>
	 * 类似于ImageView的CENTER_CROP
	 */
	CROP;

	/**
	 * Defines scale type of passed image view according to image aware's scale type.<br />
	 * FIT_CENTER, FIT_XY, FIT_START, FIT_END, CENTER_INSIDE -> {@link #FIT_INSIDE}<br />
	 * All other ScaleTypes -> {@link #CROP}
	 */
	public static BrideVelViewScaleType fromImageView(ImageView imageView) {
		// FIT_XY stretches the image, but it still shows the whole image, so it maps to
		// FIT_INSIDE. CENTER, MATRIX and any other type fall to CROP.
		switch (imageView.getScaleType()) {
			case FIT_CENTER:
			case FIT_XY:
			case FIT_START:
			case FIT_END:
			case CENTER_INSIDE:
				return FIT_INSIDE;

			case CENTER_CROP:
			default:
				return CROP;
		}
	}
}
