/*
 * Inflates the row shown for a servant slot that is still locked and wires its buy button to
 * BuyServantListener. The button shows the unlock price and a text field shows the unlock level.
 * Both values are read from GameConfig once, in the constructor, so a later change to them does
 * not show until a new view is made.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;

public final class LockedServantView extends RelativeLayout {
	
	///////////
   	// FIELDS
   	///////////
	Button buyButton;
	
	TextView lockLevelText;
	
   	//////////////
   	// CONSTRUCTS
   	//////////////
	public LockedServantView(Context ctx) {
		super(ctx);
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.servants_item_locked_view, this, true);
	
		buyButton = (Button) findViewById(R.id.buy_btn);
		
		lockLevelText = (TextView) findViewById(R.id.servant_item_locklevel);
		
		buyButton.setOnClickListener(new BuyServantListener(this));
		
		buyButton.setText(String.valueOf(GameConfig.servantSlotPrice));
		lockLevelText.setText(String.valueOf(GameConfig.servantUnlockLevel));
	}
	
}
