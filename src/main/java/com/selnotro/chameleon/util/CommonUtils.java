/*
 * Formats the current moment with a caller's pattern in the default locale, using a fresh
 * formatter each call.
 */
package com.selnotro.chameleon.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

	/**
	 * 当前时间，按 pattern 格式化，例如 "yyyyMMddHHmmss"
	 */
	public static String getCurrentTime(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
