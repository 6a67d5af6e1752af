/*
 * Inflates one servant slot and draws it from a UserRecord, both at construction and in
 * setServant, through refresh. A null servant shows the empty-slot image with taps disabled and no
 * name or level. Otherwise the avatar is looked up through AvatarResources.showIconFor and the
 * name and level are shown, and a tap goes to ServantClickListener, which opens that servant's
 * stats.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.UserRecord;
import com.dalrovel.heroes.store.AvatarResources;

public final class ServantItemView extends RelativeLayout {
	
	//////////
   	// FIELDS
   	//////////
	public UserRecord servant;
	
	public TextView nameText;
	public TextView levelText;
	public ImageView avatarButton;
	
   	//////////////
   	// CONSTRUCTS
   	//////////////
	public ServantItemView(Context ctx, UserRecord servant) {
		super(ctx);
		this.servant = servant;
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		inflater.inflate(R.layout.servants_item_view, this, true);
		nameText = (TextView) findViewById(R.id.user_name);
		levelText  = (TextView) findViewById(R.id.user_lv);
		avatarButton = (ImageView) findViewById(R.id.btn_bkg);
		avatarButton.setOnClickListener(new ServantClickListener(this));
		
		refresh();
	}
	
  	//////////
  	// LOGIC
  	//////////
	private void refresh() {
		if (servant == null) {
			avatarButton.setImageResource(R.drawable.bkg_servant_nobody);
			// Turning clickable off keeps ServantClickListener from reading fields of a null
			// servant.
			avatarButton.setClickable(false);
			nameText.setVisibility(View.GONE);
			levelText.setVisibility(View.GONE);
		} else {
			int avatarId = AvatarResources.showIconFor(servant.avatarId);
			avatarButton.setImageResource(avatarId);
			avatarButton.setClickable(true);
			// --
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(servant.nickName);
			// --
			levelText.setVisibility(View.VISIBLE);
			// Level is shown with an LV. prefix, e.g. level 8 as LV.8.
			levelText.setText("LV."+servant.level);
		}
	}
	
   	//////////
  	// ACCESS
  	//////////
	public final void setServant(UserRecord servant) {
		this.servant = servant;
		refresh();
	}

}
