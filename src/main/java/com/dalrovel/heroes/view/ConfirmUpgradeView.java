/*
 * Full-screen modal that asks the player to upgrade. The constructor inflates the layout, wires
 * the yes button to UpgradeClickListener and adds the view to the window, so constructing it is
 * enough to show it. It swallows the back key and every touch that reaches it.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 升级确认视图
 *
 */
public final class ConfirmUpgradeView extends RelativeLayout {
	// 更新标志
	boolean active = true;
	TextView contentView;
	// 更新按钮
	Button yesButton;
	
	public ConfirmUpgradeView(Context context){
		super(context);
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.confirm_upgrade_game_view, this,true);
		// 确保对话框控件出于焦点中
		this.requestFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		yesButton = (Button)findViewById(R.id.yes_btn);
		yesButton.setOnClickListener(new UpgradeClickListener(this));
		contentView = (TextView)findViewById(R.id.content);
		// The view is added to the window last, after the focus settings and listener are in
		// place.
		ViewUtils.addToWindow(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back is consumed so that the prompt cannot be dismissed with it.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
		
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent msg){
		// Returning true consumes each touch, so views beneath the prompt cannot be clicked
		// through it.
		return true;
	}
}
