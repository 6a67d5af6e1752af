/*
 * Callback that EventView.close() runs after the event view has been removed from its parent.
 */
package com.dalrovel.heroes.view;

public abstract interface EventCloseListener
{
    /**
     * Runs after removal, so the view is already off screen when this is called.
     */
    public abstract void onClose();
}
