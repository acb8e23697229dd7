/*
 * Handles WebView downloads by handing the download URL to whichever app views it.
 */
package bo.boframework.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * WebView 下载监听，把下载链接交给系统处理
 */
public class BoViewDownLoadListener implements DownloadListener {

	private Activity activity;

	public BoViewDownLoadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the URL is used; user agent, disposition, MIME type and length are ignored.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
