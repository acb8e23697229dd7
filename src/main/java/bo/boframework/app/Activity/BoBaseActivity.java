package bo.boframework.app.Activity;

import android.app.Activity;

/**
 * 界面基类
 */
public class BoBaseActivity extends Activity {

	/**
	 * 设置屏幕方向
	 * 
	 * @param orientation ActivityInfo.SCREEN_ORIENTATION_* 中的一个
	 */
	public void setScreen(int orientation) {
		// The value is passed straight to the platform without any check.
		setRequestedOrientation(orientation);
	}

	/**
	 * 以 code 作为返回结果关闭界面
	 */
	public void doFinish(int code) {
		// Set the result before finish(), so it goes back to the calling activity.
		setResult(code);
		finish();
	}
}
