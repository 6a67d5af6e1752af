/*
 * Shows the player's package: the attack, defense and HP totals, the three equipped-gear slots,
 * and a six-column grid of owned cards followed by props, padded with question-mark cells up to
 * 24. The constructor wires slot taps to PackageClickListener, sizes the grid from the screen
 * density, shows the loading view and requests the data. PackageDataCallback then calls
 * refreshPackage, which reads GameConfig.state and the static CardInventory lists and maps.
 * Closing clears CardInventory and asks MainActivity to refresh its HUD and badges, so the
 * inventory data is only used while this dialog is open.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.CardItem;
import com.dalrovel.heroes.data.PropRecord;
import com.dalrovel.heroes.store.CardInventory;
import com.dalrovel.heroes.view.PropItemView;

/**
 * 背包界面
 * 
 */
public final class PackageDialog extends BaseDialog {

    // 显示背包
    public RelativeLayout propList = (RelativeLayout)findViewById(R.id.prop_list);

    /**
     * Field initializers like this run after super(...) in the constructor returns, so these
     * lookups depend on BaseDialog having put the package layout in place by then.
     */
    TextView attackValue = (TextView)findViewById(R.id.prop_attack_value);

    TextView defenseValue = (TextView)findViewById(R.id.prop_defense_value);

    TextView hpValue = (TextView)findViewById(R.id.prop_hp_value);

    /**
     * The helmet slot has an image for the item icon and a layout whose background shows its
     * grade; the armour and weapon slots below follow the same pattern.
     */
    ImageView toukuiImg = (ImageView)findViewById(R.id.equided_toukui_img);

    RelativeLayout toukuiLayout =
            (RelativeLayout)findViewById(R.id.equided_toukui_rlayout);

    ImageView kuijiaImg = (ImageView)findViewById(R.id.equided_kuijia_img);

    RelativeLayout kuijiaLayout =
            (RelativeLayout)findViewById(R.id.equided_kuijia_rlayout);

    ImageView wuqiImg = (ImageView)findViewById(R.id.equided_wuqi_img);

    RelativeLayout wuqiLayout =
            (RelativeLayout)findViewById(R.id.equided_wuqi_rlayout);

    /**
     * Swapped into contentContainer the first time refreshPackage has items to show.
     */
    public ScrollView propScrollView =
            (ScrollView)findViewById(R.id.prop_list_scrollview);

    /**
     * Edge of one grid cell in pixels, converted from 47dp in the constructor.
     */
    private int cellSize;

    /**
     * Vertical gap in pixels between grid rows, from 9dp.
     */
    private int rowGap;

    /**
     * Horizontal gap in pixels between grid columns, from 2dp.
     */
    private int colGap;

    /**
     * 游戏背包
     */
    public PackageDialog(Context context) {
        super(R.layout.dialog_package_view, context);
        PackageClickListener cl = new PackageClickListener(this);
        toukuiImg.setOnClickListener(cl);
        kuijiaImg.setOnClickListener(cl);
        wuqiImg.setOnClickListener(cl);
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest pixel. At density 1.5 this gives
        // 47×1.5=70.5 → 71, 9×1.5=13.5 → 14 and 2×1.5=3.0 → 3.
        cellSize = (int)(47f * density + 0.5f);
        rowGap = (int)(9f * density + 0.5f);
        colGap = (int)(2f * density + 0.5f);
        // The loading view stays until PackageDataCallback calls refreshPackage or showMessage.
        showLoadingView();
        GameApi.getInstance().getKnapsack(
                new PackageDataCallback(this));
    }

    /**
     * Left empty; the content comes from the data callback instead.
     */
    @Override
    public final void refreshContent() {
    }

    @Override
    public final void onClose() {
        MainActivity.instance.packageDialog = null;
        // Drops MainActivity's reference to this dialog and the shared inventory it displayed
        // before the HUD and badges are refreshed.
        CardInventory.clearInventories();
        MainActivity.instance.refreshHud();
        MainActivity.instance.refreshBadges();
    }

