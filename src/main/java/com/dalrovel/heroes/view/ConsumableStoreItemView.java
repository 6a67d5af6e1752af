/*
 * Store row for one consumable. The constructor inflates the row, finds its views, attaches
 * ConsumableBuyListener to the buy image and fills the row from the item. setConsumable swaps the
 * item and fills the row again, so one row can be reused for another item.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.ConsumableItem;

public final class ConsumableStoreItemView extends RelativeLayout {
	TextView nameView;
	TextView infoView;
	ImageView imageView;
	TextView priceView;
	ImageView buyButton;
	ConsumableItem consumable;
	
	public ConsumableStoreItemView(Context context, ConsumableItem item){
		super(context);
		consumable = item;
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.store_consumable_item_view, this,true);
		nameView = (TextView)findViewById(R.id.consumable_name);
		infoView = (TextView)findViewById(R.id.consumable_info);
		imageView = (ImageView)findViewById(R.id.consumable_img);
		priceView = (TextView)findViewById(R.id.prop_price);
		buyButton = (ImageView)findViewById(R.id.prop_buy_btn);
		// The listener reads the item through this view at click time, so after setConsumable a
		// click buys the new item.
		buyButton.setOnClickListener(new ConsumableBuyListener(this));
		refresh();
	}

	private void refresh() {
		nameView.setText(consumable.itemName);
		// The description is parsed as HTML, so markup inside it is rendered rather than shown as
		// text.
		infoView.setText(Html.fromHtml(consumable.description));
		imageView.setImageResource(consumable.iconResId);
		priceView.setText(String.valueOf(consumable.price));
	}

	public void setConsumable(ConsumableItem c) {
		this.consumable = c;
		refresh();
	}

}
