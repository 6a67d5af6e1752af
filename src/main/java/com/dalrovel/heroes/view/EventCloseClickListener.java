/*
 * Closes its EventView when the view's close button is clicked.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;

final class EventCloseClickListener extends SoundClickListener
{
    final EventView	eventView;

    EventCloseClickListener(EventView eventView)
    {
        this.eventView = eventView;
    }

    /**
     * close() removes the view and then notifies the view's EventCloseListener, if one is set.
     */
    @Override
    public void onViewClicked(View v)
    {
        this.eventView.close();
    }
}
