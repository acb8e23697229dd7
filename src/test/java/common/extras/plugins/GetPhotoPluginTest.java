/*
 * Runs GetPhotoPlugin through the stub CordovaHost, which plays the Cordova page, and checks the
 * JSON the plugin answers. Camera results are fed straight back to the host. Album picking runs
 * the real album and photo screens, each built from the Intent started before it, with
 * MediaStoreProvider serving image files written to external storage. Each finished screen's
 * result is passed back by hand, through receiveResult, to the screen that started it.
 */
package common.extras.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevel.album.R;
import com.bridevel.photo.selector.activity.BrideVelSelectAlbumActivity;
import com.bridevel.photo.selector.activity.BrideVelSelectPhotoActivity;
import com.bridevel.photo.selector.bean.BrideVelAlbum;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.CordovaHost;
import stubs.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class GetPhotoPluginTest {

	private CordovaHost host;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(CordovaHost.class).setup().get();
	}

	/** The activity the plugin started, and its Intent. */
	private Intent started(Activity activity) {
		// Takes the next start recorded on the activity's shadow, so each call uses up one start.
		// If no start is queued, the call fails with a NullPointerException.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	/** Hands a finished screen's result back to the activity that started it. */
	private void returnResult(Activity from, Activity to, Intent request) {
		ShadowActivity shadow = shadowOf(from);
		// The screen must already have finished itself before its result is passed on. This
		// catches a screen that set a result but stayed open.
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void getPhotoAnswersTheCapturedPath() throws Exception {
		CordovaHost.Answer answer = host.run(new GetPhotoPlugin(), "getPhoto");
		Intent capture = started(host);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		String path = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		// The plugin must point the camera at a .jpg file in a ZaldaraImage folder whose name is
		// exactly 14 digits.
		assertTrue(path, path.matches(".*/ZaldaraImage/\\d{14}\\.jpg"));
		// RESULT_OK with no Intent still answers the path the plugin chose before the capture, as
		// a one-element array.
		shadowOf(host).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals("{\"result\":[\"" + path + "\"]}", answer.success);

		answer = host.run(new GetPhotoPlugin(), "getPhoto");
		// A cancelled capture answers an empty array, not an error.
		shadowOf(host).receiveResult(started(host), Activity.RESULT_CANCELED, null);
		assertEquals("{\"result\":[]}", answer.success);

		answer = host.run(new GetPhotoPlugin(), "getPhoto");
		// Any other result code, here 5, gives the error callback instead of a success answer.
		shadowOf(host).receiveResult(started(host), 5, null);
		assertEquals("Unexpected error", answer.error);
	}

	/**
	 * Writes three 400x300 images into two folders, two in Camera and one in Screenshots. It then
	 * registers MediaStoreProvider so that album queries find them, and returns the files in that
	 * order.
	 */
	private File[] albums() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File[] photos = { new File(root, "Camera/a.png"), new File(root, "Camera/b.jpg"), new File(root, "Screenshots/c.png") };
		for (File photo : photos) {
			photo.getParentFile().mkdirs();
			// ImageIO writes every file, b.jpg included, in PNG format. Only the file name carries
			// the extension that the provider's filter matches.
			ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo);
		}
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		return photos;
	}

	@Test
	public void getPhotoFromAlbumAnswersThePickedPaths() throws Exception {
		File[] photos = albums();
		CordovaHost.Answer answer = host.run(new GetPhotoPlugin(), "getPhotoFromAlbum");
		Intent albumRequest = started(host);
		BrideVelSelectAlbumActivity albumScreen = Robolectric.buildActivity(BrideVelSelectAlbumActivity.class, albumRequest).setup().get();
		ListView albums = albumScreen.findViewById(R.id.bridevel_lst_content_album);
		assertEquals(2, albums.getAdapter().getCount());
		// Album order is not fixed, so Camera's position is taken from item 0, and the other album
		// sits at 1 - camera.
		int camera = "Camera".equals(((BrideVelAlbum) albums.getAdapter().getItem(0)).mName) ? 0 : 1;
		TextView count = albums.getChildAt(camera).findViewById(R.id.bridevel_txt_count_album_item_bridevel);
		assertEquals("2", count.getText().toString());
		count = albums.getChildAt(1 - camera).findViewById(R.id.bridevel_txt_count_album_item_bridevel);
		assertEquals("1", count.getText().toString());

		// Clicking Camera must make the album screen start the photo screen for that bucket, which
		// the title check below confirms.
		shadowOf(albums).performItemClick(camera);
		Intent photoRequest = started(albumScreen);
		BrideVelSelectPhotoActivity photoScreen = Robolectric.buildActivity(BrideVelSelectPhotoActivity.class, photoRequest).setup().get();
		assertEquals("Camera", ((TextView) photoScreen.findViewById(R.id.bridevel_txt_title_select_photo)).getText().toString());
		GridView grid = photoScreen.findViewById(R.id.bridevel_grv_content_select);
		// Item 0 is clicked three times and item 1 once, and both photos are expected in the
		// answer. The answer lists a before b, so its order is not the order of the last clicks.
		shadowOf(grid).performItemClick(0);
		shadowOf(grid).performItemClick(1);
		shadowOf(grid).performItemClick(0);
		shadowOf(grid).performItemClick(0);
		photoScreen.findViewById(R.id.bridevel_btn_submit_select).performClick();
		// The result travels back in two hops: from the photo screen to the album screen, then
		// from the album screen to the host, where the plugin answers.
		returnResult(photoScreen, albumScreen, photoRequest);
		returnResult(albumScreen, host, albumRequest);
		assertEquals("{\"result\":[\"" + photos[0] + "\",\"" + photos[1] + "\"]}", answer.success);
	}

	@Test
	public void backingOutOfTheAlbumsAnswersNoPaths() throws Exception {
		albums();
		CordovaHost.Answer answer = host.run(new GetPhotoPlugin(), "getPhotoFromAlbum");
		Intent albumRequest = started(host);
		Activity albumScreen = Robolectric.buildActivity(BrideVelSelectAlbumActivity.class, albumRequest).setup().get();
		// The back button must finish the album screen with a result that the plugin reads as no
		// selection, so the answer is an empty array.
		albumScreen.findViewById(R.id.ccwnat_img_back_album).performClick();
		returnResult(albumScreen, host, albumRequest);
		assertEquals("{\"result\":[]}", answer.success);
	}
}
