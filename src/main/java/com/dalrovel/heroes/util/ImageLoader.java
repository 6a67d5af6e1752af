package com.dalrovel.heroes.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image over HTTP and decodes it; blocks, so it is called off the UI thread.
 */
public final class ImageLoader {

	/**
	 * Returns null for a null address, a reply other than 200 or data that is not an image.
	 */
	public static Bitmap load(String url) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoInput(true);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			in = conn.getInputStream();
			return BitmapFactory.decodeStream(in);
		} catch (Throwable e) {
			Log.e("ImageLoader", "load failed: " + url + " " + e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Throwable e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
