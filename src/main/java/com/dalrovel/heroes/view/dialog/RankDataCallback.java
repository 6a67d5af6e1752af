/*
 * Handles one leaderboard reply for RankDialog. rankType is the tab id (1 wins, 2 attack, 3
 * defense, 4 win streak) and picks which GameConfig list receives the parsed ranks. A non-200 or
 * empty result shows the no-rank message. Otherwise the list goes into the dialog's shared
 * ItemAdapter, created on first use, and the ListView is put into the content area if it is not
 * attached.
 */
package com.dalrovel.heroes.view.dialog;

import com.dalrovel.base.BaseApiRequestDelegate;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.ItemAdapter;
import com.dalrovel.heroes.util.ResponseParser;

/**
 * 排行请求回调
 * 
 */
final class RankDataCallback extends BaseApiRequestDelegate {

    final RankDialog owner;

    /**
     * Tab id the request was made for. Only 1 to 4 store anything; any other value skips the
     * switch and only attaches the list.
     */
    private final int rankType;

    RankDataCallback(RankDialog dialog, int type) {
        owner = dialog;
        rankType = type;
    }

    @Override
    public final void handleResponse() {
        if (code != 200) {
            owner.showMessage(R.string.no_data_rank); // 显示无排行信息
        } else {
            switch (rankType) {
            case 1: // 显示胜利榜
                // The parsed list is stored even when empty. RankDialog.onTabSelected then sees it
                // as non-null and shows the empty list instead of requesting again.
                GameConfig.rankWin = ResponseParser.parseRanks(body);
                if (GameConfig.rankWin == null
                        || GameConfig.rankWin.size() == 0) {
                    owner.showMessage(R.string.no_data_rank);
                    // Returning here skips attaching rankList, so the message stays visible.
                    return;
                }
                // One ItemAdapter serves all four tabs: the first successful reply creates it and
                // attaches it to rankList, and later replies only replace its items.
                if (owner.rankAdapter == null) {
                    owner.rankAdapter =
                            new ItemAdapter(GameConfig.rankWin);
                    owner.rankList.setAdapter(owner.rankAdapter);
                } else {
                    owner.rankAdapter.setItems(GameConfig.rankWin);
                }
                break;
            case 2: // 显示攻击榜
                GameConfig.rankAttack = ResponseParser.parseRanks(body);
                if (GameConfig.rankAttack == null
                        || GameConfig.rankAttack.size() == 0) {
                    owner.showMessage(R.string.no_data_rank);
                    return;
                }
                if (owner.rankAdapter == null) {
                    owner.rankAdapter =
                            new ItemAdapter(GameConfig.rankAttack);
                    owner.rankList.setAdapter(owner.rankAdapter);
                } else {
                    owner.rankAdapter.setItems(GameConfig.rankAttack);
                }
                break;
            case 3: // 显示防御榜
                GameConfig.rankDefense = ResponseParser.parseRanks(body);
                if (GameConfig.rankDefense == null
                        || GameConfig.rankDefense.size() == 0) {
                    owner.showMessage(R.string.no_data_rank);
                    return;
                }
                if (owner.rankAdapter == null) {
                    owner.rankAdapter =
                            new ItemAdapter(GameConfig.rankDefense);
                    owner.rankList.setAdapter(owner.rankAdapter);
                } else {
                    owner.rankAdapter.setItems(GameConfig.rankDefense);
                }
                break;
            case 4: // 显示连胜榜
                GameConfig.rankWinStreak = ResponseParser.parseRanks(body);
                if (GameConfig.rankWinStreak == null
                        || GameConfig.rankWinStreak.size() == 0) {
                    owner.showMessage(R.string.no_data_rank);
                    return;
                }
                if (owner.rankAdapter == null) {
                    owner.rankAdapter =
                            new ItemAdapter(GameConfig.rankWinStreak);
                    owner.rankList.setAdapter(owner.rankAdapter);
                } else {
                    owner.rankAdapter.setItems(GameConfig.rankWinStreak);
                }
                break;
            }
            // rankList is only added when it has no parent, because adding a view that already has
            // one throws IllegalStateException.
            if (owner.rankList.getParent() == null) {
                owner.contentContainer.removeAllViews();
                owner.contentContainer.addView(owner.rankList);
            }
        }
    }

}
