/*
 * Dialog for buying a rate package with either PayPal or in-app billing. The constructor wires
 * both buttons to PayMethodClickListener, adds the view to the window, registers a purchase
 * observer and fills the weight-to-product-id map; when b.a().g() is false it starts
 * PaypalInitThread to run initPaypal on a separate thread. startPaypalPayment asks the server for
 * a checkout URL, which PaypalUrlResponse handles, and a failed init is reported through
 * retryRunnable and a retry dialog.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.b.a.a.b;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.PayPayCallback;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.billing.BillingService;
import com.dalrovel.heroes.billing.PurchaseObserver;
import com.dalrovel.heroes.billing.PurchaseObserverRegistry;
import com.dalrovel.heroes.data.RateRecord;
import com.dalrovel.heroes.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public final class ChoosePayMethodView extends BaseDialogView {

	/**
	 * PaypalUrlResponse appends this to the PayPal checkout URL; initPaypal reinitialises while it
	 * is null.
	 */
	public static String drtToken = null;
	@SuppressWarnings("rawtypes")
	static Map productIds = new HashMap();

	RateRecord payData;
	ImageView paypalView;
	ImageView googleCheckView;
	private Handler handler;
	private PurchaseObserver purchaseObserver;
	BillingService billingService;

	/**
	 * Posted to MainActivity's handler when init still reports not ready, so the failure UI runs
	 * on that handler's thread.
	 */
	public Runnable retryRunnable = new PaypalInitFailRunnable(this);

	@SuppressWarnings("unchecked")
	public ChoosePayMethodView(Context context, RateRecord payData) {
		super(R.layout.choose_pay_method_view, context);

		this.payData = payData;

		paypalView = (ImageView) findViewById(R.id.paypal);
		googleCheckView = (ImageView) findViewById(R.id.google_check);

		PayMethodClickListener listener = new PayMethodClickListener(this);

		paypalView.setOnClickListener(listener);
		googleCheckView.setOnClickListener(listener);

		ViewUtils.addToWindow(this);
		handler = MainActivity.instance.handler;
		// The observer is registered with PurchaseObserverRegistry so purchase events reach this dialog.
		purchaseObserver = new PayMethodPurchaseObserver(this, handler);
		billingService = new BillingService();
		billingService.setContext(MainActivity.instance);
		PurchaseObserverRegistry.register(purchaseObserver);

		productIds.put(1, "hero_fight_1");
		productIds.put(2, "hero_fight_2");
		productIds.put(3, "hero_fight_3");
		productIds.put(4, "hero_fight_4");
		productIds.put(5, "hero_fight_5");
		productIds.put(6, "hero_fight_6");

		if (!b.a().g()) {
			Thread paypalThread = new PaypalInitThread(this);
			paypalThread.start();
		}
	}

	public final void startPaypalPayment() {
		if (b.a() != null && b.a().g()) {
			MainActivity.instance.showLoading();
			GameConfig.rate = payData;
			GameApi.getInstance().checkoutGroup(payData.weight, new PaypalUrlResponse(this));
		}
	}

	public final void initPaypal() {
		if (drtToken == null || !b.a().g()) {
			b.a(MainActivity.instance, "APP-PLACEHOLDER", new PayPayCallback());
			b.a().b("en_US");
		}

		if (!b.a().g()) {
			MainActivity.instance.handler.post(retryRunnable);
		}
	}

	public final void showPaypalInitFailure() {
		new ConfirmYesNoView(getContext(),
		    R.string.fail_tip_init_paypal,
		    R.string.btn_tryagain,
		    R.string.btn_cancel,
		    new PaypalRetryCallback(this));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Any touch on the dialog closes it, where the base class only consumes the touch.
		ViewUtils.removeFromParent(this);
		return true;
	}
}
