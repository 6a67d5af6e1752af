/*
 * Inflates one attack-list row, keeps its avatar, name, servant-count, level and attack views, and
 * fills them from an AttackTarget in bindUser. The constructor must run first, since bindUser
 * writes into the views it looks up.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.AttackTarget;

/**
 * One target row of the attack list.
 */
public final class AttackUserView extends RelativeLayout {
	
	///////////
	// CONTEXT
	///////////
	AttackTarget user;

	ImageView avatar;
	TextView nameText;
	TextView servantText;
	TextView levelText;
	TextView attackText;
	ImageView bkgButton;
   	
	//////////////
   	// CONSTRUCTS
   	//////////////
	public AttackUserView(Context ctx) {
		super(ctx);
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.attack_user_view_new, this, true);
		bkgButton = (ImageView) findViewById(R.id.attckuser_btn_bkg);
		// The background image is the row's only tap target, and its listener is handed the whole
		// row.
		bkgButton.setOnClickListener(new AttackButtonListener(this));
		avatar = (ImageView) findViewById(R.id.attckuser_avatar);
		nameText   = (TextView) findViewById(R.id.attckuser_name);
		servantText = (TextView) findViewById(R.id.attckuser_servant);
		levelText  = (TextView) findViewById(R.id.attckuser_level);
		attackText = (TextView) findViewById(R.id.attckuser_atk);
	}
	
  	//////////
  	// LOGIC
  	//////////
	public final void bindUser(AttackTarget obj) {
		// user stays null until the first call and is replaced on each rebind.
		this.user = obj;
		nameText.setText(obj.nickName);
		// String.valueOf is needed because setText with a bare int is read as a string resource
		// id.
		servantText.setText(String.valueOf(obj.servantCount));
		levelText.setText(String.valueOf(obj.level));
		attackText.setText(String.valueOf(obj.attack));
		// avatarId is used directly as a drawable resource id.
		avatar.setImageResource(obj.avatarId);
	}

}
