/*
 * Robolectric tests of the two web screens: the group page screen and the general web container.
 * Instead of loading real pages, the tests call the WebView and Chrome clients and the download
 * listener captured by ShadowWebView, then check the views, started intents, toasts and result
 * codes they produce.
 */
package bo.tuba.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import bo.tuba.data.BoTubaURL;

import com.zaldara.jiwu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * The group screen loads this page with the group id added as a query parameter.
	 */
	private static final String PAGE = BoTubaURL.getUrl("/boweb/client/botubatjimginfo.php");

	private BoTubaTjWeb startGroup() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoTubaTjWeb.class).putExtra(BoTubaTjWeb.KEY_GROUP, "7");
		return Robolectric.buildActivity(BoTubaTjWeb.class, intent).setup().get();
	}

	@Test
	public void groupPageLoadsShowsTitleReloadsAndGoesBack() {
		BoTubaTjWeb activity = startGroup();
		WebView webview = activity.findViewById(R.id.webview);
		ShadowWebView web = shadowOf(webview);
		assertEquals(PAGE + "?group=7", web.getLastLoadedUrl());

		View waiting = activity.findViewById(R.id.waitingLayout);
		// The waiting layout shows when a page starts and hides when it finishes.
		web.getWebViewClient().onPageStarted(webview, PAGE, null);
		assertEquals(View.VISIBLE, waiting.getVisibility());
		web.getWebViewClient().onPageFinished(webview, PAGE);
		assertEquals(View.GONE, waiting.getVisibility());

		// A received page title is copied into the title bar.
		web.getWebChromeClient().onReceivedTitle(webview, "群组");
		assertEquals("群组", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		activity.findViewById(R.id.btnlog).performClick();
		// The refresh button reloads the current page exactly once.
		assertEquals(1, web.getReloadInvocations());

		web.setCanGoBack(true);
		// With history available, this button goes back in the WebView rather than closing.
		activity.findViewById(R.id.button2).performClick();
		assertEquals(1, web.getGoBackInvocations());
		web.setCanGoBack(false);
		// With no history, back finishes the screen with result code 10.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(10, shadowOf(activity).getResultCode());
	}

	@Test
	public void groupPageLinksOpenNativeAppsOnlyFromOwnPages() {
		BoTubaTjWeb activity = startGroup();
		WebView webview = activity.findViewById(R.id.webview);
		WebViewClient client = shadowOf(webview).getWebViewClient();

		// Called directly, a tel link from the screen's own page starts a dial intent carrying the
		// same URI.
		client.shouldOverrideUrlLoading(webview, "tel:10086");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:10086"), dial.getData());

		// Now unresolvable intents throw ActivityNotFoundException, so the no-app toast appears
		// instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		client.shouldOverrideUrlLoading(webview, "tel:10086");
		assertEquals("没有可以打开此链接的应用", ShadowToast.getTextOfLatestToast());

		// Once a page from another host is loaded, native links start nothing while web links
		// still load in the WebView.
		webview.loadUrl("https://other.example/page");
		client.shouldOverrideUrlLoading(webview, "mailto:a@b.com");
		assertNull(shadowOf(activity).getNextStartedActivity());

		client.shouldOverrideUrlLoading(webview, "https://other.example/next");
		assertEquals("https://other.example/next", shadowOf(webview).getLastLoadedUrl());
	}

	@Test
	public void webContainerShowsProgressAsksToQuitAndReportsErrors() {
		BoTubaWeb activity = Robolectric.buildActivity(BoTubaWeb.class).setup().get();
		WebView webview = activity.findViewById(R.id.webview);
		ShadowWebView web = shadowOf(webview);

		web.getWebChromeClient().onProgressChanged(webview, 40);
		// Chrome client progress drives the progress bar directly.
		assertEquals(40, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());

		web.getWebViewClient().onReceivedError(webview, -2, "net::ERR_NAME_NOT_RESOLVED", "/x");
		// Errors are toasted as Sorry! followed by the description.
		assertEquals("Sorry!net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

		web.getDownloadListener().onDownloadStart("https://register.example/a.apk", "", "", "", 1);
		// Downloads open through an ACTION_VIEW intent on the download URL.
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://register.example/a.apk"), view.getData());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// The back key asks to quit; the negative button leaves the screen open, and the idle runs
		// anything posted by the click.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The second back key's positive button finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
