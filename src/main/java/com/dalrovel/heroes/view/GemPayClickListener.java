/*
 * Opens the payment method chooser for the record of the gem row that was tapped.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;

final class GemPayClickListener extends SoundClickListener
{
    final GemItemView	itemView;

    GemPayClickListener(GemItemView itemView)
    {
        this.itemView = itemView;
    }

    /**
     * The chooser is built from the row's context and record; no reference to it is kept here.
     */
    @Override
    public void onViewClicked(View v)
    {
        new ChoosePayMethodView(this.itemView.getContext(), this.itemView.gem);
    }
}
