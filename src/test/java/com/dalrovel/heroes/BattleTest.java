package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.server.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The battle screen: fights started from the main screen as a user starts them, played from the stand-in's reply
 * to their result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h400dp-land")
public class BattleTest {

	/**
	 * Started before each test and stopped after it, so no server outlives a test.
	 */
	private GameServer server;
	/**
	 * The battle start caught by fight, kept so a test can hand its intent back to the main screen
	 * as a result.
	 */
	private ShadowActivity.IntentForResult started;
	/** HP bar values seen while a fight plays, left and right, each new value once. */
	private final List<Integer> leftHp = new ArrayList<Integer>(), rightHp = new ArrayList<Integer>();

	@Before
	public void startServer() {
		server = GameHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Clicks the first attack button of the boss list and brings up the battle screen it starts. */
	private AnimationActivity bossFight(MainActivity main) {
		// Waits until the boss list shows an attack button before that button is clicked.
		GameHost.click(main.findViewById(R.id.main_bossfight_btn), () -> main.findViewById(R.id.boss_attack_btn) != null);
		// Request code 11 is a boss fight. The other tests use 10 for a player, 12 for a duel and
		// 15 for the harbor.
		return fight(main, main.findViewById(R.id.boss_attack_btn), 11);
	}

	private AnimationActivity fight(MainActivity main, View button, int requestCode) {
		// Waits until the main screen has asked to start an activity, then takes that request.
		GameHost.click(button, () -> shadowOf(main).peekNextStartedActivityForResult() != null);
		started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		assertEquals(AnimationActivity.class.getName(), started.intent.getComponent().getClassName());
		// Robolectric does not launch started activities, so the battle screen is built here from
		// the caught intent.
		return Robolectric.buildActivity(AnimationActivity.class, started.intent).setup().get();
	}

	/** Moves the clock on in small steps until the condition holds, noting each new HP bar value. */
	private void play(Activity fight, BooleanSupplier until) {
		// The clock moves in 100 ms steps up to two minutes. The condition is checked before the
		// first step, so a condition that already holds returns at once.
		for (int ms = 0; !until.getAsBoolean(); ms += 100) {
			assertTrue("fight still running after " + ms + " ms", ms < 120000);
			GameHost.advance(100);
			note(leftHp, fight, R.id.pvp_hp_pbar1);
			note(rightHp, fight, R.id.pvp_hp_pbar2);
		}
	}

	private static void note(List<Integer> seen, Activity fight, int bar) {
		int hp = ((ProgressBar) fight.findViewById(bar)).getProgress();
		// Only changes are recorded, so a bar that stays put for many steps appears once; readings
		// of 300, 300, 280 record 300, 280.
		if (seen.isEmpty() || seen.get(seen.size() - 1) != hp) {
			seen.add(hp);
		}
	}

	/** HP values a bar must pass through: from its start, less each harm the side takes (even rounds hit the right). */
	private static List<Integer> expectedHp(List<Counts> rounds, int start, boolean right) {
		// Example: the right side starting at 600, with harms of 50, 30, 0, 40 and 70, takes
		// rounds 0, 2 and 4, giving 600, 550, 480.
		List<Integer> hp = new ArrayList<Integer>();
		hp.add(start);
		for (int i = 0; i < rounds.size(); i++) {
			// Zero harm adds nothing, which matches note recording no repeated value.
			if ((i % 2 == 0) == right && rounds.get(i).third > 0) {
				hp.add(hp.get(hp.size() - 1) - rounds.get(i).third);
			}
		}
		return hp;
	}

	/** The lines of the battle chat as its list draws them. */
	private static String chat(Activity fight) {
		ListView list = (ListView) fight.findViewById(R.id.middle_listview);
		ListAdapter adapter = list.getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built without a recycled view, so every line comes fresh from the
			// adapter.
			View row = adapter.getView(i, null, list);
			text.append(((TextView) row.findViewById(R.id.txt_line1)).getText()).append(" / ")
					.append(((TextView) row.findViewById(R.id.txt_line2)).getText()).append('\n');
		}
		return text.toString();
	}

