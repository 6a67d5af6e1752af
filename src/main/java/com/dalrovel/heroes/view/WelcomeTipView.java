/*
 * First-run guide panel built on BaseDialogView with its own layout. Its OK button gets a
 * DismissClickListener for this view.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.widget.Button;

import com.dalrovel.heroes.R;

/**
 * 新手引导信息窗口
 *
 */
public final class WelcomeTipView extends BaseDialogView {
	/**
	 * Field initializers run after the super constructor, so this lookup happens after
	 * BaseDialogView's constructor has handled the layout id.
	 */
	Button okButton = (Button)findViewById(R.id.guide_ok_btn);
	
	public WelcomeTipView(Context context){
		super(R.layout.guide_welcome_tip_view, context);
		okButton.setOnClickListener(new DismissClickListener(this));
	}

}
