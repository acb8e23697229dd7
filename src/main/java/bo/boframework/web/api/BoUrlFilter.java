/*
 * Decides from the URL scheme whether the WebView loads a link itself or it becomes a native
 * request, picking the intent action.
 */
package bo.boframework.web.api;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * 区分 WebView 自己加载的链接和要交给本地处理的链接
 */
public class BoUrlFilter {

	/** WebView 自己加载的协议 */
	private static final List<String> WEB_SCHEMES = Arrays.asList("http", "https", "file", "about", "javascript");

	/**
	 * @return 本地调用的请求；WebView 自己加载的链接返回 null
	 */
	public static BoRequestInfo doFilter(String url) {
		if (url == null) {
			return null;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// Relative links have no scheme and stay in the WebView; the comparison ignores case.
		if (scheme == null || WEB_SCHEMES.contains(scheme.toLowerCase())) {
			return null;
		}
		scheme = scheme.toLowerCase();
		if (scheme.equals("tel")) {
			return new BoRequestInfo(uri, Intent.ACTION_DIAL);
		}
		if (scheme.equals("mailto") || scheme.equals("sms") || scheme.equals("smsto")) {
			return new BoRequestInfo(uri, Intent.ACTION_SENDTO);
		}
		// Other schemes, such as geo:0,0, open with ACTION_VIEW.
		return new BoRequestInfo(uri, Intent.ACTION_VIEW);
	}
}
