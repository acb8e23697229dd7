/*
 * Static helpers for an activity: a confirm-to-quit dialog, a guarded progress-dialog close and
 * the screen width in pixels.
 */
package bo.boframework.util.System;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 手机相关工具
 */
public class BoPhoneTools {

	/**
	 * 询问是否退出，确定后关闭界面
	 */
	public static void isQuitOut(final Activity activity) {
		// Only the positive button finishes the activity; the negative button has no listener, so
		// it just dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * 关闭正在显示的进度框
	 */
	public static void cancelProgressDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

	/**
	 * 屏幕宽度，单位像素
	 */
	public static int getSCWidth(Context context) {
		// Width for the current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
