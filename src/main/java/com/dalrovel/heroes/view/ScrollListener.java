package com.dalrovel.heroes.view;

/**
 * Told which part of the list the scroll view shows, so the page arrows can be shown or hidden.
 */
public interface ScrollListener {
	// The last page is shown.
	public void onLastPage();
	// A page between the first and the last is shown.
	public void onMiddlePage();
	// The first page is shown (also when there is only one).
	public void onFirstPage();
}
