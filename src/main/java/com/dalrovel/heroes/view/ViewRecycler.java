package com.dalrovel.heroes.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Scrap views of an UponScrollView, kept by adapter position. A view taken out is no longer
 * held; clear drops the rest and removes them from the owner as detached children.
 */
final class ViewRecycler {
	final UponScrollView owner;
	/**
	 * Keyed by position. Putting a second view at a taken position replaces the first, which clear
	 * then never removes from the owner.
	 */
	private final SparseArray scrapViews = new SparseArray();

	ViewRecycler(UponScrollView owner) {
		this.owner = owner;
	}

	final void putScrapView(int position, View view) {
		scrapViews.put(position, view);
	}

	final View getScrapView(int position) {
		View view = (View) scrapViews.get(position);
		if (view != null) {
			scrapViews.delete(position);
		}
		return view;
	}

	final void clear() {
		// The loop deletes nothing itself; the single clear afterwards means no entry is skipped.
		for (int i = 0; i < scrapViews.size(); i++) {
			View view = (View) scrapViews.valueAt(i);
			if (view != null) {
				UponScrollView.removeDetachedChild(owner, view);
			}
		}
		scrapViews.clear();
	}
}
