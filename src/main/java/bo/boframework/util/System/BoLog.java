/*
 * Thin wrapper that writes error-level messages to the Android log.
 */
package bo.boframework.util.System;

import android.util.Log;

/**
 * 日志输出
 */
public class BoLog {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
