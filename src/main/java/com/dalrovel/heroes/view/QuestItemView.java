/*
 * Inflates one quest row and draws it from a QuestData in bindQuest: the icon follows category and
 * the visible controls follow missionStatus, with updateButtons choosing by type once a quest is
 * ongoing. Three listeners share the row and read quest on tap: the action button goes to
 * QuestButtonListener, skip to QuickFinishListener and free to FreeQuestListener. performAction
 * runs the in-game step for name-change and comment quests. bindQuest must run before any tap or
 * updateButtons call, since both read quest.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.QuestData;

public final class QuestItemView extends RelativeLayout {
	
	//////////
	// FIELDS
	//////////
	static String TAG = "QuestItemView";
	
	ImageView typeIcon;
	TextView titleText;
	TextView descText;
	TextView expText;
	
	TextView progressText;
	Button actionButton;
	Button finishButton;
	ImageView freeButton;
	
	/**
	 * Set by bindQuest; QuestActionCallback also changes its missionStatus in place.
	 */
	public QuestData quest;
	
	//////////////
	// CONSTRUCT
	//////////////
	public QuestItemView(Context ctx) {
		super(ctx);
		Context context = getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quests_item_view, this, true);
		typeIcon = (ImageView) findViewById(R.id.quest_type_img);
		titleText = (TextView) findViewById(R.id.quest_title);
		descText  = (TextView) findViewById(R.id.quest_desc);
		expText   = (TextView) findViewById(R.id.quest_exp_value);
		
		progressText = (TextView) findViewById(R.id.quest_progress_info);
		actionButton = (Button) findViewById(R.id.quest_btn);
		finishButton = (Button) findViewById(R.id.quick_finish);
		freeButton   = (ImageView) findViewById(R.id.free_btn);
		
		freeButton.setOnClickListener(new FreeQuestListener(this));
		
		setClickable(false);
		final QuestButtonListener actionListener = new QuestButtonListener(this);
		actionButton.setOnClickListener(actionListener);
		finishButton.setOnClickListener(new QuickFinishListener(this));
	}
	
	/////////
   	// LOGIC
   	/////////
   	final void updateButtons() {
   		// Reached for ongoing quests from bindQuest and from QuestActionCallback after a start.
   		// Types 7 and 119 show only the action button, whose tap then runs performAction through
   		// QuestButtonListener's status-2 branch.
   		if ( quest.type == 7 ) {// name change
   			actionButton.setText(R.string.btn_changename);
   			actionButton.setVisibility(View.VISIBLE);
   			
   			progressText.setVisibility(View.GONE);
   			finishButton.setVisibility(View.GONE);
   			freeButton.setVisibility(View.GONE);
		} else if( quest.type == 119 ) {// comment on the game in the market
			actionButton.setText(R.string.btn_commentgame);
   			actionButton.setVisibility(View.VISIBLE);
   			
   			progressText.setVisibility(View.GONE);
   			finishButton.setVisibility(View.GONE);
   			freeButton.setVisibility(View.GONE);
		} else if ( quest.type == 131 ) {
			freeButton.setVisibility(View.VISIBLE);
			
			progressText.setVisibility(View.VISIBLE);
			
			finishButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.GONE);
			
			// Progress reads current/max, e.g. 3/10 for progressCurr 3 and missionMax 10; a max of
			// 0 or below shows N/A.
			if ( quest.missionMax > 0) {
	   			progressText.setText(quest.progressCurr + "/" + quest.missionMax);
	   		} else {
	   			progressText.setText("N/A");
	   		}
		} else {
   			freeButton.setVisibility(View.GONE);
   			progressText.setVisibility(View.VISIBLE);
   			// A skipPrice of 0 hides the skip button; otherwise the label is the skip string, two
   			// spaces and the price, so a price of 5 ends in "  5".
   			if (quest.skipPrice == 0) {
   	   			finishButton.setVisibility(View.GONE);
			} else {
				finishButton.setVisibility(View.VISIBLE);
				finishButton.setText(getContext().getResources().getString(R.string.skip) + "  " + quest.skipPrice);
			}
   			actionButton.setVisibility(View.GONE);
   			
   			if ( quest.missionMax > 0) {
	   			progressText.setText(quest.progressCurr + "/" + quest.missionMax);
	   		} else {
	   			progressText.setText("N/A");
	   		}
		} 
   	}
	
	/**
	 * Runs the in-game action for an ongoing quest of type 7 or 119, then always hides questsDialog.
	 */
	public final void performAction() {
		if ( quest.type == 7 ) {
			MainActivity.instance.showChangeNameDialog();
		} else if(quest.type == 119){
			String uri = "";
			// The market link uses this app's package name; any Throwable while building or
			// starting it falls back to AppConfig.commentGameUrl.
			try {
				uri = "market://details?id=" + MainActivity.instance.getPackageName();
				Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
				MainActivity.instance.startActivity(intent);
			} catch (Throwable e) {
				uri = AppConfig.commentGameUrl;
				MainActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)));
			}
			GameApi.getInstance().getCommentGame(new CommentGameCallback(this, getContext()));
		}
		MainActivity.instance.questsDialog.dismiss();
	}
	
	public final void bindQuest(QuestData quest) {
		this.quest = quest;
		
		// Categories 2 and 3 have their own icons; any other value gets the common one.
		switch (this.quest.category) {
		case 2: typeIcon.setImageResource(R.drawable.icn_quests_rand); break;
		case 3: typeIcon.setImageResource(R.drawable.icn_quests_daily); break;
		default: typeIcon.setImageResource(R.drawable.icn_quests_common); break;
		}

		// Only statuses 1, 2 and 3 set the controls; any other value leaves them as the layout or
		// an earlier bindQuest call left them.
		switch (this.quest.missionStatus) {
		case 1:
			actionButton.setText(R.string.btn_accept);
			actionButton.setVisibility(View.VISIBLE);

			progressText.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
			freeButton.setVisibility(View.GONE);
			break;
		case 2:  // ongoing
			updateButtons();
			break;
		case 3:  // finished
			actionButton.setText(R.string.btn_finish);

			progressText.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
			freeButton.setVisibility(View.GONE);

			actionButton.setVisibility(View.VISIBLE);
			break;
		}
		titleText.setText(this.quest.title);
		descText.setText(this.quest.description);
		expText.setText(String.valueOf(this.quest.expValue));
	}
}
