/*
 * Robolectric tests of the picture and joke list adapters, fed with row maps from row. Picture
 * icons come from blank PNG files written by image and loaded through a real BoAsyncImage, so the
 * test keeps idling the main looper until the async callbacks have set them; iconWidth tells the
 * placeholder from a loaded bitmap.
 */
package bo.tuba.data.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bo.boframework.util.image.BoAsyncImage;

import com.zaldara.jiwu.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Ground and info texts are derived from the name, so each row's fields can be told apart; the
	 * vote counts are fixed.
	 */
	private static Map<String, Object> row(String icon, String name) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("tvicon", icon);
		row.put("tvname", name);
		row.put("tvground", name + " ground");
		row.put("tvinfo", name + " info");
		row.put("botuba_pollup", "12");
		row.put("botuba_polldown", "3");
		return row;
	}

	private static String image(int width, int height) throws Exception {
		File file = File.createTempFile("icon", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		// A file: URI, which java.net.URL can open just like an http address.
		return file.toURI().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int iconWidth(View row) {
		ImageView icon = row.findViewById(R.id.icon);
		if (shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.checkbox_on) {
			// -1 marks the checkbox_on placeholder still showing.
			return -1;
		}
		return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void pictureRowsShowTextsAndShrunkIcons() throws Exception {
		// the screen is 320 pixels wide: 1000 / (1000 / 320 + 3) = 166, 100 / 2 = 50
		BoTubaImginfoAdapter adapter = new BoTubaImginfoAdapter(activity, new BoAsyncImage());
		adapter.addItem(row(image(1000, 100), "wide"));
		adapter.addItem(row(image(100, 60), "small"));
		adapter.addItem(row(new File("missing.png").toURI().toString(), "missing"));
		ListView list = new ListView(activity);
		// The first bind shows the placeholder and starts the load.
		assertEquals(-1, iconWidth(adapter.getView(0, null, list)));
		list.setAdapter(adapter);
		// Laying out a 320 by 2000 list makes it create rows for all three items.
		list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 2000);

		assertEquals("wide", text(list.getChildAt(0), R.id.tvimginfo_name));
		assertEquals("small ground", text(list.getChildAt(1), R.id.tvimginfo_ground));
		assertEquals("small info", text(list.getChildAt(1), R.id.text));
		assertEquals("12", text(list.getChildAt(1), R.id.tvimginfo_pollup));
		assertEquals("3", text(list.getChildAt(1), R.id.tvimginfo_polldown));

		// Up to 200 rounds of 50 ms; each idle runs callbacks that finished loads posted.
		for (int i = 0; i < 200 && (iconWidth(list.getChildAt(0)) < 0 || iconWidth(list.getChildAt(1)) < 0); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(166, iconWidth(list.getChildAt(0)));
		assertEquals(50, iconWidth(list.getChildAt(1)));
		// The missing file fails to load, so its row keeps the placeholder.
		assertEquals(-1, iconWidth(list.getChildAt(2)));
		// A new row for item 0 gets its scaled icon at once, since the bitmap is now cached.
		assertEquals(166, iconWidth(adapter.getView(0, null, list)));
	}

	@Test
	public void jokeRowsShowTheirTexts() {
		BoTubaJokeinfoAdapter adapter = new BoTubaJokeinfoAdapter(activity, new BoAsyncImage());
		// An empty icon address; only the texts are checked.
		adapter.addItem(row("", "joke"));
		View row = adapter.getView(0, null, new ListView(activity));
		assertEquals("joke", text(row, R.id.tvimginfo_name));
		assertEquals("joke info", text(row, R.id.text));
		assertEquals("12", text(row, R.id.tvimginfo_pollup));
		assertEquals("3", text(row, R.id.tvimginfo_polldown));
	}
}
