/*
 * Shows one album's photos in a grid where a tap toggles a photo's selection mark. The album
 * arrives as an extra from the album list; selection state lives on the photo objects, so the grid
 * and the submit button read the same flags. Submit returns the selected paths, while the cancel
 * text and back image both return a cancel.
 */
package com.bridevel.photo.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevel.album.R;
import com.bridevel.photo.selector.bean.BrideVelAlbum;
import com.bridevel.photo.selector.bean.BrideVelPhoto;
import com.bridevel.photo.selector.load.assist.BrideVelLoadedFrom;
import com.bridevel.photo.selector.load.display.BrideVelSimpleBitmapDisplayer;
import com.bridevel.photo.selector.load.imageware.BrideVelImageViewAware;

import java.util.ArrayList;

/**
 * 一个相册的照片，点击选中或取消；确定后把所选路径按顺序放在 "result" 中返回
 */
public class BrideVelSelectPhotoActivity extends Activity {

	/**
	 * Intent extra key for the album; callers must supply it, as onCreate reads its name at once.
	 */
	public static final String EXTRA_ALBUM = "album";
	/** 缩略图的最大边长，单位像素 */
	private static final int THUMBNAIL_SIZE = 200;

	private BrideVelAlbum album;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bridevel_activity_select_photo);
		album = (BrideVelAlbum) getIntent().getSerializableExtra(EXTRA_ALBUM);
		((TextView) findViewById(R.id.bridevel_txt_title_select_photo)).setText(album.mName);

		View.OnClickListener cancel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		};
		findViewById(R.id.bridevel_txt_cancel_select).setOnClickListener(cancel);
		findViewById(R.id.ccwnat_img_back_select_photo).setOnClickListener(cancel);
		findViewById(R.id.bridevel_btn_submit_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paths follow the album's photo order, not tap order; with nothing selected an
				// empty list is still returned as OK.
				ArrayList<String> paths = new ArrayList<String>();
				for (BrideVelPhoto photo : album.mPhotoList) {
					if (photo.isSelected) {
						paths.add(photo.photoPath);
					}
				}
				setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
				finish();
			}
		});

		GridView grid = (GridView) findViewById(R.id.bridevel_grv_content_select);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return album.mPhotoList.size();
			}

			@Override
			public BrideVelPhoto getItem(int position) {
				return album.mPhotoList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.bridevel_item_select_photo, parent, false);
				}
				BrideVelPhoto photo = album.mPhotoList.get(position);
				showThumbnail((ImageView) convertView.findViewById(R.id.bridevel_img_photo_select), photo.photoPath);
				// Set for both states because a recycled cell may carry another photo's mark.
				convertView.findViewById(R.id.bridevel_img_is_selected_select)
						.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
				return convertView;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BrideVelPhoto photo = album.mPhotoList.get(position);
				// Only the tapped cell is updated; the adapter redraws from the same flag when
				// cells are rebound.
				photo.isSelected = !photo.isSelected;
				view.findViewById(R.id.bridevel_img_is_selected_select)
						.setVisibility(photo.isSelected ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 按缩略图大小缩小解码，再显示到 imageView 上；无法解码时保留原图
	 */
	static void showThumbnail(ImageView imageView, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// First pass reads only the dimensions, allocating no pixels.
		BitmapFactory.decodeFile(path, options);
		// Example: a 4000x3000 photo gives 4000 / 200 = 20, which the decoder rounds down to 16,
		// yielding about 250 pixels wide; a 150x100 photo gives 0, raised to 1 for full size.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			// Shown through the displayer interface, with the image marked as loaded from disc.
			new BrideVelSimpleBitmapDisplayer().display(bitmap, new BrideVelImageViewAware(imageView), BrideVelLoadedFrom.DISC);
		}
	}
}
