package com.dalrovel.heroes.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels with the display density, rounding to the
 * nearest pixel; at density 2.0, 5dp gives 10px.
 */
public final class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds positive values. A negative value moves toward zero
		// instead, so -2.3dp at density 1 gives -1.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Widens the int to float and delegates.
	 */
	public static int dipToPx(Context context, int dip) {
		return dpToPx(context, dip);
	}
}
