/*
 * Robolectric tests of the main screen's money flows, run against a game server that GameHost
 * starts fresh for each test: the gem dialog's packs, the billing store's answers, the checkout
 * web page, the recharge prompt when gems run short, the offer wall and the featured-app ad. Each
 * test brings the main screen up with GameHost.startMain and moves through dialogs with
 * GameHost.click. Results are read both from GameConfig.state and from the server's own gem count,
 * so a flow that buys nothing must leave both totals unchanged. The before hook clears
 * GameConfig.gemList before the screen starts. The after hook restores the billing store's answer
 * before stopping the server.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a.b;
import com.dalrovel.billingstub.BillingStore;
import com.dalrovel.heroes.view.ChoosePayMethodView;
import com.dalrovel.heroes.view.ConfirmGemlessRechargeView;
import com.dalrovel.heroes.view.ConsumableStoreItemView;
import com.dalrovel.heroes.view.EventView;
import com.dalrovel.heroes.view.TapjoyAdView;
import com.dalrovel.heroes.view.dialog.DutyDialog;
import com.dalrovel.heroes.view.dialog.GemDialog;
import com.dalrovel.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs #30-#34: buying gems, free-gem offers, the payment screen and the featured-app ad. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

	/**
	 * Set by the before hook and stopped by the after hook; the helpers and tests post to it
	 * directly to read the server side.
	 */
	private GameServer server;

	@Before
	public void startServer() {
		server = GameHost.startServer();
		// Cleared so that a gem list left in the static config by an earlier test is not carried
		// into this one.
		GameConfig.gemList = null;
	}

	@After
	public void stopServer() {
		// Puts back billing-supported with a cancelled purchase, so that an answer one test set
		// does not carry over into the next.
		BillingStore.setAnswer(true, BillingStore.STATE_CANCELED);
		server.stop();
	}

	/** A view of the given type in the activity's window, the last-added dialog searched first. */
	private static <T extends View> T find(Activity activity, Class<T> type) {
		// The search starts at the content view, so views that the window adds outside it are
		// never matched.
		return find(activity.findViewById(android.R.id.content), type);
	}

	/**
	 * Depth-first search that returns the first match or null.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		// A view that isn't a group starts at -1 and skips the loop. A group counts down from its
		// last child, so a dialog attached later is found before the views it covers.
		for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Reads the server's own total for player 1001 over HTTP, so a test can tell a local change
	 * apart from one the server kept.
	 */
	private int serverGems() throws Exception {
		return GameHost.post(server, "/get/gem/count/1001").getInt("gemCount");
	}

	/** Opens the gem dialog from the gold icon and waits for its list. */
	private static GemDialog openGems(MainActivity main) {
		// The packs' rows take ids from 1 upward, so row 1 being present means the server's list
		// has arrived and been laid out.
		GameHost.click(main.findViewById(R.id.main_gold_img), () -> main.gemDialog instanceof GemDialog
				&& main.gemDialog.getParent() != null && main.gemDialog.findViewById(1) != null);
		return (GemDialog) main.gemDialog;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void gemListShowsTheServersPacks() {
		MainActivity main = GameHost.startMain();
		GemDialog gems = openGems(main);
		// There is no row 5: the server offers four packs, in rows 1 to 4.
		assertNull(gems.findViewById(5));
		assertEquals("10", text(gems.findViewById(1), R.id.gem_count));
		assertEquals("0.99$", text(gems.findViewById(1), R.id.gem_price));
		assertEquals("250", text(gems.findViewById(4), R.id.gem_count));
		// The dialog's header repeats the total held in GameConfig.state.
		assertEquals(String.valueOf(GameConfig.state.gemCount), text(gems, R.id.store_gold_count));
	}

	@Test
	public void inAppBillingAnswersUnpaidAndAddsNoGems() throws Exception {
		MainActivity main = GameHost.startMain();
		int gems = GameConfig.state.gemCount;
		GemDialog dialog = openGems(main);
		// Pay on the second pack only brings up the choice of payment method; nothing is charged
		// yet.
		GameHost.click(dialog.findViewById(2).findViewById(R.id.pay_btn), () -> find(main, ChoosePayMethodView.class) != null);
		View google = find(main, ChoosePayMethodView.class).findViewById(R.id.google_check);

		// With the store answering a cancelled purchase, the in-app choice ends in the
		// payment-cancelled toast.
		GameHost.click(google, () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(main.getString(R.string.stip_payment_cancel), ShadowToast.getTextOfLatestToast());

		// The store's other answers: no billing at all, and a purchase ending in a refund (no toast).
		BillingStore.setAnswer(false, BillingStore.STATE_CANCELED);
		// The test waits for the second toast and not just any toast, because the first one is
		// still the latest.
		GameHost.click(google, () -> ShadowToast.shownToastCount() == 2);
		assertEquals(main.getString(R.string.in_app_not_support), ShadowToast.getTextOfLatestToast());
		BillingStore.setAnswer(true, BillingStore.STATE_REFUNDED);
		// With a condition that is true at once, the click runs the looper for a single 100 ms
		// round. A toast count still at 2 shows that a refund shows nothing.
		GameHost.click(google, () -> true);
		assertEquals(2, ShadowToast.shownToastCount());

		// Neither the local total nor the server's moved after any of the three answers.
		assertEquals(gems, GameConfig.state.gemCount);
		assertEquals(gems, serverGems());
	}

	@Test
	public void paypalOpensTheCheckoutPageAndItsCancelAddressEndsIt() throws Exception {
		// The test keeps the controller so it can pause and resume the main screen later, as a
		// return from the checkout would.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		MainActivity main = GameHost.startMain(controller);
		int gems = GameConfig.state.gemCount;
		GemDialog dialog = openGems(main);
		GameHost.click(dialog.findViewById(3).findViewById(R.id.pay_btn), () -> find(main, ChoosePayMethodView.class) != null);
		GameHost.await(() -> b.a().g());
		// The test waits for the launch itself, since the checkout screen is started for a result
		// and not shown in this window.
		GameHost.click(find(main, ChoosePayMethodView.class).findViewById(R.id.paypal),
				() -> shadowOf(main).peekNextStartedActivityForResult() != null);

		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PaypalActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
		// The address points at the server's checkout page. It carries group 3 for the third pack
		// chosen above and the token held by the payment choice.
		String url = "http://127.0.0.1:" + server.port() + "/page/checkout?group=3&drt=" + ChoosePayMethodView.drtToken;
		assertEquals(url, GameConfig.paypalUrl);

		// The checkout activity is built from the very intent the main screen sent; 100 ms lets it
		// load its page.
		PaypalActivity paypal = Robolectric.buildActivity(PaypalActivity.class, started.intent).setup().get();
		GameHost.advance(100);
		WebView web = (WebView) paypal.findViewById(R.id.paypal_webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Finishing the checkout page itself leaves the activity open. Only a page under the
		// server's /checkout/cancel path ends it, with a cancelled result.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertFalse(paypal.isFinishing());
		shadowOf(web).getWebViewClient().onPageFinished(web, server.dohUrl() + "/checkout/cancel?token=1");
		assertTrue(paypal.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(paypal).getResultCode());

		// The gem text is blanked so the wait below can tell when the total has been written
		// again.
		main.goldCountText.setText("");
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// Pausing and resuming after the result is what makes the main screen ask the server for
		// the gem total again.
		controller.pause().resume(); // back on the main screen
		GameHost.await(() -> main.goldCountText.getText().length() > 0); // the gem total read again
		assertEquals(gems, GameConfig.state.gemCount);
		assertEquals(gems, serverGems());
	}

	@Test
	public void tooFewGemsLeadsToTheRechargeChoiceAndOnToTheGemDialog() throws Exception {
		MainActivity main = GameHost.startMain();
		// The wait also needs GameConfig.consumableMap, because the store's item tabs are built
		// from it.
		GameHost.click(main.findViewById(R.id.main_store_btn), () -> main.storeDialog != null
				&& main.storeDialog.getParent() != null && GameConfig.consumableMap != null);
		// The third tab (index 2) holds the consumables whose buy button is used below.
		GameHost.click(main.storeDialog.tabLayout.getChildAt(2), () -> find(main, ConsumableStoreItemView.class) != null);
		View buy = find(main, ConsumableStoreItemView.class).findViewById(R.id.prop_buy_btn);
		int gems = serverGems();
		// Only the local total is zeroed, so the buy fails the local check and brings up the
		// recharge choice while the server still holds the gems.
		GameConfig.state.gemCount = 0; // a player who has spent their gems

		GameHost.click(buy, () -> find(main, ConfirmGemlessRechargeView.class) != null);
		// The free choice only closes the prompt and starts no activity.
		GameHost.click(find(main, ConfirmGemlessRechargeView.class).findViewById(R.id.free_btn),
				() -> find(main, ConfirmGemlessRechargeView.class) == null);
		assertNull(shadowOf(main).peekNextStartedActivity());

		GameHost.click(buy, () -> find(main, ConfirmGemlessRechargeView.class) != null);
		// The yes choice replaces the prompt with the gem dialog.
		GameHost.click(find(main, ConfirmGemlessRechargeView.class).findViewById(R.id.yes_btn),
				() -> main.gemDialog instanceof GemDialog && main.gemDialog.getParent() != null);
		assertNull(find(main, ConfirmGemlessRechargeView.class));
		// The server's total is still the one read before: neither path spent anything.
		assertEquals(gems, serverGems());
	}

	/** Whether the offer library was asked to show its offer wall for the player (its stand-in logs each request). */
	private static boolean offerWallShown() {
		// The whole message is matched, so a request for another player, or one that found offers,
		// doesn't count.
		return ShadowLog.getLogsForTag("tapjoy-stub").stream().anyMatch(log -> log.msg.equals("offer wall requested for user 1001: no offers"));
	}

	@Test
	public void dialogTapjoyButtonOpensTheOfferWallAndTheGemsAreReadAgainOnReturn() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		MainActivity main = GameHost.startMain(controller);
		GemDialog dialog = openGems(main);
		// The offer button in the gem dialog leads to the same offer wall as the main screen's
		// free-gems button.
		GameHost.click(dialog.findViewById(R.id.tapjoy_btn), MoneyTest::offerWallShown);

		// Blanked so the wait below proves the resume rewrote the total, here with the server's
		// value.
		main.goldCountText.setText("");
		controller.pause().resume(); // back from the offer wall
		GameHost.await(() -> main.goldCountText.getText().length() > 0);
		assertEquals(String.valueOf(serverGems()), main.goldCountText.getText().toString());

		GameConfig.online = false; // back again with no connection: the failed reply leaves the total as it is
		// A failed reply gives nothing to wait on, so the test runs the looper for 1.5 s of real
		// time before it checks.
		long handled = System.currentTimeMillis() + 1500;
		controller.pause().resume();
		GameHost.await(() -> System.currentTimeMillis() > handled);
		assertEquals(String.valueOf(serverGems()), main.goldCountText.getText().toString());
	}

	@Test
	public void sponsorOpensThePaymentScreenAndFreeGemsTheOfferWall() {
		MainActivity main = GameHost.startMain();
		View freeGems = main.findViewById(R.id.main_freegems);
		assertEquals(View.VISIBLE, freeGems.getVisibility());
		GameHost.click(freeGems, MoneyTest::offerWallShown);
		// The free-gems button leaves the payment view unopened; only the sponsor button opens it.
		assertNull(main.paymentView);

		GameHost.click(main.findViewById(R.id.main_sponser_btn), () -> main.paymentView != null && main.paymentView.getParent() != null);
		// The sponsor button's payment view is a DutyDialog, and its header shows the local gem
		// total.
		assertEquals(DutyDialog.class, main.paymentView.getClass());
		assertEquals(String.valueOf(GameConfig.state.gemCount), text(main.paymentView, R.id.store_gold_count));
		// Going back detaches the view and clears main.paymentView to null.
		GameHost.click(main.paymentView.findViewById(R.id.dialog_goback), () -> main.paymentView == null);
	}

	@Test
	public void featuredAppAdShowsAtStartWithItsImageAndOpensItsLink() {
		MainActivity main = GameHost.startMain();
		// The ad is asked for once the start-up promotion is closed.
		GameHost.await(() -> find(main, EventView.class) != null);
		// The featured-app ad only appears once the start-up EventView is closed.
		GameHost.click(find(main, EventView.class).findViewById(R.id.close_btn), () -> find(main, TapjoyAdView.class) != null);
		TapjoyAdView ad = find(main, TapjoyAdView.class);
		ImageView image = (ImageView) ad.findViewById(R.id.game_img);
		// A 48-pixel-wide bitmap in the ad's image shows that the server's picture was downloaded
		// and set; a placeholder would not pass.
		GameHost.await(() -> image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 48);
		assertEquals("Offer library stand-in", text(ad, R.id.game_name));

		// The go button removes the ad and opens its link with ACTION_VIEW; the server's link
		// points to a .png file.
		GameHost.click(ad.findViewById(R.id.go_btn), () -> ad.getParent() == null);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().toString().endsWith(".png"));
	}
}
