// Stand-in for the app's server: serves GET /devices, the device list, from the text file it is
// started with, on 127.0.0.1.
package server;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;

public class DeviceServer {

	public static HttpServer start(Path devices, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/devices", exchange -> {
			byte[] body = Files.readAllBytes(devices);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Path.of(args[0]), Integer.parseInt(args[1]));
	}
}
