/*
 * Launches the app's real entry point under Robolectric. It then checks that the launcher activity
 * runs inside AntiHijackApplication and that its WebView has loaded the expected registration
 * page.
 */
package com.zaldara.jiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.selnotro.chameleon.AntiHijackApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher activity, inside its Application. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherActivityStartsInsideTheApplication() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is looked up through the package manager instead of being named in the
		// test, so the test follows whichever activity the manifest marks as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start and resume, so the activity's startup code, including the
		// WebView load, has finished before the checks run.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(activity.getApplication() instanceof AntiHijackApplication);
		WebView webview = activity.findViewById(R.id.webview);
		assertEquals("https://register.example/boweb/client/botubatjimginfo.php", shadowOf(webview).getLastLoadedUrl());
	}
}
