/*
 * One row in the gem purchase list, built from a RateRecord. It inflates its layout, shows the
 * record's total as the gem count and its chance value with a "$" suffix as the price. The pay
 * button opens the payment method chooser for that record.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.RateRecord;

public final class GemItemView extends RelativeLayout
{
    public RateRecord		gem;

    public TextView			countText;

    public TextView			priceText;

    public Button			payButton;

    /**
     * The record is stored before inflation, and the pay listener reads it later from this public
     * field.
     */
    public GemItemView(Context context, RateRecord gem)
    {
        super(context);

        this.gem = gem;

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gem_item_view, this, true);

        countText = (TextView)findViewById(R.id.gem_count);
        // total is shown as a plain number, for example 120 displays as "120".
        countText.setText(String.valueOf(this.gem.total));
        priceText = (TextView)findViewById(R.id.gem_price);
        payButton = (Button)findViewById(R.id.pay_btn);
        // The price text is chance followed by "$", for example 0.99 displays as "0.99$".
        priceText.setText(this.gem.chance + "$");
        // One listener per row, bound to this row so it knows which record to pay for.
        payButton.setOnClickListener(new GemPayClickListener(this));
    }
}
