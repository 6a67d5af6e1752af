/*
 * Click handler for the message dialog's feedback button that opens a plain-text send intent
 * addressed for feedback.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Intent;
import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;

final class FeedbackClickListener extends SoundClickListener {
final MessageDialog dialog;

FeedbackClickListener(MessageDialog dialog) {
	this.dialog = dialog;
}

public final void onViewClicked(View v) {
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
    intent.setType("text/plain");  
    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });  
    // The subject joins the app name, the feedback label and the player's nickname, or the play id
    // when GameConfig.state has not been loaded yet.
    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
    		MainActivity.instance.getString(R.string.app_name) + " " + 
    		MainActivity.instance.getString(R.string.btn_feedback) + " " + 
    		(GameConfig.state != null? GameConfig.state.nickName : MainActivity.instance.getPlayId()));  
    MainActivity.instance.startActivity(intent);
}
}
