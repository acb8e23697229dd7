/*
 * Shows a server page for one group inside a WebView, putting each page's title in the header and
 * routing link clicks either to a plugin manager or back into the same WebView. onCreate reads the
 * group, builds the dialogs and then calls initView, which wires the buttons and clients and
 * starts the load. The two clients drive the waiting layout through startPdialog and stopPdialog,
 * and turn load errors into an alert. Back, whether from the button or the hardware key, walks the
 * WebView history first and only finishes the activity when there is nothing to go back to.
 */
package bo.tuba.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import bo.boframework.app.Activity.BoBaseActivity;
import bo.boframework.util.System.BoLog;
import bo.boframework.web.BoViewDownLoadListener;
import bo.boframework.web.api.BoPluginManager;
import bo.boframework.web.api.BoRequestInfo;
import bo.boframework.web.api.BoUrlFilter;
import bo.tuba.data.BoTubaURL;

import com.zaldara.jiwu.R;

public class BoTubaTjWeb extends BoBaseActivity {
	private static final String TAG = BoTubaTjWeb.class.getSimpleName();
	private WebView webview;
	private TextView tvTitle;
	private Button btn_refresh;
	private Button btn_back;
	private ProgressBar mProgressBar;

	/**
	 * Group id taken from the intent; it is appended as the group query parameter both in the log
	 * line and in the URL loaded by initView.
	 */
	private String group;

	public static final String KEY_GROUP = "group";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setScreen(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.count);
		// When the intent has no KEY_GROUP extra this is null, and string concatenation then
		// produces the query "?group=null".
		group = getIntent().getStringExtra(KEY_GROUP);
		// m_pDialog is created but never shown here, so showNetErrorDlg only cancels it if something
		// else shows it.
		m_pDialog = new ProgressDialog(this);
		m_pDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_pDialog.setMessage("正在努力加载数据... ...");
		m_pDialog.setIndeterminate(false);
		m_pDialog.setCancelable(true);
		// Both dialogs must exist before initView starts loading, because a failing load calls
		// showNetErrorDlg, which shows a_dialog without a null check.
		a_dialog = new AlertDialog.Builder(this)
				.setTitle("提示").setMessage("网络连接失败！")
				.setNegativeButton("确定", null).create();
		
		BoLog.e(TAG, BoTubaURL.getUrl("/boweb/client/botubatjimginfo.php") + "?group=" + group);
		initView();
	}

	private void initView() {
		webview = (WebView) findViewById(R.id.webview);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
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
				// Same rule as onKeyDown: step back while history exists, otherwise clear the
				// cache (disk files included, as true is passed) and close through doFinish(10).
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					webview.clearCache(true);
					doFinish(10);
				}
			}
		});

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
		// 加载進度条
		webview.setWebViewClient(webviewclient);// 内部打开链接
		webview.setWebChromeClient(webchromeclient); // 监听返回
		webview.setDownloadListener(new BoViewDownLoadListener(BoTubaTjWeb.this));
		webview.loadUrl(BoTubaURL.getUrl("/boweb/client/botubatjimginfo.php") + "?group=" + group);
		webview.getSettings().setJavaScriptEnabled(true); // 运用javascript
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条
		// With LOAD_CACHE_ELSE_NETWORK, cached resources are used even when expired and the
		// network is used only for what is not cached; it is set after loadUrl has been called.
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	}

	/**
	 * 重新刷新当前页面
	 */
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
				doFinish(10);
			}
			// Returning true consumes every back press, so the base class never finishes the
			// activity itself; leaving happens only through doFinish.
			return true;
		} else {
			// 系统调用默认方法
			return super.onKeyDown(keyCode, event);
		}
	}

	private WebChromeClient webchromeclient = new WebChromeClient() {
		// 当加载的网页需要重定向后者网页有一些js代码时对应的不会在webbrowser中显示图片,也不会出现alert提示框,
		// 想解决的话同样继承WebChromeClient,重写其相应的函数就可以

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// 加载进度不在此显示
		}

		// 当WebView得到标题时，会回调这个方法，来设置标题。
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// The header is updated on each title the WebView reports, so it follows every
			// navigation.
			tvTitle.setText(title);
			super.onReceivedTitle(view, title);
		}
	};

	private WebViewClient webviewclient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 在WebView中而不是默认浏览器中显示页面
			BoLog.e(TAG, "shouldOverrideUrlLoading:" + url);
			
			// 请求类不为空，开启插件调用方式
			BoRequestInfo requestInfo = BoUrlFilter.doFilter(url);
			// A non-null request from BoUrlFilter marks the URL as a plugin call: it is never
			// loaded as a page, and it runs only when the page now shown is on the app's own host,
			// otherwise it is dropped. Returning true in every case keeps the WebView from
			// handling the navigation itself.
			if (requestInfo != null) {
				// view.getUrl() is the page currently displayed, not the clicked url, so the check
				// is about where the request comes from.
				if (isOwnPage(view.getUrl())) {
					BoPluginManager.getInstance(BoTubaTjWeb.this, webview).exec(
							requestInfo, null, false, webview);
				}
			} else {
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// 网络连接失败
			showNetErrorDlg();
		}

		/*
		 * 当所有的页面的跳转结束时，有客户主动发起对prograssbar的停止。
		 * 
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView
		 * , java.lang.String)
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// 停止加载数据
			stopPdialog();
			// The progress bar is hidden at both start and finish and onProgressChanged is empty,
			// so during loading only the waiting layout is shown in this activity.
			mProgressBar.setVisibility(View.GONE);
			mProgressBar.setProgress(0);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// 开始加载数组
			startPdialog();
			mProgressBar.setProgress(0);
			mProgressBar.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}
	};

	/**
	 * Compares the host of pageUrl with the host of the base service URL, ignoring letter case, so
	 * a host that differs only in case still matches. A null pageUrl, or a base URL with no host,
	 * gives false.
	 */
	private boolean isOwnPage(String pageUrl) {
		if (pageUrl == null) {
			return false;
		}
		String host = Uri.parse(BoTubaURL.getUrl("/boweb/client/botubatjimginfo.php")).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
	}

	protected ProgressDialog m_pDialog;
	private AlertDialog a_dialog;

	/**
	 *  读取数据中 不可用
	 */
	public void startPdialog() {
		// The null check turns this into a no-op when the current layout has no view with the id
		// waitingLayout; stopPdialog uses the same guard.
		if(findViewById(R.id.waitingLayout) != null){
			findViewById(R.id.waitingLayout).setVisibility(View.VISIBLE); 
		}
	}

	/**
	 * 读取完成， 可用
	 */
	public void stopPdialog() {
		if(findViewById(R.id.waitingLayout) != null){
			findViewById(R.id.waitingLayout).setVisibility(View.GONE); 
		}
	}

	/**
	 * 显示网络连接错误对话框
	 */
	public void showNetErrorDlg() {
		// The progress dialog is cancelled if it is visible, and the alert is shown either way.
		if (m_pDialog != null && m_pDialog.isShowing()) {
			m_pDialog.cancel();
		}
		// The alert always shows its fixed message; the error code and description given to
		// onReceivedError are not passed on.
		a_dialog.show();
	}
}
