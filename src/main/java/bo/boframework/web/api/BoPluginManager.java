/*
 * Runs a native request from a web page by starting its intent, toasting when no app handles it,
 * and optionally reporting success back to a JavaScript function.
 */
package bo.boframework.web.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * 执行页面链接要求的本地调用，当前界面只有一个管理器
 */
public class BoPluginManager {

	private static BoPluginManager instance;

	private Context context;

	public static BoPluginManager getInstance(Context context, WebView webView) {
		if (instance == null) {
			instance = new BoPluginManager();
		}
		// The context is replaced on every call, so the most recent caller's context starts
		// activities.
		instance.context = context;
		return instance;
	}

	/**
	 * 用当前界面启动处理请求的应用
	 * 
	 * @param callback 调用后执行的页面 JS 函数名，参数为是否启动成功；null 时不回调
	 * @param async 为真时在 WebView 的下一轮消息中执行
	 * @param view 执行回调的 WebView
	 */
	public void exec(final BoRequestInfo request, final String callback, boolean async, final WebView view) {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				boolean started = true;
				try {
					context.startActivity(request.getIntent());
				} catch (ActivityNotFoundException e) {
					started = false;
					Toast.makeText(context, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
				}
				if (callback != null) {
					// With callback onDone this loads javascript:onDone(true) or
					// javascript:onDone(false).
					view.loadUrl("javascript:" + callback + "(" + started + ")");
				}
			}
		};
		// Posting defers the work to the view's UI queue.
		if (async) {
			view.post(run);
		} else {
			run.run();
		}
	}
}
