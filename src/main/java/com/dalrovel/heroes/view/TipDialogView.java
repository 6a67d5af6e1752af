/*
 * Simple tip panel whose text comes from a string resource. The constructor inflates the layout
 * and sets the text, and setContent replaces that text later. The panel does not add itself to the
 * window.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;

/**
 * 提示框视图
 *
 */
public final class TipDialogView extends RelativeLayout {
	TextView contentView;
	
	public TipDialogView(Context context, int contentRes){
		super(context);
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.tip_dialog_view, this,true);
		contentView = (TextView)findViewById(R.id.tip_content);
		contentView.setText(contentRes);
	}
	
	/*
	 * 指定提示内容
	 */
	public void setContent(int contentRes){
		contentView.setText(contentRes);
	}
}