    public final void refreshPackage() { // 刷新背包
        attackValue.setText(String.valueOf(GameConfig.state.attackValue));
        defenseValue.setText(String.valueOf(GameConfig.state.defenseValue));
        hpValue.setText(String.valueOf(GameConfig.state.hpValue));
        // A filled slot shows the item icon on its grade background. An empty slot hides the image
        // and shows the question-mark background.
        if (CardInventory.equippedHelmet != null) {
            toukuiImg.setVisibility(View.VISIBLE);
            toukuiImg.setImageResource(CardInventory.equippedHelmet.iconId);
            toukuiLayout.setBackgroundResource(CardItem.backgroundFor(CardInventory.equippedHelmet.grade));
        } else {
            toukuiImg.setVisibility(View.INVISIBLE);
            toukuiLayout.setBackgroundResource(R.drawable.bkg_package_question);
        }
        if (CardInventory.equippedArmour != null) {
            kuijiaImg.setVisibility(View.VISIBLE);
            kuijiaImg.setImageResource(CardInventory.equippedArmour.iconId);
            kuijiaLayout.setBackgroundResource(CardItem.backgroundFor(CardInventory.equippedArmour.grade));
        } else {
            kuijiaImg.setVisibility(View.INVISIBLE);
            kuijiaLayout.setBackgroundResource(R.drawable.bkg_package_question);
        }
        if (CardInventory.equippedWeapon != null) {
            wuqiImg.setVisibility(View.VISIBLE);
            wuqiImg.setImageResource(CardInventory.equippedWeapon.iconId);
            wuqiLayout.setBackgroundResource(CardItem.backgroundFor(CardInventory.equippedWeapon.grade));
        } else {
            wuqiImg.setVisibility(View.INVISIBLE);
            wuqiLayout.setBackgroundResource(R.drawable.bkg_package_question);
        }
        int c = 0, p = 0, i = 0;
        // A list counts only when both its id list and its lookup map are non-empty. For example,
        // if cardIds has 3 entries but cardInventory is empty, c stays 0 and no cards are drawn.
        if (CardInventory.cardIds != null
                && CardInventory.cardIds.size() != 0
                && CardInventory.cardInventory != null 
                && CardInventory.cardInventory.size() != 0) {
            c = CardInventory.cardIds.size();
        }
        if (CardInventory.propIds != null
                && CardInventory.propIds.size() != 0
                && CardInventory.propInventory != null 
                && CardInventory.propInventory.size() != 0) {
            p = CardInventory.propIds.size();
        }
        // If both counts are 0, the no-data message replaces the content instead of the grid.
        i = c + p; // 计算背包中物品的数量
        if (i == 0) {
            showMessage(R.string.no_data_package_weapon); // 显示无背包信息
        } else {
            // Earlier cells are removed first so repeated refreshes don't stack grids.
            propList.removeAllViews();
            ImageView ivs = null;
            PropItemView prop = null;
            RelativeLayout.LayoutParams params = null;
            if (i != 0) {
                int r = 0;
                if (c > 0) {
                    for (int cc = 0; cc < c; cc++) { // 显示卡片
                        prop = new PropItemView(getContext());
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Cell r goes to row r/6 and column r%6. With cellSize 71 and gaps 14 and
                        // 3, r=7 lands at top 1×85=85 and left 1×74=74.
                        params.topMargin = (r / 6) * (cellSize + rowGap);
                        params.leftMargin = (r % 6) * (cellSize + colGap);
                        // Cards are looked up by id in cardIds order and cast to CardItem.
                        prop.bindProp((CardItem) CardInventory.cardInventory
                                .get(CardInventory.cardIds.get(cc)));
                        propList.addView(prop, params);
                        r += 1;
                    }
                }
                if (p > 0) {
                    // Props continue from the same counter r, so they fill the cells right after
                    // the last card.
                    for (int pp = 0; pp < p; pp++) { // 显示道具
                        prop = new PropItemView(getContext());
                        params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = (r / 6) * (cellSize + rowGap);
                        params.leftMargin = (r % 6) * (cellSize + colGap);
                        prop.bindPackage((PropRecord) CardInventory.propInventory
                                .get(CardInventory.propIds.get(pp)));
                        propList.addView(prop, params);
                        r += 1;
                    }
                }
                // 剩余格子用问号图片填满24格
                for (int ii = r; ii < 24; ii++) {
                    // Placeholders start at r and stop at 24. For example, 5 cards and 2 props
                    // leave r=7, so cells 7 to 23 get 17 question marks. With 24 or more items no
                    // placeholders are added and the grid keeps growing past four rows.
                    ivs = new ImageView(getContext());
                    // Placeholders get a fixed cellSize square, while item views wrap their
                    // content.
                    params = new RelativeLayout.LayoutParams(cellSize, cellSize);
                    ivs.setImageResource(R.drawable.bkg_package_question);
                    params.topMargin = (ii / 6) * (cellSize + rowGap);
                    params.leftMargin = (ii % 6) * (cellSize + colGap);
                    propList.addView(ivs, params);
                    ivs.destroyDrawingCache();
                }
                // The scroll view is only added when it has no parent, because adding a view that
                // already has one throws IllegalStateException.
                if (propScrollView.getParent() == null) {
                    contentContainer.removeAllViews();
                    contentContainer.addView(propScrollView);
                }
            } else {
                showMessage(R.string.no_data_package_weapon);
            }
        }
    }
}
