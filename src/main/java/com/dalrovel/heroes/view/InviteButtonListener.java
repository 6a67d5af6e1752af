/*
 * One click handler shared by the invite panel's buttons. It dispatches on the clicked view's id
 * to the matching static SocialInviteView action and passes the owning view to the actions that
 * take it. A click from any other id does nothing.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.R;

final class InviteButtonListener extends SoundClickListener {
	final SocialInviteView owner;
	
	InviteButtonListener(SocialInviteView dialog){
		owner = dialog;
	}

	@Override
	public void onViewClicked(View v) {
		switch(v.getId()){
		case R.id.invite_btn:
			SocialInviteView.sendInvite(owner);
			break;
			
		case R.id.invite_facebook_btn:
			SocialInviteView.shareOnFacebook();
			break;
			
		case R.id.invite_twitter_btn:
			SocialInviteView.shareOnTwitter();
			break;
			
			
		case R.id.invite_sina_btn:
			SocialInviteView.shareOnSina();
			break;
			
		case R.id.invite_email_btn:
			SocialInviteView.shareByEmail(owner);
			break;
			
		case R.id.invite_text_btn:
			SocialInviteView.shareBySms(owner);
			break;
		}
	}
	
	
}