	private static int icon(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void bossFightFromTheBossListPlaysEveryRoundToItsReward() {
		MainActivity main = GameHost.startMain();
		AnimationActivity fight = bossFight(main);
		// Copied now because the fight empties battleSteps, as the last assertion checks.
		List<Counts> rounds = new ArrayList<Counts>(GameConfig.battleSteps);
		assertEquals("Aldric", text(fight, R.id.pvp_name_left));
		assertEquals("Bog Troll", text(fight, R.id.pvp_name_right));
		assertEquals(8, rounds.get(rounds.size() - 1).first);
		// Coins before the fight, to show that beating the boss pays none.
		int coins = GameConfig.state.coinCount;

		// Plays until the reward popup's wallet count view exists, which marks the end of the
		// fight.
		play(fight, () -> fight.findViewById(R.id.rewords_wallet_count) != null);
		String chat = chat(fight);
		assertTrue(chat, chat.contains("Aldric") && chat.contains("Bog Troll"));
		// Expects one chat line per round plus at least three others, such as the two opening
		// lines.
		assertTrue(chat, chat.split("\n").length >= rounds.size() + 3);
		// newest first: under the two opening lines, the player's first blow calls the boss (sex 1, female) "her"
		String firstBlow = chat.split("\n")[chat.split("\n").length - 3];
		assertTrue(chat, firstBlow.contains(" her") && !firstBlow.contains(" him"));
		// The left side starts at 300 HP and takes the odd rounds; the right side starts at 600
		// and takes the even ones.
		assertEquals(expectedHp(rounds, 300, false), leftHp);
		assertEquals(expectedHp(rounds, 600, true), rightHp);
		// The boss ends at 0 HP, so the player won.
		assertEquals(0, ((ProgressBar) fight.findViewById(R.id.pvp_hp_pbar2)).getProgress());
		assertEquals(R.drawable.avatar_male_1, icon(fight, R.id.pvp_avatar_left));

		// the beaten boss leaves its item: its icon, one of it, no coins
		assertEquals("Short Sword", GameConfig.leftPlayer.rewardName);
		assertEquals("\u00d71", text(fight, R.id.rewords_equip_count));
		assertEquals(R.drawable.icn_weapon, icon(fight, R.id.rewords_equip_img));
		assertEquals(coins, GameConfig.state.coinCount);

		// OK closes the battle screen and clears the queued steps.
		fight.findViewById(R.id.ok_btn).performClick();
		assertTrue(fight.isFinishing());
		assertTrue(GameConfig.battleSteps.isEmpty());
	}

	@Test
	public void skipShowsTheResultAtOnceAndPlaysNoMoreRounds() {
		MainActivity main = GameHost.startMain();
		AnimationActivity fight = bossFight(main);
		// Plays past the third step so that the skip comes in the middle of the fight.
		play(fight, () -> fight.step >= 3);
		// Step and chat length are saved to prove that nothing more plays after the skip.
		int step = fight.step, lines = chat(fight).split("\n").length;
		View[] effects = { new ImageView(fight), new ImageView(fight) }; // two effects side by side, still playing
		for (View effect : effects) {
			// These views must be taken off the layout by the skip, as the assertions below check.
			effect.setBackgroundDrawable(new AnimationDrawable());
			fight.pvpLayout.addView(effect);
		}

		fight.findViewById(R.id.skip_btn).performClick();
		// One 100 ms step lets the skip's work run before the checks.
		GameHost.advance(100);
		assertNull(effects[0].getParent());
		assertNull(effects[1].getParent());
		assertEquals("\u00d71", text(fight, R.id.rewords_equip_count));
		// Thirty more seconds would play further rounds if any were left.
		GameHost.advance(30000);
		assertEquals(step, fight.step);
		assertEquals(lines, chat(fight).split("\n").length);
	}

	@Test
	public void lostFightEndsInTheConfirmWhoseNoLeadsBackToTheMainScreen() {
		MainActivity main = GameHost.startMain();
		// Waits for Hakon's row too, because the list fills only after the reply.
		GameHost.click(main.findViewById(R.id.main_attack_img), () -> main.attackListDialog != null && row(main.attackListDialog, "Hakon") != null);
		GameHost.click(row(main.attackListDialog, "Hakon").findViewById(R.id.attckuser_btn_bkg), () -> main.findViewById(R.id.attack_challenge) != null);
		// Request code 10 is a fight against a player.
		AnimationActivity fight = fight(main, main.findViewById(R.id.attack_challenge), 10);
		assertEquals("Hakon", text(fight, R.id.pvp_name_right));
		List<Counts> rounds = new ArrayList<Counts>(GameConfig.battleSteps);
		assertEquals(8, rounds.get(rounds.size() - 1).second);
		int coins = GameConfig.state.coinCount;

		// A loss ends in the yes/no prompt instead of the reward popup.
		play(fight, () -> fight.findViewById(R.id.no_btn) != null);
		assertNull(fight.findViewById(R.id.rewords_wallet_count));
		// The player's bar at 0 confirms the loss.
		assertEquals(0, ((ProgressBar) fight.findViewById(R.id.pvp_hp_pbar1)).getProgress());
		// a loss costs 5 coins a level of the winner (Hakon, 15)
		assertEquals(coins - 75, GameConfig.state.coinCount);

		fight.findViewById(R.id.yes_btn).performClick(); // "consumables": the fight ends and the store opens
		assertTrue(fight.isFinishing());
		// attackReady stays false until the main screen gets the fight's result.
		assertFalse(GameConfig.attackReady);
		// Robolectric does not deliver a finished activity's result, so it is handed back here.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// The player starts with 3000 coins, so after the 75 lost the HUD shows 2925.
		GameHost.await(() -> GameConfig.attackReady && GameConfig.requestIdle
				&& text(main, R.id.main_coin_count).equals(String.valueOf(3000 - 75)));
		// the store opened from the popup keeps working after the player is read again
		GameHost.click(main.storeDialog.tabLayout.getChildAt(2), () -> main.storeDialog.getParent() != null
				&& main.storeDialog.findViewById(R.id.prop_buy_btn) != null);
		assertEquals(String.valueOf(3000 - 75), text(main, R.id.store_coin_count));
	}

	/** The row of the attack list that names the player. */
	private static View row(View list, String name) {
		// Walks up from each view that shows the name to its AttackUserView row. Returns null when
		// no row names the player.
		ArrayList<View> found = new ArrayList<View>();
		list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			// The walk stops at the root, whose parent is not a View.
			for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
				if (p instanceof com.dalrovel.heroes.view.AttackUserView) {
					return p;
				}
			}
		}
		return null;
	}
}
