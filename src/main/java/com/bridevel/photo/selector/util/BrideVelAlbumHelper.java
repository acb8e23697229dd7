/*
 * Reads every image row from the external MediaStore and groups the rows into albums keyed by
 * bucket ID. init must run first to store the ContentResolver that getAlbum queries. Each row
 * becomes a BrideVelPhoto appended to its bucket's album, whose count rises by one per photo.
 */
package com.bridevel.photo.selector.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.bridevel.photo.selector.bean.BrideVelAlbum;
import com.bridevel.photo.selector.bean.BrideVelPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrideVelAlbumHelper {
	/**
	 * Set only by init and null until then, so getAlbum must not be called before init.
	 */
	ContentResolver mContentResolver;

	public void init(Context context) {
		mContentResolver = context.getContentResolver();
	}

	/**
	 * 查询外部存储中的所有图片，按所在目录（bucket）分组为相册列表
	 */
	public List<BrideVelAlbum> getAlbum() {
		List<BrideVelAlbum> data = new ArrayList<BrideVelAlbum>();
		// Maps each bucket ID to its album, so rows from the same folder share one BrideVelAlbum.
		HashMap<String, BrideVelAlbum> bucketList = new HashMap<String, BrideVelAlbum>();

		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.PICASA_ID,
				MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATE_MODIFIED };
		// No selection or sort order is passed, so all external images come back in the provider's
		// default order.
		Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		final int count = cursor.getCount();

		if (count > 0) {
			if (cursor.moveToFirst()) {
				do {
					int _id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
					String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					String size = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
					String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
					String modifiedDate = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));

					String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
					String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
					BrideVelAlbum album = bucketList.get(bucketId);
					// The first row of an unseen bucket creates the album and registers it. For
					// example, rows with buckets A, B, A yield two albums, with A holding two
					// photos and a count of 2.
					if (bucketList.get(bucketId) == null) {
						album = new BrideVelAlbum();
						album.mName = bucketName;
						album.mCount++;
						BrideVelPhoto p = new BrideVelPhoto();
						p.photoID = _id;
						p.photoName = name;
						p.photoPath = path;
						p.modifiedDate = modifiedDate;
						album.mPhotoList.add(p);
						bucketList.put(bucketId, album);
					} else {
						album.mCount++;
						BrideVelPhoto p = new BrideVelPhoto();
						p.photoID = _id;
						p.photoName = name;
						p.photoPath = path;
						p.modifiedDate = modifiedDate;
						album.mPhotoList.add(p);
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		// Album order follows HashMap iteration rather than cursor order, so it can differ from
		// the order the folders appeared in the query.
		Iterator<Map.Entry<String, BrideVelAlbum>> itr = bucketList.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, BrideVelAlbum> entry = itr.next();
			data.add(entry.getValue());
		}

		return data;
	}

}
