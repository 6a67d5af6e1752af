/*
 * One background thread per cross request: borrows an HttpClient from HttpClientPool, runs
 * ApiClient.executeCross, then gives the client back to the pool.
 */
package com.dalrovel.base;

import org.apache.http.client.HttpClient;

final class CrossRequestThread extends Thread {

	ApiRequest request;
	final ApiClient owner;

	CrossRequestThread(final ApiClient owner, final ApiRequest request) {
		super();
		this.owner = owner;
		this.request = request;
	}

	@Override
	public final void run() {
		final HttpClient httpClient = HttpClientPool.getInstance().acquire();
		owner.executeCross(httpClient, request);
		HttpClientPool.getInstance().release(httpClient);
	}
}
