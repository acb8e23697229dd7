/*
 * Feeds a list view with text-only entries, each a map keyed by tvname, tvinfo, botuba_pollup and
 * botuba_polldown. getView recycles rows through a ViewHolder and copies the four values into
 * their TextViews. Items arrive through addItem or setData, and only clearItem notifies the list
 * of the change.
 */
package bo.tuba.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bo.boframework.util.image.BoAsyncImage;

import com.zaldara.jiwu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter适配器
 */
public class BoTubaJokeinfoAdapter extends BaseAdapter {

	public static final String TAG = BoTubaJokeinfoAdapter.class.getSimpleName();

	private Context context;
	private BoAsyncImage asyncImageLoader;
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData;

	public BoTubaJokeinfoAdapter(Context context, BoAsyncImage asyncImageLoader) {
		this.context = context;
		this.asyncImageLoader = asyncImageLoader;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mData = new ArrayList<Map<String, Object>>();
	}

	public void clearItem() {
		mData.clear();
		// Only clearing notifies the list; callers must notify on their own after addItem.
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
		// Ids equal positions, so they are not stable across clearing or replacing the data.
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The layout is inflated once per new row, and its four TextViews are cached in the
			// holder stored as the view's tag.
			convertView = mInflater.inflate(R.layout.capture,
					null);
			holder = new ViewHolder();
			holder.tvname = (TextView) convertView
					.findViewById(R.id.tvimginfo_name);
			holder.tvinfo = (TextView) convertView.findViewById(R.id.text);
			holder.tvpollup = (TextView) convertView
					.findViewById(R.id.tvimginfo_pollup);
			holder.tvpolldown = (TextView) convertView
					.findViewById(R.id.tvimginfo_polldown);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This checks only that the list is not empty, not that position is in range, and relies
		// on the list view asking only for positions below getCount. Any missing key throws
		// NullPointerException on toString.
		if (mData != null && mData.size() != 0) {
			holder.tvname.setText(mData.get(position).get("tvname").toString());
			holder.tvinfo.setText(mData.get(position).get("tvinfo").toString());
			holder.tvpollup.setText(mData.get(position).get("botuba_pollup")
					.toString());
			holder.tvpolldown.setText(mData.get(position)
					.get("botuba_polldown").toString());
		}

		return convertView;
	}

	class ViewHolder {
		public TextView tvname;
		public TextView tvinfo;
		public TextView tvpollup;
		public TextView tvpolldown;
	}

	/**
	 * The caller's list becomes the adapter's own, so later changes made through the adapter are
	 * seen by the caller, and the other way round.
	 */
	public void setData(List<Map<String, Object>> imgData) {
		mData = imgData;
	}
}
