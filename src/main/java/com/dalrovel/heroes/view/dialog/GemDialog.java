/*
 * Shows the gem purchase list with the player's coin and gem counts and sets up in-app billing.
 * The constructor registers a GemPurchaseObserver bound to the activity's handler and gives a new
 * BillingService the activity as its context. If GameConfig.gemList is already filled, the items
 * are laid out at once; otherwise a loading view is shown and getRechargeInfo is requested with
 * GemListCallback. showGemList places one GemItemView per entry in two columns inside
 * gem_list_rlayout.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.billing.BillingService;
import com.dalrovel.heroes.billing.PurchaseObserver;
import com.dalrovel.heroes.billing.PurchaseObserverRegistry;
import com.dalrovel.heroes.data.RateRecord;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.view.GemItemView;

import java.util.HashMap;
import java.util.Map;

public final class GemDialog extends BaseDialog {
    public static String logTag;
    public static Map dutyNames;

    static {
        logTag = "GemDialogViewNew";
        (dutyNames = new HashMap()).put(new Integer(1), "dutyofheroes_1");
        dutyNames.put(new Integer(2), "dutyofheroes_2");
        dutyNames.put(new Integer(3), "dutyofheroes_3");
        dutyNames.put(new Integer(4), "dutyofheroes_4");
        dutyNames.put(new Integer(5), "dutyofheroes_5");
        dutyNames.put(new Integer(6), "dutyofheroes_6");
    }

    TextView coinCountText;
    TextView goldCountText;
    GemItemView[] gemItems;
    RelativeLayout gemListLayout;
    public Handler handler;
    public PurchaseObserver billingListener;
    public BillingService billingService;

    public GemDialog(Context context) {
        super(R.layout.dialog_gem_view, context);
        this.handler = MainActivity.instance.handler;
        this.billingListener = new GemPurchaseObserver(this, this.handler);
        this.billingService = new BillingService();
        this.gemListLayout = ((RelativeLayout) findViewById(R.id.gem_list_rlayout));
        this.coinCountText = ((TextView) findViewById(R.id.store_coin_count));
        this.goldCountText = ((TextView) findViewById(R.id.store_gold_count));
        this.billingService.setContext(MainActivity.instance);
        PurchaseObserverRegistry.register(this.billingListener);
        
        // This runs in the constructor, so a cached list is laid out before show() is called.
        if ((GameConfig.gemList == null)
                || (GameConfig.gemList.size() == 0)) {
            showLoadingView();
            GameApi.getInstance().getRechargeInfo(
                    new GemListCallback(this));
        }else
            showGemList();
    }

    @Override
    public final void refreshContent() {
        this.coinCountText.setText(String.valueOf(GameConfig.state.coinCount));
        this.goldCountText.setText(String.valueOf(GameConfig.state.gemCount));
    }

    @Override
    public final void onClose() {
    }

    /**
     * A null or empty list shows the common error; otherwise the layout is put back into the
     * container if detached and one item view is added per entry.
     */
    public final void showGemList() {
        if ((GameConfig.gemList == null)
                || (GameConfig.gemList.size() == 0)) {
            showMessage(R.string.common_error);
            return;
        }
        if ((GameConfig.gemList == null)
                || (GameConfig.gemList.size() == 0)) {
            showMessage(R.string.common_error);
            return;
        }
        if (this.gemListLayout.getParent() == null) {
            this.contentContainer.removeAllViews();
            this.contentContainer.addView(this.gemListLayout);
        }
        // 13 dp vertical gap between rows.
        int j = DensityUtils.dpToPx(getContext(), 13.0F);
        // Holds the views made by this call, indexed the same way as gemList.
        this.gemItems = new GemItemView[GameConfig.gemList.size()];
        // Two columns: even items align left, odd items right, each row below the one before.
        for (int k = 0;; k++) {
            if (k >= GameConfig.gemList.size())
                return;
            GemItemView itemView = new GemItemView(getContext(),
                    (RateRecord) GameConfig.gemList.get(k));
            // Item k gets id k+1, so items in later rows can be anchored below it.
            itemView.setId(k + 1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    -2, -2);
            // Rule 9 is ALIGN_PARENT_LEFT and rule 11 is ALIGN_PARENT_RIGHT.
            if (k % 2 == 0)
                layoutParams.addRule(9);
            else {
                layoutParams.addRule(11);
            }
            // From the third item on, rule 3 (BELOW) anchors the item under the one two places
            // earlier in the same column; e.g. k=4 gets id 5 and sits below id 3, which is item 2.
            if (k > 1) {
                layoutParams.addRule(3, k + 1 - 2);
                layoutParams.topMargin = j;
            }
            this.gemListLayout.addView(itemView, layoutParams);
            this.gemItems[k] = itemView;
        }
    }
}
