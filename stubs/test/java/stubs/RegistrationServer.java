/*
 * Stand-in for the app's registration backend, https://register.example/model/botuba_usermanger.php,
 * which can't be had. A JDK HttpsServer that registers users for real, in memory, with the
 * self-signed key for register.example in stubs/register.example.p12. stubs/hosts maps
 * register.example to 127.0.0.1. Start it by itself, as root, from the project folder:
 *   java stubs/test/java/stubs/RegistrationServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RegistrationServer {

	private static final char[] PASSWORD = "changeit".toCharArray();

	/** user name to { password, e-mail } */
	private final Map<String, String[]> users = new HashMap<String, String[]>();

	public static void main(String[] args) throws Exception {
		start(443);
		System.out.println("Registration server on https://register.example/model/botuba_usermanger.php");
	}

	public static HttpsServer start(int port) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("stubs/register.example.p12")) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/model/botuba_usermanger.php", new RegistrationServer()::handle);
		server.start();
		return server;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		String name = form.get("botuba_username");
		if (!"NEWUSER".equals(form.get("CMD")) || name == null || form.get("botuba_userpsw") == null
				|| form.get("botuba_useremail") == null) {
			answer(exchange, 400, "{\"result\":\"-1\",\"msg\":\"请求不完整\"}");
			return;
		}
		boolean added;
		synchronized (users) {
			added = users.putIfAbsent(name,
					new String[] { form.get("botuba_userpsw"), form.get("botuba_useremail") }) == null;
		}
		answer(exchange, 200, added ? "{\"result\":\"1\",\"msg\":\"注册成功，请登录\"}"
				: "{\"result\":\"0\",\"msg\":\"该账号已被注册\"}");
	}

	private static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
