/*
 * Plain stand-in for the offer-wall ad library's main class "e" (com.tapjoy), which no registry
 * serves. It keeps the user id it is given and shows no offer wall. Its only featured app is a
 * placeholder ad for itself, whose image it writes to a temporary file; that ad earns nothing, and
 * the stand-in never reports an offer done.
 */
package com.tapjoy;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class e {

	private static final String TAG = "tapjoy-stub";

	private static e instance;
	private static String userId;
	private static String featuredImage;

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
	 * Asks for a featured-app ad: the placeholder ad for this stand-in, whose link is its own image,
	 * or "no ad" when the image cannot be written.
	 */
	public static void a(o callback) {
		String image = featuredImage();
		if (image == null) {
			callback.a("no featured app available");
			return;
		}
		p ad = new p();
		ad.c = "Offer library stand-in";
		ad.a = "Free";
		ad.e = 0;
		ad.f = image;
		ad.g = image;
		callback.a(ad);
	}

	/** Writes (once) the ad's image, a 48x48 PNG of one solid green, and returns its file address. */
	private static synchronized String featuredImage() {
		if (featuredImage == null) {
			String hex = "89504e470d0a1a0a0000000d4948445200000030000000300802000000d8606ed00000003a4944415478daedce310d"
					+ "00000803b029e2c01fde7141389a544053d3af4448484848484848484848484848484848484848484848484848"
					+ "e8ce021fccc56a4ca10ef10000000049454e44ae426082";
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			try {
				File file = File.createTempFile("featured", ".png");
				file.deleteOnExit();
				FileOutputStream out = new FileOutputStream(file);
				out.write(bytes);
				out.close();
				featuredImage = file.toURI().toString();
			} catch (IOException ex) {
				Log.i(TAG, "featured app image not written: " + ex);
			}
		}
		return featuredImage;
	}
}
