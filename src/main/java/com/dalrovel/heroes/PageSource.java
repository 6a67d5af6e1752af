package com.dalrovel.heroes;

/**
 * Supplies the view class of the pages and the number of pages.
 */
public interface PageSource {

	/**
	 * A single class serves every page, so all pages share one view type.
	 */
	Class getPageClass();

	int getPageCount();
}
