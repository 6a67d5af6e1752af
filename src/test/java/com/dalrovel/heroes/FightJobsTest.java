/*
 * Drives the main screen of the game through Robolectric against a local GameServer, clicking the
 * buttons that open the attack list, harbor, duel rings and boss list and checking the fights,
 * toasts, prompts and shared GameConfig fields each click leads to. The helpers find views by type
 * in layout order or by shown text, wait through GameHost until a condition holds, and take the
 * battle screen start a click produces; fightReturns then hands the main screen its result so it
 * reads the player again. Every test sets `main` from GameHost.startMain before any helper runs,
 * since all of them read it. Tests also write GameConfig fields such as online, attackReady and
 * requestIdle directly, to make replies fail or to free flags that an unreturned fight still
 * holds.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrovel.heroes.data.DuelInfo;
import com.dalrovel.heroes.view.AttackBossView;
import com.dalrovel.heroes.view.AttackUserView;
import com.dalrovel.heroes.view.ConsumablePropDialog;
import com.dalrovel.heroes.view.DuelItemView;
import com.dalrovel.heroes.view.DuelTipView;
import com.dalrovel.heroes.view.HarborItemView;
import com.dalrovel.heroes.view.PropItemView;
import com.dalrovel.heroes.view.dialog.GemDialog;
import com.dalrovel.server.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Fights and what leads to them (jobs #12 to #21), from the main screen's buttons against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FightJobsTest {

	/**
	 * Started before each test and stopped after it; the duel error test also posts to it
	 * directly, going past the app's screens.
	 */
	private GameServer server;
	/**
	 * Each test assigns this from GameHost.startMain first; every helper below reads it and would
	 * throw a NullPointerException before that.
	 */
	private MainActivity main;

	@Before
	public void startServer() {
		server = GameHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The message of the open yes/no prompt. */
	private String prompt() {
		// Takes the first child of the prompt's contents_layout as a TextView, so it works only
		// while a yes/no prompt is on screen with its message as that first child; otherwise the
		// lookup or the cast fails.
		return ((TextView) ((ViewGroup) main.findViewById(R.id.contents_layout)).getChildAt(0)).getText().toString();
	}

	private String string(int id) {
		return main.getString(id);
	}

	/** Clicks and waits for a toast with the given text. */
	private void clickForToast(View view, int stringId) {
		// Clearing the toast record first keeps an earlier toast with the same text from
		// satisfying the wait at once, as when stip_not_duel_self is expected twice in a row.
		ShadowToast.reset();
		GameHost.click(view, () -> string(stringId).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Clicks and returns the battle screen start it leads to, checking its request code. */
	private ShadowActivity.IntentForResult clickForFight(View view, int requestCode) {
		// The wait only peeks, leaving the start queued; getNext then consumes it, so a later peek
		// that expects null sees only starts made after this one.
		GameHost.click(view, () -> shadowOf(main).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(AnimationActivity.class.getName(), started.intent.getComponent().getClassName());
		// Every fight start checks that the left side is the signed-in player, whatever kind of
		// fight it is.
		assertEquals("Aldric", GameConfig.leftPlayer.nickName);
		return started;
	}

	/** The battle screen finishes: the main screen gets its result and reads the player again. */
	private void fightReturns(ShadowActivity.IntentForResult started) {
		// The result is cancelled with no data; the wait then ends only once the loading view has
		// been detached, which is when the main screen has finished reading the player again.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		GameHost.await(() -> main.loadingView.getParent() == null);
	}

	/** Views of a type under a root, in layout order. */
	private static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A matching view is added without searching its children; otherwise the walk is
		// depth-first in child order, which is why callers can index the list, as ring(3) or
		// get(3) do.
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	private AttackUserView target(String name) {
		for (AttackUserView row : views(main.attackListDialog, AttackUserView.class)) {
			// Hidden rows are skipped, so a name matches only a row the list actually shows; the
			// list test counts exactly four such rows.
			if (row.getVisibility() == View.VISIBLE && text(row, R.id.attckuser_name).equals(name)) {
				return row;
			}
		}
		return null;
	}

	private void openAttackList() {
		// Waits until the dialog exists and shows a row named Hakon, so callers can look rows up
		// right after this returns.
		GameHost.click(main.findViewById(R.id.main_attack_img), () -> main.attackListDialog != null && target("Hakon") != null);
	}

	private View slot(int id) {
		for (HarborItemView item : views(main.harborDialog, HarborItemView.class)) {
			// Slots are matched by their harbor id, not their position, and the clickable bkg
			// child is returned; an id not shown gives null.
			if (item.harborItem.id == id) {
				return item.findViewById(R.id.bkg);
			}
		}
		return null;
	}

	private void openHarbor() {
		// Waits until a slot with id 36 is shown, the harbor test expecting 36 slots in all.
		GameHost.click(main.findViewById(R.id.main_harbor_btn), () -> main.harborDialog != null && slot(36) != null);
	}

	private View ring(int index) {
		// Indexes the rings in layout order; an index past the shown rings throws
		// IndexOutOfBoundsException.
		return views(main.duelDialog, DuelItemView.class).get(index).findViewById(R.id.duel_btn);
	}

	private void openDuels() {
		GameHost.click(main.findViewById(R.id.main_castle_btn),
				() -> main.duelDialog != null && views(main.duelDialog, DuelItemView.class).size() == 4);
	}

	private View boss(String name) {
		for (AttackBossView card : views(main.bossListDialog, AttackBossView.class)) {
			if (text(card, R.id.attackboss_name).equals(name)) {
				return card;
			}
		}
		return null;
	}

	private void openBosses() {
		GameHost.click(main.findViewById(R.id.main_bossfight_btn), () -> main.bossListDialog != null && boss("Ash Drake") != null);
	}

	@Test
	public void attackListShowsTheTargetsAndRefreshes() {
		main = GameHost.startMain();
		openAttackList();
		for (String name : new String[] { "Corvin", "Dagny", "Eamon", "Hakon" }) {
			assertNotNull(name, target(name));
		}
		assertEquals("13", text(target("Corvin"), R.id.attckuser_level));
		assertEquals(4, views(main.attackListDialog, AttackUserView.class).stream().filter(v -> v.getVisibility() == View.VISIBLE).count());
		// Awaited rather than asserted, since the attack count text may be filled in after the
		// rows.
		GameHost.await(() -> text(main.attackListDialog, R.id.attcklist_attack_count).equals("10/10"));

		main.attackListDialog.findViewById(R.id.refresh_btn).performClick();
		// The refresh shows the loading view at once; waiting for it to go before the next check
		// makes sure the rows come from the new reply.
		assertNotNull(main.loadingView.getParent());
		GameHost.await(() -> main.loadingView.getParent() == null);
		assertNotNull(target("Dagny"));
	}

	@Test
	public void challengingAPlayerStartsThePvpFight() {
		main = GameHost.startMain();
		openAttackList();
		GameHost.click(target("Corvin").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.attack_challenge) != null);
		// Request codes seen across these tests: 10 for player fights, 11 for bosses, 12 for duels
		// and 15 for harbor slots.
		clickForFight(main.findViewById(R.id.attack_challenge), 10);
		assertEquals("Corvin", GameConfig.rightPlayer.nickName);
		assertNull(main.findViewById(R.id.attack_challenge));
		// Starting the fight spends one attack at once, 10 to 9, and attackReady stays false until
		// the fight's result comes back.
		assertEquals(9, GameConfig.attackCount);
		assertFalse(GameConfig.attackReady);
	}

	@Test
	public void caughtServantShowsOnTheMainScreenAfterTheFightAndFullSlotsRefuseTheNext() {
		main = GameHost.startMain();
		assertEquals("2/3", text(main.getWindow().getDecorView(), R.id.main_servant_count));
		openAttackList();
		GameHost.click(target("Dagny").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.attack_catchservant) != null);
		ShadowActivity.IntentForResult fight = clickForFight(main.findViewById(R.id.attack_catchservant), 10);
		assertEquals("Dagny", GameConfig.rightPlayer.nickName);
		assertEquals("Dagny", GameConfig.leftPlayer.rewardName); // for the caught servant's popup
		// The caught servant is counted in GameConfig.state as soon as the fight starts: 2 becomes
		// 3 of 3.
		assertEquals(3, GameConfig.state.slaveCount);

		// #21: back on the main screen, the HUD shows the server's player after the fight
		fightReturns(fight);
		assertTrue(GameConfig.attackReady && GameConfig.requestIdle);
		assertEquals("9/10", text(main.getWindow().getDecorView(), R.id.main_attack_count));
		assertEquals("3/3", text(main.getWindow().getDecorView(), R.id.main_servant_count));

		GameHost.click(target("Corvin").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.attack_catchservant) != null);
		// With all three servant slots full, catching again only toasts the limit; no fight starts
		// and attackReady is left true.
		clickForToast(main.findViewById(R.id.attack_catchservant), R.string.stip_servant_limits);
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		assertTrue(GameConfig.attackReady);
	}

	@Test
	public void bossListShowsLockedAndPricedBossesAndAttacksOne() {
		main = GameHost.startMain();
		openBosses();
		assertEquals(View.VISIBLE, boss("Frost Giant").findViewById(R.id.attackboss_boss_locked_rlayout).getVisibility());
		// A damaged boss shows its coin price, 150 for Ash Drake, while the whole Bog Troll hides
		// its cost.
		assertEquals("150", text(boss("Ash Drake"), R.id.attackboss_cost_count));
		assertEquals(View.INVISIBLE, boss("Bog Troll").findViewById(R.id.attackboss_cost_count).getVisibility());
		// three bosses fill one page: the next arrow leaves it in place
		main.bossListDialog.findViewById(R.id.move_next).performClick();
		assertEquals(View.INVISIBLE, main.bossListDialog.findViewById(R.id.move_previous).getVisibility());
		assertNotNull(boss("Bog Troll"));

		ShadowActivity.IntentForResult fight = clickForFight(boss("Ash Drake").findViewById(R.id.boss_attack_btn), 11);
		assertEquals("Ash Drake", GameConfig.rightPlayer.nickName);
		// The player starts with 3000 coins, so the 150 fee is taken from the local state when the
		// fight starts.
		assertEquals(3000 - 150, GameConfig.state.coinCount);
		assertEquals(9, GameConfig.attackCount);

		// back from the fight the fee stays paid, and the beaten drake is whole again: free to attack
		fightReturns(fight);
		assertEquals(String.valueOf(3000 - 150), text(main.getWindow().getDecorView(), R.id.main_coin_count));
		// Dismissing and opening the list again makes it load the bosses anew, so the drake's
		// changed state can show.
		main.bossListDialog.dismiss();
		openBosses();
		assertEquals(View.INVISIBLE, boss("Ash Drake").findViewById(R.id.attackboss_cost_count).getVisibility());
	}

	@Test
	public void tooFewCoinsForADamagedBossOffersTheGemStore() {
		main = GameHost.startMain();
		openBosses();
		// Setting the local coins to 100, below the drake's 150 fee, turns the attack click into
		// the coinless prompt.
		GameConfig.state.coinCount = 100;
		GameHost.click(boss("Ash Drake").findViewById(R.id.boss_attack_btn), () -> main.findViewById(R.id.yes_btn) != null);
		assertEquals(string(R.string.confirm_coinless), prompt());
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.gemDialog != null && main.gemDialog.getParent() != null);
		assertEquals(GemDialog.class, main.gemDialog.getClass());
		// Saying yes closes the boss list before the gem store opens, and no fight is started.
		assertNull(main.bossListDialog);
		assertTrue(GameConfig.attackReady);
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
	}

	@Test
	public void fightsSpendEveryAttackThenThePromptsLeadToTheConsumablesAndStaminaOilRefillsThem() {
		main = GameHost.startMain();
		openBosses();
		// Ten fights use all 10 attacks; each is returned, so the request flags are free again for
		// the next click.
		for (int i = 0; i < 10; i++) {
			fightReturns(clickForFight(boss("Bog Troll").findViewById(R.id.boss_attack_btn), 11));
		}
		GameHost.click(boss("Bog Troll").findViewById(R.id.boss_attack_btn), () -> main.findViewById(R.id.yes_btn) != null);
		assertEquals(string(R.string.tip_no_attack_count), prompt());
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.storeDialog != null && main.storeDialog.getParent() != null);
		// Each empty-attacks prompt opens the store on tab 3, and the list it came from is closed.
		assertEquals(3, main.storeDialog.tabBar.selectedTab);
		assertNull(main.bossListDialog);
		main.storeDialog.dismiss();

		openAttackList();
		GameHost.click(target("Corvin").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.yes_btn) != null);
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.storeDialog != null && main.storeDialog.getParent() != null);
		assertEquals(3, main.storeDialog.tabBar.selectedTab);
		assertNull(main.attackListDialog);
		main.storeDialog.dismiss();

		openHarbor();
		GameHost.click(slot(1), () -> main.findViewById(R.id.attack_btn) != null);
		GameHost.click(main.findViewById(R.id.attack_btn), () -> main.findViewById(R.id.yes_btn) != null);
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.storeDialog != null && main.storeDialog.getParent() != null);
		assertEquals(3, main.storeDialog.tabBar.selectedTab);
		// A harbor attack with no attacks left also starts no fight, only the same prompt.
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		main.storeDialog.dismiss();

		// The package is waited on until it shows four consumables; the fourth, at index 3, is
		// Stamina Oil.
		GameHost.click(main.findViewById(R.id.main_package_btn), () -> main.packageDialog != null && views(main.packageDialog, PropItemView.class).size() == 4);
		View window = main.getWindow().getDecorView();
		GameHost.click(views(main.packageDialog, PropItemView.class).get(3).findViewById(R.id.prop_img), () -> !views(window, ConsumablePropDialog.class).isEmpty());
		assertEquals("Stamina Oil", text(views(window, ConsumablePropDialog.class).get(0), R.id.prop_name));
		// Using the oil refills the attacks to 10, which the main screen and a freshly opened boss
		// list both show.
		GameHost.click(views(window, ConsumablePropDialog.class).get(0).findViewById(R.id.equip_btn), () -> GameConfig.attackCount == 10);
		main.packageDialog.dismiss();
		assertEquals("10/10", text(main.getWindow().getDecorView(), R.id.main_attack_count));
		openBosses();
		GameHost.await(() -> text(main.bossListDialog, R.id.attcklist_attack_count).equals("10/10"));
	}

	@Test
	public void harborSlotsOpenOnlyOneLevelUpAndAConqueredSlotIsYourOwn() {
		main = GameHost.startMain();
		openHarbor();
		assertEquals(36, views(main.harborDialog, HarborItemView.class).size());
		// Before any conquest only slot 1 can be attacked; slot 2 gives the next-slot error and no
		// attack popup opens.
		clickForToast(slot(2), R.string.harbor_attack_next_error);
		assertNull(main.findViewById(R.id.attack_btn));

		HarborItemView first = views(main.harborDialog, HarborItemView.class).stream().filter(v -> v.harborItem.id == 1).findFirst().get();
		assertNotNull(((ImageView) first.findViewById(R.id.avatar_img)).getDrawable()); // its owner's portrait
		GameHost.click(slot(1), () -> main.findViewById(R.id.attack_btn) != null);
		assertEquals("Corvin", text(main.getWindow().getDecorView(), R.id.name));
		ShadowActivity.IntentForResult fight = clickForFight(main.findViewById(R.id.attack_btn), 15);
		assertEquals("Corvin", GameConfig.rightPlayer.nickName);
		// A harbor attack takes 50 coins at once, and the player's rank becomes 1.
		assertEquals(3000 - 50, GameConfig.state.coinCount);
		assertEquals(1, GameConfig.myRank);
		fightReturns(fight);

		// the open map shows the conquered slot as the player's own
		assertEquals("Aldric", text(first, R.id.name));
		// After the conquest, slot 1 is the player's own, slot 3 is still out of reach, and slot 2
		// opens the attack popup, which cancel closes.
		clickForToast(slot(1), R.string.stip_not_duel_self);
		assertNull(main.findViewById(R.id.attack_btn));
		clickForToast(slot(3), R.string.harbor_attack_next_error);
		GameHost.click(slot(2), () -> main.findViewById(R.id.attack_btn) != null);
		main.findViewById(R.id.cancel_btn).performClick();
		assertNull(main.findViewById(R.id.attack_btn));
	}

	@Test
	public void duelRingsCheckTheLevelRangeFightTheGuardAndShowTheRules() {
		main = GameHost.startMain();
		openDuels();
		assertEquals("LV:11-20", text(views(main.duelDialog, DuelItemView.class).get(1), R.id.quel_levelspan));
		assertEquals("nobody", text(views(main.duelDialog, DuelItemView.class).get(3), R.id.duel_user_name));
		// Ring 0 reports the player's level as too high and ring 2 as too low; neither refusal
		// leaves the request flag held.
		clickForToast(ring(0), R.string.stip_level_is_to_high);
		clickForToast(ring(2), R.string.stip_level_is_to_low);
		assertTrue(GameConfig.requestIdle);

		// Reset here so the success toast checked below can only come from this ring's click.
		ShadowToast.reset();
		ShadowActivity.IntentForResult fight = clickForFight(ring(1), 12);
		assertEquals(string(R.string.stip_succ_duel), ShadowToast.getTextOfLatestToast());
		assertEquals("Morwen", GameConfig.rightPlayer.nickName);
		// requestIdle stays false while the duel fight is out and is freed only when its result
		// returns.
		assertFalse(GameConfig.requestIdle);
		fightReturns(fight);
		assertTrue(GameConfig.requestIdle);
		// the list on screen is from before that fight: the server refuses the ring's old version
		clickForToast(ring(1), R.string.stip_duel_time_error);

		GameHost.click(main.duelDialog.findViewById(R.id.duel_rule), () -> !views(main.duelDialog.getRootView(), DuelTipView.class).isEmpty());
		DuelTipView rules = views(main.duelDialog.getRootView(), DuelTipView.class).get(0);
		rules.findViewById(R.id.dialog_goback).performClick();
		assertNull(rules.getParent());
	}

	@Test
	public void duelRingsThatFailToLoadOfferARetryThatLoadsThem() {
		main = GameHost.startMain();
		// Going offline makes the ring list fail to load and ask to retry; going online before
		// saying yes lets the retry load all four rings.
		GameConfig.online = false;
		GameHost.click(main.findViewById(R.id.main_castle_btn), () -> main.findViewById(R.id.yes_btn) != null);
		assertEquals(string(R.string.confirm_connect_server_error), prompt());
		GameConfig.online = true;
		GameHost.click(main.findViewById(R.id.yes_btn), () -> views(main.duelDialog, DuelItemView.class).size() == 4);
	}

	/** A duel the server refuses: its toast, and the rings loaded again. */
	private void refused(int index, int toast) {
		// The ring object is taken before the click; waiting for the list to hold a different
		// object shows the rings were loaded again after the refusal.
		final Object before = GameConfig.duelList.get(index);
		clickForToast(ring(index), toast);
		GameHost.await(() -> GameConfig.duelList.get(index) != before);
	}

	@Test
	public void duelErrorCodesEachShowTheirToast() {
		main = GameHost.startMain();
		openDuels();
		// Ring 3 has no guard, so challenging it takes it without a fight and costs 20 gems.
		int gems = GameConfig.state.gemCount;
		// 6: nobody guards the free ring: it is taken, charged, and the list shows the player
		clickForToast(ring(3), R.string.stip_succ_duel);
		assertEquals(gems - 20, GameConfig.state.gemCount);
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		GameHost.await(() -> "Aldric".equals(text(views(main.duelDialog, DuelItemView.class).get(3), R.id.duel_user_name)));
		clickForToast(ring(3), R.string.stip_not_duel_self);

		((DuelInfo) GameConfig.duelList.get(1)).id = 9;
		refused(1, R.string.common_error); // 1: no such ring
		((DuelInfo) GameConfig.duelList.get(1)).version = 1;
		refused(1, R.string.stip_duel_time_error); // 2: an old version of the ring
		try {
			// These purchases are posted straight to the server, not through the app's screens,
			// before the next duel.
			GameHost.post(server, "/buy/equip/1001/104");
			GameHost.post(server, "/buy/equip/1001/102");
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		refused(1, R.string.stip_coin_less_for_duel); // 3: coins spent elsewhere
		// Only the local level changes here, so the refusal that follows has to come from the
		// server.
		GameConfig.state.playerLevel = 21;
		refused(2, R.string.stip_level_is_to_low); // 4: the server's level is below the ring's
		assertTrue(GameConfig.requestIdle);
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
	}

	@Test
	public void attacksComeBackOverTimeAndFullAttacksPostANotification() {
		main = GameHost.startMain();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The resume time is in seconds; multiplying by 1000L gives milliseconds as a long, so the
		// int product cannot overflow.
		long period = GameConfig.state.fightPowerResumeTime * 1000L;
		// Notices are off for the first refill, so reaching 9 of 10 must post nothing.
		GameConfig.settings.energyFullNotice = false;
		GameConfig.attackCount = 8;
		try {
			Thread.sleep(1100); // a tick of the timer that still saw full attacks has reset the start by now
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// Moving the start back one whole period lets the next timer tick give back one attack, 8
		// to 9.
		GameConfig.attackTimeStart -= period; // the app's clock: one period ago
		GameHost.await(() -> text(main.getWindow().getDecorView(), R.id.main_attack_count).equals("9/10"));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

		GameConfig.settings.energyFullNotice = true;
		GameConfig.attackTimeStart -= period; // the app's clock: one period ago
		GameHost.await(() -> text(main.getWindow().getDecorView(), R.id.main_attack_count).equals("10/10"));
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// With notices on, reaching full attacks posts exactly one notification, with the
		// energy-full text.
		assertEquals(1, posted.size());
		assertEquals(string(R.string.notice_energy_full), shadowOf(posted.get(0)).getContentText());
	}

	@Test
	public void failedFightRepliesFreeTheRequestFlagsForTheNextTry() {
		main = GameHost.startMain();
		openAttackList();
		GameHost.click(target("Eamon").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.attack_challenge) != null);
		// Offline, the challenge fails with the common error; attackReady is freed and no attack
		// is spent, so the count stays 10.
		GameConfig.online = false;
		clickForToast(main.findViewById(R.id.attack_challenge), R.string.common_error);
		assertTrue(GameConfig.attackReady);
		assertEquals(10, GameConfig.attackCount);
		GameConfig.online = true;
		clickForFight(main.findViewById(R.id.attack_challenge), 10);
		// The successful fight is never returned, so the flag it holds is freed by hand before the
		// harbor part starts.
		GameConfig.attackReady = true;
		main.attackListDialog.dismiss();

		openHarbor();
		GameHost.click(slot(1), () -> main.findViewById(R.id.attack_btn) != null);
		GameConfig.online = false;
		// A failed harbor attack must free requestIdle, or the retry right after could not be
		// sent.
		clickForToast(main.findViewById(R.id.attack_btn), R.string.common_error);
		assertTrue(GameConfig.requestIdle);
		GameConfig.online = true;
		GameHost.click(slot(1), () -> main.findViewById(R.id.attack_btn) != null);
		clickForFight(main.findViewById(R.id.attack_btn), 15);
		// Freed by hand again, since this harbor fight is not returned either.
		GameConfig.requestIdle = true;
		main.harborDialog.dismiss();

		openDuels();
		GameConfig.online = false;
		// The duel part repeats the same check: a failed challenge frees requestIdle and the retry
		// starts the fight.
		clickForToast(ring(1), R.string.common_error);
		assertTrue(GameConfig.requestIdle);
		GameConfig.online = true;
		clickForFight(ring(1), 12);
	}
}
