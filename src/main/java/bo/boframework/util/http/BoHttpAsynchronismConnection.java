/*
 * Posts form-encoded parameters to a URL on a new thread and reports the outcome to a listener.
 * Callers set the URL and add parameters first; doConnect then starts a worker that builds the
 * body, sends it, and passes either the UTF-8 response text or an error code to the listener from
 * that worker thread.
 */
package bo.boframework.util.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异步 POST 请求，参数以 UTF-8 表单编码提交
 */
public class BoHttpAsynchronismConnection {

	private String url;
	/**
	 * Insertion order is kept in the body; adding an existing key replaces its value but keeps its
	 * place.
	 */
	private Map<String, String> params = new LinkedHashMap<String, String>();

	public void setUrl(String url) {
		this.url = url;
	}

	public void addParams(String key, String value) {
		params.put(key, value);
	}

	/**
	 * 在新线程中提交请求
	 * 
	 * @param timeout 连接和读取的超时，单位秒
	 */
	public void doConnect(Context context, final int timeout, final BoHttpListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder body = new StringBuilder();
					// Example: a=1 and b="x y" produce a=1&b=x+y.
					for (Map.Entry<String, String> param : params.entrySet()) {
						if (body.length() > 0) {
							body.append('&');
						}
						body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(param.getValue(), "UTF-8"));
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Seconds to milliseconds: 15 becomes 15000; 0 means no limit for
					// HttpURLConnection.
					conn.setConnectTimeout(timeout * 1000);
					conn.setReadTimeout(timeout * 1000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					int code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						listener.complete(read(conn.getInputStream()));
					} else {
						listener.abort(code);
					}
					conn.disconnect();
				} catch (IOException e) {
					// Connection, write or read failures, including a malformed URL, are reported
					// as -1.
					listener.abort(-1);
				}
			}
		}).start();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
