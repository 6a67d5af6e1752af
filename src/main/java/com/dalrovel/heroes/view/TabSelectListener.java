/*
 * Receives a tab's itemId when an unselected tab is clicked.
 */
package com.dalrovel.heroes.view;

public interface TabSelectListener {
	public void onTabSelected(int itemId);
}
