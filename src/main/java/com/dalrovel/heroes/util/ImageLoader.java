package com.dalrovel.heroes.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads an image from an address (http or a local file) and decodes it; blocks, so it is called
 * off the UI thread.
 */
public final class ImageLoader {

	/**
	 * Returns null for a null address, an HTTP reply other than 200 or data that is not an image.
	 */
	public static Bitmap load(String url) {
		if (url == null) {
			return null;
		}
		URLConnection conn = null;
		InputStream in = null;
		try {
			conn = new URL(url).openConnection();
			// Both timeouts are 15 seconds, so a stalled host ends the load with null instead of
			// blocking the thread.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoInput(true);
			// Only HTTP connections carry a status code, so file addresses skip this check.
			if (conn instanceof HttpURLConnection
					&& ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			// decodeStream returns null when the bytes are not an image.
			return BitmapFactory.decodeStream(in);
		} catch (Throwable e) {
			Log.e("ImageLoader", "load failed: " + url + " " + e);
			return null;
		} finally {
			// This cleanup runs on every path, including the early null return for a non-200
			// reply.
			if (in != null) {
				try {
					in.close();
				} catch (Throwable e) {
				}
			}
			if (conn instanceof HttpURLConnection) {
				((HttpURLConnection) conn).disconnect();
			}
		}
	}
}
