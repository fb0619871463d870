package com.google.android.gcm;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/** Stand-in for the GCM send service on 127.0.0.1: logs the key and form of each POST, answers a message id. */
public class GcmSendServer {
	public static String start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/gcm/send", exchange -> {
			Log.i("GcmSendServer", exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization")
					+ " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			// Any key gets 200 and a new id, unlike GCM, which rejects a bad key with 401.
			byte[] body = ("id=" + System.nanoTime()).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/gcm/send";
	}
}
