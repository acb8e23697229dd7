/*
 * Shows the device's albums in a list, each row with its first photo as a thumbnail, name and
 * count. Tapping a row opens the photo screen for that album with a request code; a successful
 * result is passed straight back to this screen's caller, and the back button cancels.
 */
package com.bridevel.photo.selector.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevel.album.R;
import com.bridevel.photo.selector.bean.BrideVelAlbum;
import com.bridevel.photo.selector.util.BrideVelAlbumHelper;

import java.util.List;

/**
 * 相册列表，选中相册后打开照片界面；照片界面确定后把所选路径放在 "result" 中返回
 */
public class BrideVelSelectAlbumActivity extends Activity {

	/**
	 * Request code that marks results coming back from the photo screen.
	 */
	private static final int SELECT_PHOTO = 1;

	private List<BrideVelAlbum> albums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bridevel_activity_select_album);
		BrideVelAlbumHelper helper = new BrideVelAlbumHelper();
		helper.init(this);
		// Albums are read once here; the adapter and click listener both index into this list.
		albums = helper.getAlbum();

		findViewById(R.id.ccwnat_img_back_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		ListView list = (ListView) findViewById(R.id.bridevel_lst_content_album);
		list.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return albums.size();
			}

			@Override
			public BrideVelAlbum getItem(int position) {
				return albums.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are recycled, so every field is set again for each position.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.bridevel_item_select_album, parent, false);
				}
				BrideVelAlbum album = albums.get(position);
				// The thumbnail is decoded on the UI thread each time a row is bound.
				BrideVelSelectPhotoActivity.showThumbnail((ImageView) convertView
						.findViewById(R.id.bridevel_img_thumbnail_album_item_bridevel), album.mPhotoList.get(0).photoPath);
				((TextView) convertView.findViewById(R.id.bridevel_txt_name_album_item_bridevel)).setText(album.mName);
				((TextView) convertView.findViewById(R.id.bridevel_txt_count_album_item_bridevel)).setText(String.valueOf(album.mCount));
				return convertView;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BrideVelSelectAlbumActivity.this, BrideVelSelectPhotoActivity.class);
				// The album travels as a Serializable extra under the photo screen's key.
				intent.putExtra(BrideVelSelectPhotoActivity.EXTRA_ALBUM, albums.get(position));
				startActivityForResult(intent, SELECT_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo screen's intent, holding the chosen paths, is forwarded unchanged; a cancelled
		// selection leaves this list open.
		if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
