/*
 * Panel listing the local player's servants in a paged scroll view and showing three buff values
 * from GameConfig.state. The constructor inflates the layout, builds the scroll view around the
 * given previous and next buttons and places it in listContainer. refresh loads
 * GameConfig.servantList through a new PagedAdapter and sets the buff texts. showNext and
 * showPrevious page the list.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.PagedAdapter;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * 自己角色面板 ----->  我的宿主面板
 */
public final class ServantStatsView extends RelativeLayout {

    public FrameLayout listContainer;
    public UponScrollView scrollView;
    TextView hpPercent;
    TextView atkPercent;
    TextView defPercent;

    public ServantStatsView(ImageView prevButton, ImageView nextButton) {

        // The context comes from nextButton because the constructor takes no Context, so
        // nextButton must not be null.
        super(nextButton.getContext());
        final LayoutInflater li = (LayoutInflater) nextButton
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.stats_myservant_view, this, true);

        this.listContainer = (FrameLayout) this.findViewById(R.id.scroll_view_list);
        this.scrollView = ViewUtils.createScrollView(prevButton, nextButton);
        this.listContainer.addView(this.scrollView);

        this.hpPercent = (TextView) this.findViewById(R.id.hp_percent);
        this.atkPercent = (TextView) this.findViewById(R.id.atk_percent);
        this.defPercent = (TextView) this.findViewById(R.id.def_percent);
    }

    /**
     * A new adapter is built on each call, so the latest GameConfig.servantList is always shown.
     */
    public final void refresh() {
        PagedAdapter pagedAdapter = new PagedAdapter(GameConfig.servantList);
        this.scrollView.setAdapter(pagedAdapter);

        this.hpPercent.setText(GameConfig.state.slaveHpBuff);
        this.atkPercent.setText(GameConfig.state.slaveAtkBuff);
        this.defPercent.setText(GameConfig.state.slaveDefBuff);
    }

    /**
     * Moves the list on by one page.
     */
    public final void showNext() {
        this.scrollView.scrollNext();
    }

    /**
     * Moves the list back by one page.
     */
    public final void showPrevious() {
        this.scrollView.scrollPrevious();
    }
}
