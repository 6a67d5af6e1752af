/*
 * Shows coin and gem counts in the dialog_gem_view layout, and updateDutyItems cancels any
 * ProgressOverlayView entries held in dutyItems. A static table maps the integers 1 to 6 to the
 * keys dutyofheroes_1 to dutyofheroes_6. Closing clears the activity's paymentView field and
 * GameConfig.gemList, then refreshes badges.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.view.ProgressOverlayView;

import java.util.HashMap;
import java.util.Map;

public final class DutyDialog extends BaseDialog {
    public static String dutyTag;
    public static Map dutyNames;

    static {
        (dutyNames = new HashMap()).put(new Integer(1), "dutyofheroes_1");
        dutyNames.put(new Integer(2), "dutyofheroes_2");
        dutyNames.put(new Integer(3), "dutyofheroes_3");
        dutyNames.put(new Integer(4), "dutyofheroes_4");
        dutyNames.put(new Integer(5), "dutyofheroes_5");
        dutyNames.put(new Integer(6), "dutyofheroes_6");
    }

    ProgressOverlayView[] dutyItems;
    TextView coinCountText;
    TextView goldCountText;

    public DutyDialog(Context context) {
        super(R.layout.dialog_gem_view, context);
        this.coinCountText = ((TextView) findViewById(R.id.store_coin_count));
        this.goldCountText = ((TextView) findViewById(R.id.store_gold_count));
    }

    @Override
    public final void refreshContent() {
        refreshCounts();
    }

    @Override
    public final void onClose() {
        MainActivity.instance.paymentView = null;
        
        GameConfig.gemList = null;
        MainActivity.instance.refreshBadges();
    }

    public final void refreshCounts() {
        this.coinCountText.setText(String.valueOf(GameConfig.state.coinCount));
        this.goldCountText.setText(String.valueOf(GameConfig.state.gemCount));
    }

    /**
     * Does nothing when dutyItems is null or empty; otherwise calls cancel on each entry.
     */
    public final void updateDutyItems() {
        if ((this.dutyItems != null) && (this.dutyItems.length != 0)) {
            ProgressOverlayView[] items = this.dutyItems;
            for (ProgressOverlayView overlayView : items)
                overlayView.cancel();
            return;
        }
    }
}
