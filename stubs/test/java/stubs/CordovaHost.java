/*
 * Example Cordova host for GetPhotoPlugin. Cordova's own CordovaActivity needs AppCompat's theme
 * and can't run here, so this activity plays the host's part and no more: it is the plugin's
 * CordovaInterface, runs an action with a callback that records the answer, starts the Intent the
 * plugin asks for and hands that activity's result back to the plugin.
 */
package stubs;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CordovaHost extends AppCompatActivity implements CordovaInterface {

	private final ExecutorService threadPool = Executors.newCachedThreadPool();
	private CordovaPlugin activityResultCallback;

	/** The page's callback: what the plugin answered. */
	public static class Answer extends CallbackContext {
		public String success;
		public String error;

		public Answer() {
			super("page", null);
		}

		@Override
		public void success(String message) {
			success = message;
		}

		@Override
		public void error(String message) {
			error = message;
		}
	}

	/** Runs the action as a page's exec call would. */
	public Answer run(CordovaPlugin plugin, String action) throws JSONException {
		plugin.privateInitialize(plugin.getClass().getSimpleName(), this, null, null);
		Answer answer = new Answer();
		plugin.execute(action, new JSONArray(), answer);
		return answer;
	}

	@Override
	public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
		activityResultCallback = command;
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void setActivityResultCallback(CordovaPlugin plugin) {
		activityResultCallback = plugin;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		activityResultCallback.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public AppCompatActivity getActivity() {
		return this;
	}

	@Override
	public android.content.Context getContext() {
		return this;
	}

	@Override
	public Object onMessage(String id, Object data) {
		return null;
	}

	@Override
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	@Override
	public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
		requestPermissions(plugin, requestCode, new String[] { permission });
	}

	@Override
	public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
		// The plugin is ignored, so its permission-result callback is never called. Cordova routes
		// the result back to the requesting plugin.
		requestPermissions(permissions, requestCode);
	}

	@Override
	public boolean hasPermission(String permission) {
		return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
