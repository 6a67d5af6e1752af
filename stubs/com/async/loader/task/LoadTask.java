/*
 * Plain stand-in for the async loader library's LoadTask (com.async.loader.task), which no registry
 * serves. It is a background task whose cancel() cancels it.
 */
package com.async.loader.task;

import android.os.AsyncTask;

public abstract class LoadTask extends AsyncTask {

	/** Cancels the task, interrupting it if it is running. */
	public void cancel() {
		cancel(true);
	}
}
