/*
 * Feeds a list view with image entries, each a map keyed by tvicon, tvname, tvground, tvinfo,
 * botuba_pollup and botuba_polldown. getView reuses rows through a ViewHolder, fills the texts and
 * gets the icon from BoAsyncImage. The icon is scaled either right away when loadImage returns a
 * bitmap, or later in the callback, which finds its ImageView by the URL tag. When there is no
 * bitmap a placeholder drawable is shown. Data arrives through addItem or setData; only clearItem
 * notifies the list.
 */
package bo.tuba.data.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bo.boframework.util.System.BoPhoneTools;
import bo.boframework.util.image.BoAsyncImage;
import bo.boframework.util.image.BoImageTools;

import com.zaldara.jiwu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter适配器
 */
public class BoTubaImginfoAdapter extends BaseAdapter {

	public static final String TAG = BoTubaImginfoAdapter.class.getSimpleName();

	private Context context;
	private BoAsyncImage asyncImageLoader;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;
	private int scWidth; 
	/**
	 * Divisor for icon size, shared by getView and every callback and recomputed just before each
	 * use: 2 when the bitmap is no wider than the screen, otherwise width/scWidth + 3.
	 */
	private int zoomImg=2 ; //缩放比例

	public BoTubaImginfoAdapter(Context context, BoAsyncImage asyncImageLoader) {
		this.context = context;
		this.asyncImageLoader = asyncImageLoader;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<Map<String, Object>>();
		scWidth = BoPhoneTools.getSCWidth(context);
	}

	public void clearItem() {
		mData.clear();
		// notifyDataSetInvalidated tells the list to drop its current views; addItem sends no
		// notification, so callers must notify after adding.
		this.notifyDataSetInvalidated();
	}

	public void addItem(Map<String, Object> item) {
		mData.add(item);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is cleared or replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its views looked up only once; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.autodownload_dialog_layout,
					null);
			holder = new ViewHolder();
			holder.tvname = (TextView) convertView
					.findViewById(R.id.tvimginfo_name);
			holder.tvground = (TextView) convertView
					.findViewById(R.id.tvimginfo_ground);
			holder.tvinfo = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.tvpollup = (TextView) convertView
					.findViewById(R.id.tvimginfo_pollup);
			holder.tvpolldown = (TextView) convertView
					.findViewById(R.id.tvimginfo_polldown);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions past the end skip binding, so a recycled row would keep the content of its
		// previous item.
		if (mData != null && mData.size() > position) {
			// Tagging the icon with its URL lets the callback find the view with
			// parent.findViewWithTag(imageUrl). If the row has been reused for another URL, a late
			// callback no longer finds it. Every key must be present, since toString on a missing
			// entry throws NullPointerException.
			holder.icon.setTag(mData.get(position).get("tvicon").toString());
			Bitmap bitmap = asyncImageLoader.loadImage(mData.get(position)
					.get("tvicon").toString(),
					new BoAsyncImage.ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl) {
							ImageView imageViewByTag = (ImageView) parent
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (null != imageBitmap) {
									// With a screen width of 720: a 2000 px bitmap gives 2000/720
									// + 3 = 5 and shows at 400 px, a 1440 px bitmap gives 2 + 3 =
									// 5 and shows at 288 px, and a 600 px bitmap uses 2 and shows
									// at 300 px.
									if (imageBitmap.getWidth()>scWidth) {
										zoomImg = imageBitmap.getWidth()/scWidth +3;
									}else {
										zoomImg = 2;
									}
									
									imageViewByTag
											.setImageBitmap(BoImageTools
													.resizeImage(
															imageBitmap,
															imageBitmap.getWidth()/zoomImg,
															imageBitmap.getHeight()/zoomImg)
													.getBitmap());// 防止图片过大这里手动缩小图片再现实
								} else {
									// A callback without a bitmap puts back the same placeholder
									// drawable that getView uses.
									imageViewByTag
											.setImageResource(R.drawable.checkbox_on);
								}
							}
						}
					});

			// A bitmap returned directly from loadImage is scaled by the same rule as in the
			// callback. If it returns null, the placeholder stays until a callback, if any,
			// replaces it.
			if (bitmap != null) {
				if (bitmap.getWidth()>scWidth) {
					zoomImg = bitmap.getWidth()/scWidth +3;
				}else {
					zoomImg = 2;
				}
				holder.icon.setImageBitmap(BoImageTools.resizeImage(bitmap,
						bitmap.getWidth()/zoomImg, bitmap.getHeight()/zoomImg).getBitmap());// 防止图片过大这里手动缩小图片再现实
			} else {
				holder.icon.setImageResource(R.drawable.checkbox_on);
			}
			holder.tvname.setText(mData.get(position).get("tvname").toString());
			holder.tvground.setText(mData.get(position).get("tvground")
					.toString());
			holder.tvinfo.setText(mData.get(position).get("tvinfo").toString());
			holder.tvpollup.setText(mData.get(position).get("botuba_pollup")
					.toString());
			holder.tvpolldown.setText(mData.get(position)
					.get("botuba_polldown").toString());
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView icon;
		public TextView tvname;
		public TextView tvground;
		public TextView tvinfo;
		public TextView tvpollup;
		public TextView tvpolldown;
	}

	/**
	 * The list passed in is used directly, so later addItem and clearItem calls change the
	 * caller's list. A null list would make getCount throw.
	 */
	public void setData(List<Map<String, Object>> imgData) {
		mData = imgData;
	}
}
