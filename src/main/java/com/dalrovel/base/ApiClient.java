/*
 * Sends form-encoded POST requests to one of two base URLs on a background thread and hands the
 * reply string to the request's callback. requestDoh and requestCross build an ApiRequest, and
 * start launches a DohRequestThread or CrossRequestThread. That thread borrows an HttpClient from
 * HttpClientPool and calls executeDoh or executeCross. Those either wait 500 ms and use the fixed
 * error body when GameConfig.online is false, or call postDoh or postCross. The result is wrapped
 * in a ResultDelivery, posted to handler or run on a new thread, which calls deliver.
 */
package com.dalrovel.base;

import android.os.Handler;
import android.util.Log;

import com.dalrovel.base.retry.ConnectErrorHandler;
import com.dalrovel.heroes.AppBase;
import com.dalrovel.heroes.GameConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Needed because request.params is a raw HashMap, so its key set and values are cast to String
 * types below.
 */
@SuppressWarnings("unchecked")
public abstract class ApiClient {

	/**
	 * request.path is appended to these bases by plain concatenation, with no separator added.
	 */
	public static String dohUrl = "http://api.example/doh";
	public static String crossUrl = "http://api.example/cross";


	/**
	 * Only a 200 reply returns the body at once. A non-200 status, an encoding failure or an IO
	 * failure all fall through to the 2 second sleep and then to the fixed error body, so a
	 * failing call takes about 2 s longer than its network time.
	 */
	private final static String postCross(final HttpClient httpClient,
			final ApiRequest request) {
		final HttpPost post = new HttpPost(crossUrl + request.path);
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (request.params != null) {
			// The casts run outside the try, so a key or value that is not a String throws here
			// instead of reaching the error body.
			for (final String key : (Set<String>) request.params.keySet()) {
				params.add(new BasicNameValuePair(key,
						(String) request.params.get(key)));
			}
		}
		// Added after the caller's pairs; a caller-supplied param_uuid is not replaced, so both
		// pairs are sent.
		params.add(new BasicNameValuePair("param_uuid", AppBase.deviceInfo.getUuid()));
		// a single attempt; on failure wait before falling back to the error response
		for (int i = 0; i <= 0; i++) {
			try {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				final HttpResponse response = httpClient.execute(post);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity(), "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				try {
					// The inner catch logs a fixed text if logging the exception's message itself
					// throws.
					Log.e("ApiHttpClient UnsupportedEncodingException",
							e.getMessage());
				} catch (Throwable t) {
					Log.e("ApiHttpClient_1 UnsupportedEncodingException",
							" NULL POINT");
				}
			} catch (IOException e) {
				try {
					Log.e("ApiHttpClient IOException", e.getMessage());
				} catch (Throwable t) {
					Log.e("ApiHttpClient_1 IOException", " NULL POINT");
				}
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return "{\"header\":{\"code\":\"402\"}}";
	}

	/**
	 * Same steps as postCross, but the URL is built from dohUrl.
	 */
	private final static String postDoh(final HttpClient httpClient,
			final ApiRequest request) {
		final HttpPost post = new HttpPost(dohUrl + request.path);
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (request.params != null) {
			for (final String key : (Set<String>) request.params.keySet()) {
				params.add(new BasicNameValuePair(key,
						(String) request.params.get(key)));
			}
		}
		params.add(new BasicNameValuePair("param_uuid", AppBase.deviceInfo.getUuid()));
		// a single attempt; on failure wait before falling back to the error response
		for (int i = 0; i <= 0; i++) {
			try {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				final HttpResponse response = httpClient.execute(post);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					return EntityUtils.toString(response.getEntity(), "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				try {
					Log.e("ApiHttpClient UnsupportedEncodingException",
							e.getMessage());
				} catch (Throwable t) {
					Log.e("ApiHttpClient_1 UnsupportedEncodingException",
							" NULL POINT");
				}
			} catch (IOException e) {
				try {
					Log.e("ApiHttpClient IOException", e.getMessage());
				} catch (Throwable t) {
					Log.e("ApiHttpClient_1 IOException", " NULL POINT");
				}
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return "{\"header\":{\"code\":\"402\"}}";
	}

	public ApiListener listener;

	/**
	 * Non-null means callbacks run on this handler's thread; null means each result is delivered
	 * on a new thread of its own.
	 */
	public Handler handler;

	public ApiClient(final Handler handler) {
		super();
		this.handler = handler;
	}

	protected final void deliver(final ApiRequest request, final String response) {
		if (listener != null) {

		}
		// With no callback on the request, the response is dropped.
		if (request.callback != null) {
			request.callback.onResponse(response);
		}
		if (listener != null) {

		}
	}

	/**
	 * Starts a request's thread, handing it first to a ConnectErrorHandler callback, whose retry
	 * runs it again.
	 */
	private static void start(final Thread thread, final ResponseCallback callback) {
		// resend is set before start() so it is already in place when this thread's reply can
		// trigger a retry.
		if (callback instanceof ConnectErrorHandler) {
			((ConnectErrorHandler) callback).resend = thread;
		}
		thread.start();
	}

	public final void requestDoh(final String path, final HashMap params,
			final ResponseCallback callback) {
		final ApiRequest request = new ApiRequest(path, params, callback);
		request.cacheable = false;
		start(new DohRequestThread(this, request), callback);
	}

	protected final boolean executeCross(final HttpClient httpClient,
			final ApiRequest request) {
		String responseString;
		// Offline mode skips the network and, after 500 ms, delivers the same body that postCross
		// returns on failure.
		if (!GameConfig.online) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			responseString = "{\"header\":{\"code\":\"402\"}}";
		} else {
			responseString = postCross(httpClient, request);
		}
		if (GameConfig.debugMode) {
			Log.i("executeApiCall", request.path);
			Log.i("executeApiCall", responseString);
		}
		if (handler != null) {
			handler.post(new ResultDelivery(this, request, responseString));
		} else {
			new Thread(new ResultDelivery(this, request, responseString))
					.start();
		}
		// Always true, whatever the response was.
		return true;
	}

	public final void requestCross(final String path, final HashMap params,
			final ResponseCallback callback) {
		final ApiRequest request = new ApiRequest(path, params, callback);
		request.cacheable = false;
		start(new CrossRequestThread(this, request), callback);
	}

	protected final boolean executeDoh(final HttpClient httpClient,
			final ApiRequest request) {
		String responseString;
		if (!GameConfig.online) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			responseString = "{\"header\":{\"code\":\"402\"}}";
		} else {
			responseString = postDoh(httpClient, request);
		}
		if (GameConfig.debugMode) {
			Log.i("executeApiCall", request.path);
			Log.i("executeApiCall", responseString);
		}
		if (handler != null) {
			handler.post(new ResultDelivery(this, request, responseString));
		} else {
			new Thread(new ResultDelivery(this, request, responseString))
					.start();
		}
		return true;
	}
}
