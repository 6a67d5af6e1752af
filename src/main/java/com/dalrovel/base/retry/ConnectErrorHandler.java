package com.dalrovel.base.retry;

import android.content.Context;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.NetworkChecker;
import com.dalrovel.heroes.view.ConfirmYesNoView;

import org.apache.http.HttpStatus;

public abstract class ConnectErrorHandler extends BaseApiRequestDelegate {

	private Context context;

	/**
	 * One shared instance, so every retry posted by the listeners reruns retryWhenOnline on this
	 * handler.
	 */
	Runnable retryTask = new RetryRunnable(this);

	/** The request's thread, which ApiClient hands in; a retry runs it again on a new thread. */
	public Runnable resend;

	public ConnectErrorHandler(Context context) {
		super();
		this.context = context;
	}

	public abstract void onConnected();

	public final void retryWhenOnline() {
		// The dialog opens again while no network is found; with a network the request is sent
		// again, and its reply comes back to handleResponse.
		if (!NetworkChecker.isNetworkAvailable(context)) {
			new ConfirmYesNoView(context,
					R.string.confirm_connect_server_error, R.string.btn_sure, 0,
					new OfflineRetryListener(this));
		} else {
			new Thread(resend).start();
		}
	}

	@Override
	public final void handleResponse() {
		// Any non-200 code counts as failure and opens the retry dialog.
		if (this.code != HttpStatus.SC_OK) {
			new ConfirmYesNoView(context,
					R.string.confirm_connect_server_error,
					R.string.btn_sure, 0, new ServerErrorRetryListener(this));
		} else {
			onConnected();
		}
	}

}
