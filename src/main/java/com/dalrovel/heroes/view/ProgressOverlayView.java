/*
 * A RelativeLayout that can hold a LoadTask and cancel it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.async.loader.task.LoadTask;

public final class ProgressOverlayView extends RelativeLayout
{
	private LoadTask								loader;

    /**
     * Does nothing while loader is null.
     */
    public void cancel()
    {
        if(loader!=null)
            loader.cancel();
    }

    /**
     * The constructor is protected, so code outside the package and its subclasses cannot build it
     * directly.
     */
    protected ProgressOverlayView(Context context)
    {
        super(context);
    }
}
