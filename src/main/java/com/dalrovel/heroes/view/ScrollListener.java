package com.dalrovel.heroes.view;

/**
 * 滚动事件回调
 *
 */
public interface ScrollListener {
	// 滚动开始的事件
	public void onScrollStart();
	// 滚动完成的事件
	public void onScrollEnd();
	//滚动过程中的事件，用于判断视图中的组件是否显示
	public void onScrollChanged();
}
