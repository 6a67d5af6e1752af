/*
 * Handles the reply to SocialInviteView's add-friend request. Only code 200 with a body status of
 * 0 counts as success, which shows the invite toast and clears the friend-id box. A non-zero
 * status or any other code shows the generic error toast.
 */
package com.dalrovel.heroes.view;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class InviteCallback extends BaseApiRequestDelegate {
	
	///////////
   	// CONTEXT
   	///////////
	final SocialInviteView owner;
	
  	//////////////
   	// CONSTRUCTS
   	//////////////
	InviteCallback(SocialInviteView owner) {
		super();
		this.owner = owner;
	}
	
	///////////
	// HANDLES
	///////////
	@Override
	public final void handleResponse() {
		if (code == 200) {
			
			if (body.optInt("status") == 0) {
				ViewUtils.showToast(R.string.tip_invite_suc, owner.getContext());
				owner.friendIdInput.setText("");
			}else{
				ViewUtils.showToast(R.string.common_error, owner.getContext());
			}
			
		} else {
			ViewUtils.showToast(R.string.common_error, owner.getContext());
		}
		// The loading indicator is hidden last, on every path.
		MainActivity.instance.hideLoading();
	}

}
