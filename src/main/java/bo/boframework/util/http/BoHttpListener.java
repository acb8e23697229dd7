package bo.boframework.util.http;

/**
 * 网络请求回调，在请求线程中调用
 */
public interface BoHttpListener {

	/** 服务器返回 200 时的响应内容 */
	void complete(String result);

	/** 其它状态码，连接失败时为负数 */
	void abort(int errorcode);
}
