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
	 * One shared instance, so every retry posted by the listeners reruns showRetryDialog on this
	 * handler.
	 */
	Runnable retryTask = new RetryRunnable(this);

	public ConnectErrorHandler(Context context) {
		super();
		this.context = context;
	}

	public abstract void onConnected();

	public final void showRetryDialog() {
		// The dialog opens only when no network is found; with a network nothing is shown and no
		// retry is scheduled.
		if (!NetworkChecker.isNetworkAvailable(context)) {
			new ConfirmYesNoView(context,
					R.string.confirm_connect_server_error, R.string.btn_sure, 0,
					new RetryCancelListener(this));
		}
	}

	@Override
	public final void handleResponse() {
		// Any non-200 code counts as failure, but the dialog appears only if the network is down.
		if (this.code != HttpStatus.SC_OK) {
			if (!NetworkChecker.isNetworkAvailable(context)) {

				new ConfirmYesNoView(context,
						R.string.confirm_connect_server_error,
						R.string.btn_sure, 0, new RetryConfirmListener(this));
			}
		} else {
			onConnected();
		}
	}

}
