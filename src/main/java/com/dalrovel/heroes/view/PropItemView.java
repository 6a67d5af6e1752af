/*
 * Inflates one inventory tile that shows either an equipment card or a consumable record. bindProp
 * and bindPackage each set kind to 1 or 2 and fill the count text, icon and background.
 * PropItemClickListener reads kind on tap to pick which dialog to open and which stored object to
 * hand it. kind stays 0 until one of the bind calls runs.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.data.CardItem;

public final class PropItemView extends RelativeLayout {
  
	//////////
    // FIELDS
    //////////
	int kind;
	
	/**
	 * Only the field matching kind is read, so rebinding with the other type leaves the old object
	 * in place but unused.
	 */
	CardItem prop;
    PropRecord pkg;    
    
    ImageView icon;
    
    TextView countText; 
    
    
    public PropItemView(Context context) {
        super(context);
        
        Context ctx = getContext();
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.package_item_view, this, true);
        icon = (ImageView)findViewById(R.id.prop_img);
        countText = (TextView)findViewById(R.id.prop_count);
        icon.setOnClickListener(new PropItemClickListener(this));
    }
    
    
    /**
     * Shows the count and the consumable's icon.
     */
    public final void bindPackage(PropRecord promptData) {
        this.pkg = promptData;
        kind = 2;
        countText.setText(String.valueOf(promptData.count));
        icon.setImageResource(promptData.iconId);
        icon.setBackgroundResource(R.drawable.bkg_package_item);
    }
    
 
    public final void bindProp(CardItem p) {
        this.prop = p;
        kind = 1;
        countText.setText(String.valueOf(p.count));
        icon.setImageResource(p.iconId);
        // The equipment background follows the card's grade through CardItem.backgroundFor, while
        // consumables always get the package background.
        icon.setBackgroundResource(CardItem.backgroundFor(p.grade));
    }

}
