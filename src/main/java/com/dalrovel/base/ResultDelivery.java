/*
 * Holds one request and its response string so ApiClient.deliver can run later on the handler's
 * thread or a new thread.
 */
package com.dalrovel.base;

final class ResultDelivery implements Runnable {

	String response;
	ApiRequest request;
	final ApiClient owner;

	ResultDelivery(final ApiClient owner, final ApiRequest request,
			final String response) {
		this.owner = owner;
		this.request = request;
		this.response = response;
	}

	public final void run() {
		owner.deliver(request, response);
	}
}
