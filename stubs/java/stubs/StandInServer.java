/*
 * Stand-in for the servers the app talks to, which can't be had here. stubs/hosts points their
 * names at this machine.
 * - https://api.studio.example/registerform.php (port 443, self-signed certificate in
 *   target/stubs/studio.p12): stores each POSTed registration as one line of a file, answers 200.
 * - http on port 80 (twitter.com, www.facebook.com, www.lawfeed.example): answers each GET with the
 *   file of a folder whose name is the request's path, with its query if it has one; 404 if none.
 * Run: java -cp target/test-classes stubs.StandInServer REGISTRATIONS_FILE FOLDER
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
	private final HttpServer http;
	private final HttpsServer https;

	public StandInServer(Path registrations, Path folder) throws Exception {
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/registerform.php", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				answer(exchange, 405, new byte[0]);
				return;
			}
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				Files.writeString(registrations, form + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}
			answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
		});
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String name = exchange.getRequestURI().getRawPath().substring(1) + (query == null ? "" : "?" + query);
			Path file = folder.resolve(name).normalize();
			if (file.startsWith(folder.normalize()) && Files.isRegularFile(file)) {
				answer(exchange, 200, Files.readAllBytes(file));
			} else {
				answer(exchange, 404, new byte[0]);
			}
		});
		https.start();
		http.start();
	}

	private static SSLContext tls() throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/stubs/studio.p12")) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	public static void main(String[] args) throws Exception {
		new StandInServer(Paths.get(args[0]).toAbsolutePath(), Paths.get(args[1]).toAbsolutePath());
		System.out.println("Stand-in server on ports 80 and 443; registrations go to " + args[0]);
	}
}
