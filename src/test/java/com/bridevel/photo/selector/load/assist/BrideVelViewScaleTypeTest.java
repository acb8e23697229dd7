/*
 * Checks that BrideVelViewScaleType.fromImageView turns an ImageView's scale type into a
 * fit-or-crop choice, using a real ImageView.
 */
package com.bridevel.photo.selector.load.assist;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrideVelViewScaleTypeTest {

	@Test
	public void wholeImageTypesFitInsideOthersCrop() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// FIT_XY draws the whole picture in the view, so it gives FIT_INSIDE. CENTER shows the
		// picture unscaled and clips whatever overflows, so it gives CROP.
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		assertEquals(BrideVelViewScaleType.FIT_INSIDE, BrideVelViewScaleType.fromImageView(view));
		view.setScaleType(ImageView.ScaleType.CENTER);
		assertEquals(BrideVelViewScaleType.CROP, BrideVelViewScaleType.fromImageView(view));
	}
}
