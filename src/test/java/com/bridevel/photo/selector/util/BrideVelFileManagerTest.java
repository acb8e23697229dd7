/*
 * Checks that BrideVelFileManager.getSaveFilePath chooses its folder from the external storage
 * state that Robolectric's ShadowEnvironment reports.
 */
package com.bridevel.photo.selector.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrideVelFileManagerTest {

	@Test
	public void savePathFollowsTheSdCard() {
		Context context = RuntimeEnvironment.getApplication();
		// The same call is checked twice. While storage is mounted it must return the app's
		// external files folder, and once storage is removed it must fall back to the internal
		// files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(context.getExternalFilesDir(null).getAbsolutePath(), BrideVelFileManager.getSaveFilePath(context));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(context.getFilesDir().getAbsolutePath(), BrideVelFileManager.getSaveFilePath(context));
	}
}
