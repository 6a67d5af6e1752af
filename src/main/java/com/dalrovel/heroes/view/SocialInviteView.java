/*
 * Inflates the invite form and shows the player's own id. From it the player can send an
 * add-friend request or open a share screen for several services. One InviteButtonListener is
 * attached to all six buttons. The package-visible static helpers below take the form as an
 * argument where they need its input or resources; the others start their activities through
 * MainActivity.instance. InviteCallback handles the add-friend reply and clears the input on
 * success.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class SocialInviteView extends RelativeLayout {
	
	//////////
   	// FIELDS
   	//////////
	TextView hostIdText;
	EditText friendIdInput;
	Button inviteButton;
	ImageView facebookButton;
	ImageView twitterButton;
	ImageView sinaButton;
	ImageView emailButton;
	ImageView textButton;
	
   	//////////////
   	// CONSTRUCTS
   	//////////////
	public SocialInviteView(Context ctx) {
		super(ctx);
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.social_invite_form_view, this, true);
		
		hostIdText = (TextView) findViewById(R.id.invite_host_uponid);
		friendIdInput = (EditText) findViewById(R.id.invite_friend_uponid);
		inviteButton  = (Button) findViewById(R.id.invite_btn);
		
		facebookButton = (ImageView) findViewById(R.id.invite_facebook_btn);
		twitterButton  = (ImageView) findViewById(R.id.invite_twitter_btn);
		sinaButton  = (ImageView) findViewById(R.id.invite_sina_btn);
		emailButton    = (ImageView) findViewById(R.id.invite_email_btn);
		textButton     = (ImageView) findViewById(R.id.invite_text_btn);
		
		final InviteButtonListener listener = new InviteButtonListener(this);
		
		inviteButton.setOnClickListener(listener);
		facebookButton.setOnClickListener(listener);
		twitterButton.setOnClickListener(listener);
		sinaButton.setOnClickListener(listener);
		emailButton.setOnClickListener(listener);
		textButton.setOnClickListener(listener);
		
		hostIdText.setText(GameConfig.state.playerId);
	}
	
	//////////
	// SHARE
	//////////
	static void shareOnFacebook() {
		// The download link is appended as it is to the share query; the Twitter and Sina links
		// below are built the same way.
		Uri uri = Uri.parse("http://www.facebook.com/sharer.php?u=" + AppConfig.downloadUrl + "&t=DutyOfHeroes");
		MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	static void sendInvite(SocialInviteView view) {
		// An input that is null, blank after trimming, or equal to the player's own id shows the
		// no-content toast; only other ids send the request.
		if (view.friendIdInput.getText() == null) {
			ViewUtils.showToast(R.string.tip_invite_nocontent, view.getContext());
		} else {
			// Trimming first means " abc " is sent as abc and an all-space entry counts as empty.
			String friendId = view.friendIdInput.getText().toString().trim();
			// inviting oneself is treated like an empty input
			if (friendId.equals(GameConfig.state.playerId)) {
				ViewUtils.showToast(R.string.tip_invite_nocontent, view.getContext());
			} else if (friendId.length() == 0) {
				ViewUtils.showToast(R.string.tip_invite_nocontent, view.getContext());
			} else {
				// Loading is shown here and hidden by InviteCallback on every reply path.
				MainActivity.instance.showLoading();
				GameApi.getInstance().addFriend(friendId, new InviteCallback(view));
			}
		}
	}
	
	static void shareOnTwitter() {
		Uri uri = Uri.parse("http://twitter.com/home?status=" + AppConfig.downloadUrl + " DutyOfHeroes");
		MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	static void shareByEmail(SocialInviteView view) {
		// setType clears the mailto: data set in the constructor, so the chooser offers any app
		// that accepts plain text. The subject is fixed.
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, " DutyOfHeroes Maplewood");
		// The body runs: first text, link, second text, download label, a space and the link
		// again, then a fixed closing line.
		String text = view.getResources().getString(R.string.share_email_1) + AppConfig.downloadUrl;
		text = text + view.getResources().getString(R.string.share_email_2);
		text = text + view.getResources().getString(R.string.share_email_download_url);
		text = text + " " + AppConfig.downloadUrl;
		intent.putExtra(Intent.EXTRA_TEXT, text + " Twitter: @maplewoodgames");
		// Email and SMS start through the form's context, while the other shares use
		// MainActivity.instance.
		view.getContext().startActivity(intent);
	}
	
	static void shareOnSina() {
		Uri uri = Uri.parse("http://v.t.sina.com.cn/share/share.php?title=DutyOfHeroes&url=" + AppConfig.downloadUrl);
		MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	static void shareBySms(SocialInviteView view) {
		// ACTION_SENDTO with an empty smsto: address opens a messaging app with the body filled in
		// and the recipient left to the user.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body",
				"DutyOfHeroes The very first avatar fight social game is now out on the Android! " + AppConfig.downloadUrl);
		view.getContext().startActivity(intent);
	}
	
}
