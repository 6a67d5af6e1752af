package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Spinning progress indicator, centred in whatever container a dialog shows it in while its data
 * loads.
 */
public final class LoadingView extends FrameLayout {

	public LoadingView(Context context) {
		super(context);
		ProgressBar spinner = new ProgressBar(context);
		// Indeterminate, so it spins without needing a progress value.
		spinner.setIndeterminate(true);
		// Gravity.CENTER in the params centres the spinner at its natural size within this frame.
		addView(spinner, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}
}
