/*
 * Plain stand-in for the offer-wall ad library's main class "e" (com.tapjoy), which no registry
 * serves. It keeps the user id it is given and shows no offer wall. Its only featured app is a
 * placeholder ad for itself, whose image and page it serves from a small local HTTP server; that
 * ad earns nothing, and the stand-in never reports an offer done.
 */
package com.tapjoy;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class e {

	private static final String TAG = "tapjoy-stub";

	private static e instance;
	private static String userId;

	private e() {
	}

	/** The connected instance, or null until c() has connected. */
	public static synchronized e a() {
		return instance;
	}

	/** Connects: creates the instance that a() returns. */
	public static synchronized void c() {
		if (instance == null) {
			instance = new e();
		}
	}

	/** Keeps the user id that offers would be credited to. */
	public static synchronized void a(String id) {
		userId = id;
	}

	/** Shows the offer wall; this stand-in has no offers, so nothing is shown. */
	public static synchronized void b() {
		Log.i(TAG, "offer wall requested for user " + userId + ": no offers");
	}

	/**
	 * Asks for a featured-app ad: the placeholder ad for this stand-in, or "no ad" when its local
	 * server cannot start.
	 */
	public static void a(o callback) {
		String base = featuredAppServer();
		if (base == null) {
			callback.a("no featured app available");
			return;
		}
		p ad = new p();
		ad.c = "Offer library stand-in";
		ad.a = "Free";
		ad.e = 0;
		ad.f = base + "/featured.png";
		ad.g = base + "/featured";
		callback.a(ad);
	}

	private static String featuredAppBase;

	/** Starts (once) the loopback server for the ad's image and page; null if it cannot start. */
	private static synchronized String featuredAppServer() {
		if (featuredAppBase == null) {
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
				server.createContext("/featured.png", new Page("image/png", placeholderImage()));
				server.createContext("/featured", new Page("text/html",
						"<html><body><p>Offer library stand-in: nothing to install, no reward.</p></body></html>".getBytes("UTF-8")));
				server.start();
				featuredAppBase = "http://127.0.0.1:" + server.getAddress().getPort();
			} catch (Throwable t) {
				Log.i(TAG, "featured app server not started: " + t);
			}
		}
		return featuredAppBase;
	}

	/** A 48x48 PNG of one solid green. */
	private static byte[] placeholderImage() {
		String hex = "89504e470d0a1a0a0000000d4948445200000030000000300802000000d8606ed00000003a4944415478daedce310d"
				+ "00000803b029e2c01fde7141389a544053d3af4448484848484848484848484848484848484848484848484848"
				+ "e8ce021fccc56a4ca10ef10000000049454e44ae426082";
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	private static final class Page implements HttpHandler {
		private final String type;
		private final byte[] body;

		Page(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		public void handle(HttpExchange exchange) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
