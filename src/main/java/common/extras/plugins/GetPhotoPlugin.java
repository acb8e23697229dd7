/*
 * A Cordova plugin that hands photo file paths back to JavaScript, either from a camera capture
 * saved into a fixed folder on external storage or from a separate album-selection activity.
 * execute stores the callback and registers this plugin for activity results, then starts one of
 * the two activities under its own request code. onActivityResult matches that code and answers
 * through the stored callback. The camera branch relies on the image field set in execute before
 * the camera starts. Successful and cancelled requests are reported as a JSON string of the form
 * {"result":[...]}.
 */
package common.extras.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.bridevel.photo.selector.activity.BrideVelSelectAlbumActivity;
import com.selnotro.chameleon.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class GetPhotoPlugin extends CordovaPlugin {

	private static final String TAG = "GetPhotoPlugin";
	private static final int REQUESTCODE = 1;
	private static final int OPEN_SELECT_ALBUM = 10;
	private CallbackContext callbackContext = null;
	private File image;

	/**
	 * Folder for captured photos; the constructor's mkdir creates only the last level, not missing
	 * parents.
	 */
	private String imgDirectory = Environment.getExternalStorageDirectory()
			+ "/ZaldaraImage/";

	public GetPhotoPlugin() {
		File directory = new File(imgDirectory);
		if (!directory.exists()) {
			directory.mkdir();
		}
	}

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		this.callbackContext = callbackContext;
		cordova.setActivityResultCallback(this);
		if (action.equals("getPhoto")) {
			image = new File(imgDirectory + CommonUtils.getCurrentTime("yyyyMMddHHmmss") + ".jpg");
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full picture to this file URI instead of returning it in the
			// result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
			cordova.startActivityForResult(this, intent, REQUESTCODE);
		} else if (action.equals("getPhotoFromAlbum")) {
			Intent intent = new Intent(cordova.getActivity(), BrideVelSelectAlbumActivity.class);
			cordova.startActivityForResult(this, intent, OPEN_SELECT_ALBUM);
		}
		// Any action, even an unknown one, is reported as handled.
		return true;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == REQUESTCODE) {
			List<String> path = new ArrayList<String>();
			// Prepared as an empty array so a cancelled capture answers {"result":[]}.
			String result = this.getPhotoResult(path);
			if (resultCode == Activity.RESULT_OK) {
				if (image != null) {
					path.add(image.getAbsolutePath());
					result = this.getPhotoResult(path);
				}
				callbackContext.success(result);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				callbackContext.success(result);
			} else {
				callbackContext.error("Unexpected error");
			}
		} else if (requestCode == OPEN_SELECT_ALBUM) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = intent.getExtras();
				// The album activity returns the chosen paths under the "result" key.
				List<String> path = bundle.getStringArrayList("result");
				callbackContext.success(this.getPhotoResult(path));
			} else {
				callbackContext.success(this.getPhotoResult(new ArrayList<String>()));
			}
		}
	}
	
	/**
	 * For ["/a.jpg", "/b.jpg"] this builds {"result":["/a.jpg","/b.jpg"]}. An empty list ends on
	 * '[' so nothing is trimmed, giving {"result":[]}.
	 */
	private String getPhotoResult(List<String> path) {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"result\":[");
		for (String s : path) {
			sb.append("\"" + s + "\",");
		}
		// drop the comma after the last entry so the array stays valid JSON
		if (sb.charAt(sb.length() - 1) == ',') {
			sb.setLength(sb.length() - 1);
		}
		sb.append("]}");
		return sb.toString();
	}

}
