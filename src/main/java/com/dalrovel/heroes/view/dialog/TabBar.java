/*
 * Builds a row of TabButtons in the given layout and tracks which tab id is selected. The arrays
 * are read by index, so tabIds needs at least as many entries as tabTitles, and drawableIds needs
 * at least two. Every button gets the same two drawables. selectTab moves the highlight between
 * buttons, looking them up by id in tabViews.
 */
package com.dalrovel.heroes.view.dialog;

import android.widget.LinearLayout;

import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.TabButton;
import com.dalrovel.heroes.view.TabSelectListener;

import java.util.HashMap;

public final class TabBar {
    HashMap tabViews;
    public int selectedTab;

    public TabBar(int[] tabTitles, int[] tabIds, int initialTab, LinearLayout tabLayout, TabSelectListener listener, int[] drawableIds) {
        tabViews = new HashMap();
        selectedTab = initialTab;
        int margin = DensityUtils.dipToPx(tabLayout.getContext(), 2);
        for(int i = 0; i < tabTitles.length; i++)
        {
            TabButton tabButton = new TabButton(tabLayout.getContext(), tabTitles[i], tabIds[i], initialTab == tabIds[i], drawableIds[0], drawableIds[1]);
            tabButton.setListener(listener);
            if(i == 0)
            {
                tabLayout.addView(tabButton);
            }
            else
            {
                // -2 is LayoutParams.WRAP_CONTENT; the 2 dp left margin, converted to pixels,
                // spaces each button after the first from its neighbour.
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                layoutParams.leftMargin = margin;
                tabLayout.addView(tabButton, layoutParams);
            }
            tabViews.put(Integer.valueOf(tabIds[i]), tabButton);
        }
    }

    /**
     * Returns false and changes nothing when the tab is already selected. Both the current and
     * requested ids must be keys in tabViews, or the lookup returns null.
     */
    public final boolean selectTab(int tab) {
        if(selectedTab == tab)
        {
            return false;
        }
        ((TabButton)tabViews.get(Integer.valueOf(selectedTab))).deselect();
        ((TabButton)tabViews.get(Integer.valueOf(tab))).select();
        selectedTab = tab;
        return true;
    }
}
