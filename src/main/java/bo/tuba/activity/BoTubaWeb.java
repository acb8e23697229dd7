/*
 * Hosts the base service page in a WebView with a progress bar that follows loading, and loads
 * every clicked link in the same view. initView wires a refresh button, a back button, the two
 * clients and a download listener, and then starts the load. Back, from the button or the hardware
 * key, goes through the WebView history first, and when none is left it clears the cache and hands
 * over to BoPhoneTools.isQuitOut. Load errors cancel the progress dialog through BoPhoneTools and
 * show a toast with the WebView's description.
 */
package bo.tuba.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import bo.boframework.util.System.BoLog;
import bo.boframework.util.System.BoPhoneTools;
import bo.boframework.web.BoViewDownLoadListener;
import bo.tuba.data.BoTubaURL;

import com.zaldara.jiwu.R;

/**
 * WebView容器
 */
public class BoTubaWeb extends Activity {

	private static final String TAG = BoTubaWeb.class.getSimpleName();

	private WebView webview;
	private Button btn_refresh;
	private Button btn_back;
	private ProgressBar mProgressBar;
	private LinearLayout lyloading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.components_test);
		// Nothing in this class shows this dialog; its only other use is being passed to
		// BoPhoneTools.cancelProgressDialog when a load fails.
		m_pDialog = new ProgressDialog(this);

		initView();
	}

	private void initView() {
		webview = (WebView) findViewById(R.id.webview);
		btn_refresh = (Button) findViewById(R.id.btnlog);
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doReload();
			}
		});

		btn_back = (Button) findViewById(R.id.button2);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					webview.clearCache(true);
					// At the root of the history the cache is cleared before
					// BoPhoneTools.isQuitOut takes over; onKeyDown repeats this same sequence.
					BoPhoneTools.isQuitOut(BoTubaWeb.this);
				}
			}
		});

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);// 加载進度条
		webview.setWebViewClient(webviewclient);// 内部打开链接
		webview.setWebChromeClient(webchromeclient); // 监听返回
		webview.setDownloadListener(new BoViewDownLoadListener(BoTubaWeb.this));
		// The URL is built through BoTubaURL.getUrl, as in BoTubaTjWeb.
		webview.loadUrl(BoTubaURL.getUrl("/boweb/client/botubatjimginfo.php")); // 加载url
		webview.getSettings().setJavaScriptEnabled(true); // 运用javascript
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条
	}

	// 重新刷新当前页面
	private void doReload() {
		webview.reload();// 刷新当前页面
	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event）方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				// 返回上一页面
				webview.goBack();
			} else {
				// 清除缓存
				webview.clearCache(true);
				// 退出系统
				BoPhoneTools.isQuitOut(BoTubaWeb.this);
			}
			// The back key is always consumed here, so the default Activity back handling never
			// runs.
			return true;
		} else {
			// 系统调用默认方法
			return super.onKeyDown(keyCode, event);
		}
	}

	private WebChromeClient webchromeclient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 得到网页加载程度newProgress
			mProgressBar.setProgress(newProgress);// 控制显示
		}
	};

	private WebViewClient webviewclient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 在WebView中而不是默认浏览器中显示页面
			BoLog.e(TAG, "shouldOverrideUrlLoading:" + url);
			// The bar is made visible before the load. Returning true after loading the url here
			// stops the WebView from also handling the same navigation.
			mProgressBar.setVisibility(View.VISIBLE);
			view.loadUrl(url); // 加载新的url
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// 网络连接失败
			BoPhoneTools.cancelProgressDialog(m_pDialog);
	         // The toast reads "Sorry!" followed directly by the WebView's error description, with
	         // no separator.
	         Toast.makeText(BoTubaWeb.this, "Sorry!" + description, Toast.LENGTH_LONG).show(); 
		}

		/*
		 * 当所有的页面的跳转结束时，有客户主动发起对prograssbar的停止。
		 * 
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView
		 * , java.lang.String)
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// Resetting to 0 after hiding means the bar starts empty on the next page;
			// onPageStarted resets it again as well.
			mProgressBar.setVisibility(View.GONE);
			mProgressBar.setProgress(0);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mProgressBar.setProgress(0);
			mProgressBar.setVisibility(View.VISIBLE);
			super.onPageStarted(view, url, favicon);
		}

	};

	protected ProgressDialog m_pDialog;
}
