/*
 * Pairs a parsed URI with an intent action; getIntent builds a new intent from both each call.
 */
package bo.boframework.web.api;

import android.content.Intent;
import android.net.Uri;

/**
 * 页面链接要求的本地调用：链接地址和它对应的 Intent 动作
 */
public class BoRequestInfo {

	public final Uri uri;
	public final String action;

	public BoRequestInfo(Uri uri, String action) {
		this.uri = uri;
		this.action = action;
	}

	public Intent getIntent() {
		return new Intent(action, uri);
	}
}
