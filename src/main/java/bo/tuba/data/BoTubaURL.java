/*
 * Builds server addresses by appending a path directly to the base.
 */
package bo.tuba.data;

/**
 * 应用服务器地址
 */
public class BoTubaURL {

	/** 应用的 PHP 服务器 */
	public static final String BASE_URL = "https://register.example";

	public static String getUrl(String path) {
		return BASE_URL + path;
	}
}
