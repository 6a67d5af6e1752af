/*
 * Store cell for an item that is still locked. The constructor inflates the layout and finds the
 * views, and setProp fills the name, level label and icon from the item.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.ItemBase;

/**
 * 没有开启的物品视图
 *
 */
public final class LockedItemView extends RelativeLayout {
	TextView nameView;
	ImageView imageView;
	TextView levelView;
	ItemBase prop;
	
	public LockedItemView(Context context){
		super(context);
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.store_locked_item_view, this,true);
		nameView = (TextView)findViewById(R.id.prop_name);
		imageView = (ImageView)findViewById(R.id.prop_img);
		levelView = (TextView)findViewById(R.id.locked_level);
	}

	/**
	 * The constructor sets no item, so this must be called before the cell shows any item data.
	 */
	public void setProp(ItemBase prop) {
		this.prop = prop;
		nameView.setText(prop.itemName);
		// The level label is built from sortOrder; for example, sortOrder 5 shows "LV.5".
		levelView.setText("LV."+prop.sortOrder);
		imageView.setImageResource(prop.iconResId);
	}
	
}
