/*
 * Text tab with separate selected and unselected backgrounds. select and deselect keep the flag
 * and the background in step, and a TabClickListener reports clicks on an unselected tab to the
 * listener set through setListener.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 导航按钮
 *
 */
public final class TabButton extends TextView {
	/**
	 * Shared by every tab button and loaded from the asset only when the first tab is constructed.
	 */
	public static Typeface typeface;
	
	// 这是按钮的唯一值
	public int itemId = 0;
	// 按钮被选中时的背景
	public int selectedBackground = 0;
	// 按钮未被选中时的背景
	public int unselectedBackground = 0;
	// 按钮的选中状态
	public boolean selected = false;
	// 按钮的事件回调
	public TabSelectListener listener = null;
	
	
	public TabButton(Context context, int textRes, int itemId, boolean selected, int selectedBackgroundRes, int unselectedBackgroundRes){
		super(context);
		this.setText(getResources().getString(textRes));
		this.selected = selected;
		this.itemId = itemId;
		// The tab's item id also serves as its view id.
		this.setId(itemId);
		this.selectedBackground = selectedBackgroundRes;
		this.unselectedBackground = unselectedBackgroundRes;
		
		this.setTextColor(Color.parseColor("#583F26"));
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		// 文本内容居中
		this.setGravity(Gravity.CENTER);
		
		
		if (typeface == null){
			typeface = Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf");
		}
		
		this.setTypeface(typeface,Typeface.BOLD);
		
		// The starting background comes from select or deselect, so a new tab already shows its
		// state.
		if (selected){
			this.select();
		}else{
			this.deselect();
		}
		
		this.setOnClickListener(new TabClickListener(this));
	}
	
	public void select(){
		selected = true;
		this.setBackgroundResource(selectedBackground);
	}
	
	public void setListener(TabSelectListener l){
		listener = l;
	}
	
	public void deselect(){
		selected = false;
		this.setBackgroundResource(unselectedBackground);
	}
}
