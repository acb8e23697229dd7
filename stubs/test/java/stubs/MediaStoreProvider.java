/*
 * Stand-in for the device's media provider (MediaStore's "media" authority), which Robolectric
 * doesn't have. It answers image queries from the image files in the subfolders of external
 * storage: each subfolder is a bucket. Runs register it with
 *   Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Ignores uri, selection and sortOrder, so every query returns all images. The real
		// provider filters and sorts.
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] folders = Environment.getExternalStorageDirectory().listFiles(File::isDirectory);
		int id = 0;
		for (File folder : folders == null ? new File[0] : folders) {
			File[] images = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif)"));
			Arrays.sort(images);
			for (File image : images) {
				id++;
				String name = image.getName();
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					switch (projection[i]) {
					case Media._ID: row[i] = id; break;
					case Media.BUCKET_ID: row[i] = String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()); break;
					case Media.BUCKET_DISPLAY_NAME: row[i] = folder.getName(); break;
					case Media.DATA: row[i] = image.getAbsolutePath(); break;
					case Media.DISPLAY_NAME: row[i] = name; break;
					case Media.TITLE: row[i] = name.substring(0, name.lastIndexOf('.')); break;
					case Media.SIZE: row[i] = image.length(); break;
					case Media.DATE_MODIFIED: row[i] = image.lastModified() / 1000; break;
					default: row[i] = null;
					}
				}
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
