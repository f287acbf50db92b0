// Stand-in for the promotion server (a licence server that cannot be had here): it refuses every
// promo code and accepts the GO Launcher install report. Run: java stubs/promotion/PromotionServer.java [port]
package promotion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PromotionServer {

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/promotion/promo_check.php", PromotionServer::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		int status = 200;
		String reply;
		if (!"POST".equals(exchange.getRequestMethod()) || !form.containsKey("deviceId")) {
			status = 400;
			reply = "bad request";
		} else if (form.containsKey("golauncher_installed")) {
			reply = "recorded";
		} else {
			// Every code is refused: the full version stays locked.
			reply = "false_passNotMatch";
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("promotion server stand-in listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "80"));
	}
}
