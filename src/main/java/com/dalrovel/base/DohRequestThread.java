/*
 * One background thread per doh request: borrows an HttpClient from HttpClientPool, runs
 * ApiClient.executeDoh, then returns it to the pool.
 */
package com.dalrovel.base;

import org.apache.http.client.HttpClient;

final class DohRequestThread extends Thread {

	ApiRequest request;
	final ApiClient owner;

	DohRequestThread(final ApiClient owner, final ApiRequest request) {
		super();
		this.owner = owner;
		this.request = request;
	}

	public final void run() {
		final HttpClient httpClient = HttpClientPool.getInstance().acquire();
		owner.executeDoh(httpClient, request);
		HttpClientPool.getInstance().release(httpClient);
	}
}
