/*
 * Shop dialog with all (1), weapon (2) and consumable (3) tabs over a catalogue shared through
 * GameConfig. refreshContent shows the coin and gem counts and requests the catalogue when either
 * item map is missing. StoreItemsCallback passes the reply to onItemsLoaded, which fills the maps
 * and id lists and then renders the selected tab through onTabSelected. Each tab's UponScrollView
 * is built once with the arrow buttons and a TypeAdapter given the tab's number. clearStoreCache
 * drops the maps, which forces a new request next time.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.adapter.TypeAdapter;
import com.dalrovel.heroes.data.ConsumableItem;
import com.dalrovel.heroes.data.EquipmentItem;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.util.ViewUtils;
import com.dalrovel.heroes.view.TabSelectListener;
import com.dalrovel.heroes.view.UponScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StoreDialogView extends BaseDialog implements TabSelectListener {
    public TabBar tabBar;
    ImageView previousButton;
    ImageView nextButton;
    TextView coinCountView;
    TextView goldCountView;
    UponScrollView allItemsView;
    UponScrollView weaponView;
    UponScrollView consumableView;
    public LinearLayout tabLayout;

    public StoreDialogView(Context context, int tab) {
        super(R.layout.dialog_store_view, context);
        tabLayout = (LinearLayout) findViewById(R.id.dialog_tab_rlayout);
        DensityUtils.dipToPx(context, 4);
        // Tab ids 1 to 3 follow the title order, and tab is the one first highlighted; the
        // constructor builds no content.
        tabBar = new TabBar(new int[]{R.string.tab_all, R.string.tab_weapon, R.string.tab_consumables}, new int[]{1, 2, 3}, tab, tabLayout, this, new int[]{R.drawable.tab_three_1, R.drawable.tab_three_2});
        previousButton = (ImageView) findViewById(R.id.move_previous);
        nextButton = (ImageView) findViewById(R.id.move_next);
        coinCountView = (TextView) findViewById(R.id.store_coin_count);
        goldCountView = (TextView) findViewById(R.id.store_gold_count);
        // One listener serves both arrows and tells them apart by view id.
        StoreClickListener storeClickListener = new StoreClickListener(this);
        previousButton.setOnClickListener(storeClickListener);
        nextButton.setOnClickListener(storeClickListener);
    }

    @Override
    public final void refreshContent() {
        // Counts are set before any request, so they show while the catalogue loads.
        updateCurrency();

        // The catalogue is fetched until both maps are filled. Filled maps mean the data is cached,
        // and onItemsLoaded later re-enters onTabSelected.
        if(GameConfig.equipMap == null || GameConfig.consumableMap == null)
        {
            showLoadingView();
            GameApi.getInstance().getStoreAll(new StoreItemsCallback(this));
        }
        else
        {
            // With a cached catalogue the selected tab is rendered at once, without a request.
            onTabSelected(tabBar.selectedTab);
        }
    }

    @Override
    public final void onTabSelected(int tabIndex) {
        // The highlight moves even while the catalogue is loading. Content is skipped until both
        // maps exist, and onItemsLoaded later calls this method again for the selected tab.
        tabBar.selectTab(tabIndex);
        if(GameConfig.equipMap == null || GameConfig.consumableMap == null)
        {
            return;
        }
        switch (tabIndex) {

            case 1: // '\001'
                {
                    if(GameConfig.equipMap == null || GameConfig.consumableMap == null)
                    {
                        showMessage(R.string.common_error);
                        return;
                    }
                    if(allItemsView == null)
                    {
                        // Created once and keeps its adapter; later selections only reattach it.
                        allItemsView = ViewUtils.createScrollView(previousButton, nextButton);
                        TypeAdapter typeAdapter = new TypeAdapter(1);
                        allItemsView.setAdapter(typeAdapter);
                    }
                    // The parent check skips re-adding a view that is already shown, which
                    // Android's addView would reject with an exception.
                    if(allItemsView.getParent() == null)
                    {
                        contentContainer.removeAllViews();
                        contentContainer.addView(allItemsView);
                    }
                    break;
                }

            case 2: // '\002'
                {
                    // An empty weapon map shows the generic error instead of an empty page.
                    if(GameConfig.equipMap == null || GameConfig.equipMap.size() == 0)
                    {
                        showMessage(R.string.common_error);
                        return;
                    }
                    if(weaponView == null)
                    {
                        weaponView = ViewUtils.createScrollView(previousButton, nextButton);
                        TypeAdapter typeAdapter = new TypeAdapter(2);
                        weaponView.setAdapter(typeAdapter);
                    }

                    if(weaponView.getParent() == null)
                    {
                        contentContainer.removeAllViews();
                        contentContainer.addView(weaponView);
                    }
                    break;
                }

            case 3: // '\003'
                {
                    // Consumables follow the same rule: a null or empty map gives the error
                    // message.
                    if(GameConfig.consumableMap == null || GameConfig.consumableMap.size() == 0)
                    {
                        showMessage(R.string.common_error);
                        return;
                    }
                    if(consumableView == null)
                    {
                        consumableView = ViewUtils.createScrollView(previousButton, nextButton);
                        TypeAdapter typeAdapter = new TypeAdapter(3);
                        consumableView.setAdapter(typeAdapter);
                    }

                    if(consumableView.getParent() == null)
                    {
                        contentContainer.removeAllViews();
                        contentContainer.addView(consumableView);
                    }
                    break;
                }
        }
    }

    /**
     * Called by StoreItemsCallback with the reply's status and body. Example: 3 equips and 2
     * consumables give 3 ids in equipIds, 2 in consumableIds and 5 in allItemIds, with the
     * equipment ids first.
     */
    public final void onItemsLoaded(int code, JSONObject body) {
        if(code == 200)
        {
            try
            {
                // getJSONArray throws JSONException when the key is missing or is not an array.
                // The catch below then skips the rest, so a missing equips array also skips the
                // consumables.
                JSONArray equips = body.getJSONArray("equips");
                if(equips != null && equips.length() > 0)
                {
                    // equipMap is reused across loads: put replaces an entry with the same id, and
                    // entries absent from the new reply remain.
                    if(GameConfig.equipMap == null)
                    {
                        GameConfig.equipMap = new HashMap();
                    }
                    if(GameConfig.equipIds == null)
                    {
                        GameConfig.equipIds = new ArrayList();
                    }
                    else
                    {
                        GameConfig.equipIds.clear();
                    }
                    if(GameConfig.allItemIds == null)
                    {
                        GameConfig.allItemIds = new ArrayList();
                    }
                    else
                    {
                        GameConfig.allItemIds.clear();
                    }
                    // Every listed key is read with a throwing getter, so a missing or mistyped
                    // field ends parsing; entries already stored remain.
                    for(int i = 0; i < equips.length(); i++)
                    {
                        EquipmentItem equipmentItem = new EquipmentItem();
                        JSONObject jsonEquip = equips.getJSONObject(i);
                        equipmentItem.itemId = jsonEquip.getInt("id");
                        GameConfig.equipIds.add(Integer.valueOf(equipmentItem.itemId));
                        GameConfig.allItemIds.add(Integer.valueOf(equipmentItem.itemId));
                        equipmentItem.itemName = jsonEquip.getString("name");
                        equipmentItem.stackLimit = jsonEquip.getInt("level");
                        equipmentItem.staminaBonus = jsonEquip.getInt("grade");
                        equipmentItem.attackBonus = jsonEquip.getInt("atk");
                        equipmentItem.defenceBonus = jsonEquip.getInt("hp");
                        equipmentItem.hpBonus = jsonEquip.getInt("def");
                        equipmentItem.price = jsonEquip.getInt("coin");
                        equipmentItem.iconResId = jsonEquip.getInt("iconId");
                        equipmentItem.sortOrder = jsonEquip.getInt("leastLevel");
                        equipmentItem.expBonus = jsonEquip.getInt("type");
                        GameConfig.equipMap.put(Integer.valueOf(equipmentItem.itemId), equipmentItem);
                    }

                }
                JSONArray consumables = body.getJSONArray("comsumables");
                if(consumables != null && consumables.length() > 0)
                {
                    // Unlike equipMap, the consumable map is replaced by a new one on every load
                    // that has consumables.
                    GameConfig.consumableMap = new HashMap();
                    if(GameConfig.consumableIds == null)
                    {
                        GameConfig.consumableIds = new ArrayList();
                    }
                    else
                    {
                        GameConfig.consumableIds.clear();
                    }
                    // allItemIds is not cleared here, so the consumable ids are appended after any
                    // equipment ids added above.
                    if(GameConfig.allItemIds == null)
                    {
                        GameConfig.allItemIds = new ArrayList();
                    }
                    for(int j = 0; j < consumables.length(); j++)
                    {
                    	ConsumableItem consumableItem = new ConsumableItem();
                        JSONObject jsonConsumable = consumables.getJSONObject(j);
                        consumableItem.itemId = jsonConsumable.getInt("id");
                        GameConfig.consumableIds.add(Integer.valueOf(consumableItem.itemId));
                        GameConfig.allItemIds.add(Integer.valueOf(consumableItem.itemId));
                        consumableItem.description = jsonConsumable.getString("desc");
                        consumableItem.itemName = jsonConsumable.getString("name");
                        consumableItem.iconResId = jsonConsumable.getInt("iconId");
                        consumableItem.price = jsonConsumable.getInt("gem");
                        GameConfig.consumableMap.put(Integer.valueOf(consumableItem.itemId), consumableItem);
                    }

                }
            }
            catch(JSONException exception)
            {
            	// The error is only logged; the null checks below decide what the user sees.
            	exception.printStackTrace();
            }
            
            // A map still null after parsing gives the error message, for example when the first
            // load had no consumables. Otherwise the selected tab is rendered.
            if(GameConfig.equipMap == null || GameConfig.consumableMap == null)
            {
                showMessage(R.string.common_error);
            }
            else
            {
                onTabSelected(tabBar.selectedTab);
            }
        }
        else
        {
            // A non-200 status shows the error and leaves any cached catalogue untouched.
            showMessage(R.string.common_error);
        }
    }

    @Override
    public final void onClose() {
        // Closing refreshes the activity's HUD and badges but keeps the catalogue cached.
        MainActivity.instance.refreshHud();
        MainActivity.instance.refreshBadges();
    }

    public final void updateCurrency() {

        // GameConfig.state must be set before this runs, since both counts are read from it.
        coinCountView.setText(String.valueOf(GameConfig.state.coinCount));
        goldCountView.setText(String.valueOf(GameConfig.state.gemCount));
    }

    /**
     * Static, so it needs no dialog instance; with the maps null, the next refreshContent requests
     * the catalogue again.
     */
    public static void clearStoreCache() {
    	MainActivity.instance.storeDialog = null;
        GameConfig.equipMap = null;
        GameConfig.consumableMap = null;
    }
}
