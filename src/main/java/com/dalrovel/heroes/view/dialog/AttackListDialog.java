/*
 * Dialog that lists up to six attack targets in a fixed grid of AttackUserView slots, together
 * with the attack count and the regain time. The constructor builds the slots, shows the loading
 * view and starts a Timer that runs refreshTask every second after a one-second delay.
 * requestAttackList sends the request whose AttackListCallback feeds onAttackListLoaded. Parsed
 * targets live in GameConfig.attackTargets until onClose clears them, cancels the timer and
 * unregisters the dialog from MainActivity.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.AttackTarget;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.util.ResponseParser;
import com.dalrovel.heroes.view.AttackUserView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public final class AttackListDialog extends BaseDialog {
	
	TextView attackCountView;
	TextView regainTimeView;
	ImageView refreshButton;
	RelativeLayout userListLayout;
	Timer timer;
	/**
	 * When a request has raised this flag, onAttackListLoaded hides the global loading indicator
	 * once and resets the flag before handling the result.
	 */
	boolean requestPending = false;
	
	/**
	 * Fixed slots created once in addUserViews and reused for every response.
	 */
	AttackUserView[] userViews = new AttackUserView[6];	
	
	public AttackListDialog(Context context) {
		super(R.layout.dialog_attacklist_view, context);
		
		attackCountView = (TextView)findViewById(R.id.attcklist_attack_count);
		regainTimeView = (TextView)findViewById(R.id.attcklist_attack_regaintime);
		refreshButton = (ImageView)findViewById(R.id.refresh_btn);
		userListLayout = (RelativeLayout)findViewById(R.id.user_list_rlayout);
		
		showLoadingView();
		
		timer = new Timer();
		timer.schedule(refreshTask, 1000, 1000);
		refreshButton.setOnClickListener(new AttackListRefreshClickListener(this));
		addUserViews();
	}
	
	// Handles the attack list response delivered by AttackListCallback
	final void onAttackListLoaded(int code, JSONObject body){
		if(requestPending){
			MainActivity.instance.hideLoading();
			requestPending = false;
		}
		
		if(code == 200){
			if((GameConfig.attackTargets = ResponseParser.parseAttackTargets(body)) != null && GameConfig.attackTargets.size() != 0){
				int size = GameConfig.attackTargets.size();
				// At most six targets are shown. With fewer, the spare slots are made INVISIBLE
				// rather than removed, so the grid keeps its shape for the next response: for
				// example, 4 targets bind slots 0-3 and hide slots 4 and 5.
				if(size >= 6){
					for (int i = 0; i < 6; i++) {
						userViews[i].bindUser((AttackTarget) GameConfig.attackTargets.get(i));
						userViews[i].setVisibility(View.VISIBLE);
					}
				}
				else{
					for (int i = 0; i < size; i++) {
						userViews[i].bindUser((AttackTarget) GameConfig.attackTargets.get(i));
						userViews[i].setVisibility(View.VISIBLE);
					}
					for (; size < 6; size++) {
						userViews[size].setVisibility(View.INVISIBLE);
					}
				}
				
				// The grid replaces the loading or message view only when it is not already
				// attached.
				if(userListLayout.getParent() == null){
					contentContainer.removeAllViews();
					contentContainer.addView(userListLayout);
				}
			}
			else
				showMessage(R.string.no_data_attacklist);
		}
		else
			showMessage(R.string.common_error);
	}
	
	private void addUserViews() {
		int margin = DensityUtils.dpToPx(getContext(), 7);
		
		for (int i = 0; i < 6; i++) {
			AttackUserView userView = new AttackUserView(getContext());
			userView.setId(i + 1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			if(i % 2 == 0)
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			else
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			
			// Each slot sits below the slot two places earlier by id, giving two columns with even
			// slots on the left and odd slots on the right. For example, slot 2 (id 3) goes below
			// id 1, and slot 3 (id 4) goes below id 2.
			params.addRule(RelativeLayout.BELOW, i + 1 - 2);
			params.topMargin = margin;
			userViews[i] = userView;
			userListLayout.addView(userView, params);
		}
	}

	final TimerTask refreshTask = new AttackListRefreshTask(this);	
	
	final Runnable updateRunnable = new AttackListRefreshRunnable(this);
	
	final void requestAttackList(){
		GameApi.getInstance().getAttackPlayerList(new AttackListCallback(this));		
	}

	/**
	 * A cancelled Timer cannot be rescheduled, so once closed this dialog stops its periodic
	 * refreshTask for good.
	 */
	public final void onClose() {
		GameConfig.attackTargets = null;
		timer.cancel();
		timer = null;
		MainActivity.instance.attackListDialog = null;
	}

	public final void refreshContent() {		
		requestAttackList();
		updateCounts();
	}
	
	public final void updateCounts(){
		// Shows used count over maximum; for example, attackCount 3 and maxBattleCount 10 display
		// as 3/10.
		attackCountView.setText(GameConfig.attackCount + "/" + GameConfig.state.maxBattleCount);
		regainTimeView.setText(GameConfig.attackTimeText);
	}
}
