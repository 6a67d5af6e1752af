/*
 * Robolectric tests of the player's own status dialog, stat points, name changes, servant pages
 * and slot unlocks, wall comments, visits to other players' profiles, friends' treasure boxes and
 * the master fight. Each runs against a game server that GameHost starts fresh for each test and
 * that holds sample player 1001. Some tests post to the server first, to catch a servant or spend
 * gems, so that the main screen then loads the changed player. The field main is set by each test,
 * directly or through openStatus, and every helper that taps or searches reads it, so a test must
 * start the main screen before calling them. Results are checked on screen, in GameConfig and on
 * the server through info().
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrovel.heroes.view.CommentItemView;
import com.dalrovel.heroes.view.LockedServantView;
import com.dalrovel.heroes.view.RewardView;
import com.dalrovel.heroes.view.RewardsDialog;
import com.dalrovel.heroes.view.ServantItemView;
import com.dalrovel.heroes.view.UserItemView;
import com.dalrovel.heroes.view.dialog.GemDialog;
import com.dalrovel.heroes.view.dialog.OtherStatsDialog;
import com.dalrovel.server.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs #1–#11: the player's own profile, servants, wall comments and other players' profiles. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

	private GameServer server;
	/**
	 * Null until a test or openStatus starts the main screen; the tap, shown and visit helpers all
	 * read it.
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

	/**
	 * Pre-order walk: a parent comes before its children, and children come in layout order. This
	 * is why index 0 of the comment list is the wall's top entry.
	 */
	private static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/**
	 * Checked exceptions are rethrown as AssertionError, so info() can be called inside the
	 * BooleanSupplier lambdas passed to GameHost.await.
	 */
	private JSONObject info() {
		try {
			return GameHost.post(server, "/player/info/1001").getJSONObject("info");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Some view on the screen shows this text (a confirm's message). */
	private boolean shown(int text) {
		// The walk starts at the decor view, so text in dialogs attached over the screen is found
		// as well.
		return all(main.getWindow().getDecorView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals(main.getString(text)));
	}

	/**
	 * Clicks, then moves the looper clock 100 ms without waiting on any condition. It is meant for
	 * steps whose effect shows at once or within that time.
	 */
	private void tap(int id) {
		main.findViewById(id).performClick();
		GameHost.advance(100);
	}

	private String toast() {
		// Returns the latest toast, which may be one left from an earlier step if this step showed
		// none.
		return ShadowToast.getTextOfLatestToast().toString();
	}

	private View openStatus() {
		// Sets main for the other helpers and returns the stats dialog once it is attached.
		main = GameHost.startMain();
		GameHost.click(main.findViewById(R.id.main_status_btn), () -> main.statsDialog != null && main.statsDialog.getParent() != null);
		return main.statsDialog;
	}

	@Test
	public void statusShowsThePlayerFromTheServer() {
		View dialog = openStatus();
		// Each value comes from the server's sample player, as the dialog formats it: level with
		// an LV. prefix, win rate with %, and the streak as two numbers.
		assertEquals("Aldric", text(dialog, R.id.stats_user_name));
		assertEquals("LV.12", text(dialog, R.id.user_lv));
		assertEquals("Morwen", text(dialog, R.id.stats_master_value));
		assertEquals("21", text(dialog, R.id.stats_win_value));
		assertEquals("70%", text(dialog, R.id.stats_winrate_value));
		assertEquals("3(7)", text(dialog, R.id.stats_winstreak_value));
		assertEquals("6", text(dialog, R.id.remainskill_value));
		assertEquals("300", text(dialog, R.id.stats_hp_value));
	}

	@Test
	public void spentPointsAreSentWhenTheDialogCloses() throws Exception {
		View dialog = openStatus();
		// Costs: 1 point for health, 1 for attack, 2 for stamina. That leaves 6 - 1 - 1 - 2 = 2,
		// with health 300 to 301 and stamina 10 to 11.
		tap(R.id.stats_hp_plus);
		tap(R.id.stats_atk_plus);
		tap(R.id.stats_stamina_plus);
		assertEquals("2", text(dialog, R.id.remainskill_value));
		assertEquals("301", text(dialog, R.id.stats_hp_value));
		assertEquals("11", text(dialog, R.id.stats_stamina_value));
		// The server still holds 6 points: the spend stays local until the dialog closes.
		assertEquals(6, info().optInt("allowableAttr"));

		tap(R.id.dialog_goback);
		// The wait reads the server until it holds 2 points, since the commit is sent as the
		// dialog closes.
		GameHost.await(() -> main.statsDialog == null && info().optInt("allowableAttr") == 2);
		JSONObject info = info();
		assertEquals(301, info.getInt("hpValue"));
		// Attack at 43 shows the single attack point reached the server along with health and
		// stamina.
		assertEquals(43, info.getInt("attackValue"));
		assertEquals(11, info.getInt("maxBattleCount"));
		// The main screen's attack count now shows a maximum of 11 from the raised stamina.
		assertEquals("10/11", text(main.getWindow().getDecorView(), R.id.main_attack_count));
	}

	@Test
	public void pointRulesStaminaCostsTwoAndNoneAreLeft() {
		View dialog = openStatus();
		// Five defence points take the 6 down to 1.
		for (int i = 0; i < 5; i++) {
			tap(R.id.stats_def_plus);
		}
		assertEquals("1", text(dialog, R.id.remainskill_value));
		// Stamina needs 2 with only 1 left, so it is refused with a toast and neither the points
		// nor stamina change.
		tap(R.id.stats_stamina_plus);
		assertEquals("Not enough points.", toast());
		assertEquals("1", text(dialog, R.id.remainskill_value));
		assertEquals("10", text(dialog, R.id.stats_stamina_value));
		// The first tap spends the last point (health 301); the second is refused with the
		// no-points toast and health stays 301.
		tap(R.id.stats_hp_plus);
		tap(R.id.stats_hp_plus);
		assertEquals("You have no points left.", toast());
		assertEquals("0", text(dialog, R.id.remainskill_value));
		assertEquals("301", text(dialog, R.id.stats_hp_value));
	}

	@Test
	public void aFailedCommitOffersARetryThatReloadsThePlayer() {
		View dialog = openStatus();
		tap(R.id.stats_hp_plus);
		GameConfig.online = false;
		tap(R.id.dialog_goback);
		GameHost.await(() -> shown(R.string.confirm_connect_server_error));
		// The failed commit leaves the local spend in place (health 301) while the retry prompt is
		// up.
		assertEquals(300 + 1, GameConfig.state.hpValue);
		GameConfig.online = true;
		// Retrying once back online reloads the player from the server: health 300 and 6 points
		// again, so the unsent spend is dropped.
		GameHost.click(main.findViewById(R.id.yes_btn), () -> GameConfig.state.hpValue == 300);
		assertEquals(6, GameConfig.state.allowableAttr);
	}

	@Test
	public void changesNameSexAndAvatar() throws Exception {
		openStatus();
		GameHost.click(main.findViewById(R.id.change_btn), () -> main.changeNameDialog != null && main.changeNameDialog.getParent() != null);
		// Opening the name dialog closes the stats dialog.
		assertNull(main.statsDialog);
		((EditText) main.findViewById(R.id.name)).setText("Aldric II");
		tap(R.id.changename_female_btn);
		tap(R.id.avatar3_btn);
		GameHost.click(main.findViewById(R.id.accept_btn), () -> main.changeNameDialog == null);
		assertEquals("Aldric II", text(main.getWindow().getDecorView(), R.id.main_name_text));
		JSONObject info = info();
		assertEquals("Aldric II", info.getString("nickName"));
		assertEquals(1, info.getInt("playerSex"));
		// The server stores the avatar as the drawable's resource id itself, and the main screen's
		// avatar is drawn from that same resource.
		assertEquals(R.drawable.avatar_female_3, info.getInt("avatarId"));
		assertEquals(R.drawable.avatar_female_3, shadowOf(((android.widget.ImageView) main.findViewById(R.id.main_avatar_img)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aNameChangeThatFailsKeepsTheOldName() {
		openStatus();
		GameHost.click(main.findViewById(R.id.change_btn), () -> main.changeNameDialog != null && main.changeNameDialog.getParent() != null);
		((EditText) main.findViewById(R.id.name)).setText("Aldric II");
		GameConfig.online = false;
		GameHost.click(main.findViewById(R.id.accept_btn), () -> main.changeNameDialog == null);
		// Offline, the dialog still closes but the main screen keeps the old name.
		assertEquals("Aldric", text(main.getWindow().getDecorView(), R.id.main_name_text));
	}

	@Test
	public void nameMustBeFourToFifteenBytes() throws Exception {
		openStatus();
		GameHost.click(main.findViewById(R.id.change_btn), () -> main.changeNameDialog != null && main.changeNameDialog.getParent() != null);
		EditText name = (EditText) main.findViewById(R.id.name);
		// Lengths count bytes, not characters: 'Abc' is 3 and sixteen letters are 16. The six CJK
		// characters are refused while two accented letters pass, as UTF-8's 18 and 4 bytes would
		// be.
		for (String bad : new String[] { "Abc", "Abcdefghijklmnop", "\u540d\u5b57\u540d\u5b57\u540d\u5b57" }) {
			name.setText(bad);
			// Every refusal shows the same text, so without the reset a toast from an earlier
			// attempt would pass the check.
			ShadowToast.reset();
			tap(R.id.accept_btn);
			assertEquals(bad, "The name must be 4 to 15 characters long.", toast());
			assertNotNull(main.changeNameDialog);
		}
		name.setText("\u00e9\u00e9");
		GameHost.click(main.findViewById(R.id.accept_btn), () -> main.changeNameDialog == null);
		assertEquals("\u00e9\u00e9", info().getString("nickName"));
	}

	@Test
	public void servantsArePagedAndOpenTheirProfile() throws Exception {
		// Unlocking a fourth slot on the server gives the dialog two pages at three per page:
		// three tiles, then one.
		GameHost.post(server, "/slave/openlocked/1001"); // a fourth slot: two pages of three
		main = GameHost.startMain();
		GameHost.click(main.findViewById(R.id.main_servant_img), () -> main.statsDialog != null
				&& all(main.statsDialog, ServantItemView.class).size() == 3);
		List<ServantItemView> tiles = all(main.statsDialog, ServantItemView.class);
		assertEquals("Falk", tiles.get(0).nameText.getText().toString());
		assertEquals("LV.12", tiles.get(1).levelText.getText().toString());
		// The third slot holds no servant and shows as an empty tile.
		assertNull(tiles.get(2).servant);
		View next = main.statsDialog.findViewById(R.id.move_next);
		assertEquals(View.VISIBLE, next.getVisibility());
		GameHost.click(next, () -> all(main.statsDialog, ServantItemView.class).size() == 1);

		GameHost.click(main.statsDialog.findViewById(R.id.move_previous), () -> all(main.statsDialog, ServantItemView.class).size() == 3);
		GameHost.click(all(main.statsDialog, ServantItemView.class).get(0).avatarButton, () -> main.otherStatsDialog != null
				&& main.otherStatsDialog.otherStats != null);
		// Opening a servant's profile closes the player's own stats dialog.
		assertNull(main.statsDialog);
		assertEquals("Falk", text(main.otherStatsDialog, R.id.stats_user_name));
	}

	private List<? extends View> servantTiles(Class<? extends View> type) {
		// Gives an empty list while the dialog is closed, so a wait can poll through the moment
		// between dialogs without a null.
		return main.statsDialog == null ? new ArrayList<View>() : all(main.statsDialog, type);
	}

	/** Servants tab, second page: three servants fill the first. */
	private void openLockedSlot() {
		// This needs all three open slots filled, so callers catch a third servant first; the
		// locked slot is then alone on page two.
		GameHost.click(main.findViewById(R.id.main_servant_img), () -> servantTiles(ServantItemView.class).size() == 3);
		GameHost.click(main.statsDialog.findViewById(R.id.move_next), () -> servantTiles(LockedServantView.class).size() == 1);
	}

	@Test
	public void unlocksAServantSlotWithGems() throws Exception {
		GameHost.post(server, "/attack/player/1001/2003/3"); // a third servant caught: every slot taken
		main = GameHost.startMain();
		int gems = GameConfig.state.gemCount;
		openLockedSlot();
		View locked = servantTiles(LockedServantView.class).get(0);
		// The locked tile shows its gem price (30) and the level that unlocks it (20).
		assertEquals("30", text(locked, R.id.buy_btn));
		assertEquals("20", text(locked, R.id.servant_item_locklevel));
		// Once bought, the locked tile is replaced on page two by a single ServantItemView.
		GameHost.click(locked.findViewById(R.id.buy_btn), () -> servantTiles(LockedServantView.class).isEmpty()
				&& servantTiles(ServantItemView.class).size() == 1);
		assertNull(((ServantItemView) servantTiles(ServantItemView.class).get(0)).servant); // an empty slot in its place
		assertEquals("Done!", toast());
		// The 30 gems are taken both locally and on the server, and the server's slot count rises
		// from 3 to 4.
		assertEquals(gems - 30, GameConfig.state.gemCount);
		assertEquals(gems - 30, info().getInt("gemCount"));
		assertEquals(4, info().getInt("maxServantCount"));
	}

	@Test
	public void tooFewGemsForASlotOffersARecharge() throws Exception {
		GameHost.post(server, "/attack/player/1001/2003/3");
		GameHost.post(server, "/buy/comsumable/1001/1"); // two treasures: 25 gems left
		GameHost.post(server, "/buy/comsumable/1001/1");
		main = GameHost.startMain();
		openLockedSlot();
		// 25 gems fall short of the slot's 30, so the buy brings up the recharge choice (its free
		// button is the sign), and the server keeps 3 slots.
		GameHost.click(servantTiles(LockedServantView.class).get(0).findViewById(R.id.buy_btn), () -> main.findViewById(R.id.free_btn) != null);
		assertEquals(3, info().getInt("maxServantCount"));
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.gemDialog != null && main.gemDialog.getParent() != null);
		assertEquals(GemDialog.class, main.gemDialog.getClass());
	}

	private void openTab(View dialog, int index) {
		// Tabs are picked by their position among the children of dialog_tab_rlayout.
		ViewGroup tabs = (ViewGroup) dialog.findViewById(R.id.dialog_tab_rlayout);
		tabs.getChildAt(index).performClick();
		GameHost.advance(100);
	}

	private List<CommentItemView> comments(View root) {
		return all(root, CommentItemView.class);
	}

	/** The newest comment, on top of the wall, has this text. */
	private boolean shows(View root, String comment) {
		// Checks only the top entry, where a newly posted comment appears.
		return !comments(root).isEmpty() && text(comments(root).get(0), R.id.comment_content).equals(comment);
	}

	@Test
	public void readsPostsAndRepliesToWallComments() throws Exception {
		View dialog = openStatus();
		// The wall is the third tab, index 2.
		openTab(dialog, 2);
		// The clock is moved on inside the wait because the wall's list is only laid out as the
		// looper's time passes.
		GameHost.await(() -> {
			GameHost.advance(100);
			return comments(dialog).size() == 2;
		});
		CommentItemView corvin = comments(dialog).get(0);
		assertEquals("Good fight yesterday!", text(corvin, R.id.comment_content));
		// The poster's name is shown after a By prefix that starts with a space.
		assertEquals(" By Corvin", text(corvin, R.id.comment_pubname));
		all(dialog, EditText.class).get(0).setText("Thanks, all!");
		GameHost.click(dialog.findViewById(R.id.comment_btn), () -> shows(dialog, "Thanks, all!"));
		// The player's own new comment hides its reply button; the button stays visible on
		// comments by others.
		assertEquals(View.INVISIBLE, comments(dialog).get(0).findViewById(R.id.comment_reply_btn).getVisibility());
		assertEquals(3, GameHost.post(server, "/comment/list/1001").getJSONArray("comments").length());

		View reply = comments(dialog).get(1).findViewById(R.id.comment_reply_btn);
		assertEquals(View.VISIBLE, reply.getVisibility());
		// Reply on another player's comment opens that poster's profile, with their own wall of
		// two comments.
		GameHost.click(reply, () -> main.otherStatsDialog != null && main.otherStatsDialog.getParent() != null
				&& comments(main.otherStatsDialog).size() == 2);
		assertEquals("Corvin", text(main.otherStatsDialog, R.id.dialog_title));
		all(main.otherStatsDialog, EditText.class).get(0).setText("Rematch?");
		GameHost.click(main.otherStatsDialog.findViewById(R.id.comment_btn), () -> shows(main.otherStatsDialog, "Rematch?"));
		// A comment posted on another player's wall is stored there with the writer's id, 1001, as
		// pubId.
		JSONObject posted = GameHost.post(server, "/comment/list/2002").getJSONArray("comments").getJSONObject(0);
		assertEquals("Rematch?", posted.getString("content"));
		assertEquals(1001, posted.getInt("pubId"));
	}

	@Test
	public void commentMustBeOneToSixtyBytes() throws Exception {
		View dialog = openStatus();
		openTab(dialog, 2);
		EditText input = all(dialog, EditText.class).get(0);
		String sixty = "x".repeat(60);
		// A comment of spaces counts as empty.
		input.setText("   ");
		tap(R.id.comment_btn);
		assertEquals("Please write a comment first.", toast());
		// 61 bytes is refused as too long, and the server's wall keeps its 2 comments; exactly 60
		// is then accepted.
		input.setText(sixty + "!");
		tap(R.id.comment_btn);
		assertEquals("Your comment is too long.", toast());
		assertEquals(2, GameHost.post(server, "/comment/list/1001").getJSONArray("comments").length());
		input.setText(sixty);
		GameHost.click(dialog.findViewById(R.id.comment_btn), () -> shows(dialog, sixty));
	}

	private OtherStatsDialog visitFriend(String name) {
		GameHost.click(main.findViewById(R.id.main_social_btn), () -> main.socialDialog != null && main.socialDialog.getParent() != null);
		// The friends list is the social dialog's second tab, index 1, and it loads as the clock
		// moves.
		openTab(main.socialDialog, 1);
		GameHost.await(() -> {
			GameHost.advance(100);
			return all(main.socialDialog, UserItemView.class).size() > 0;
		});
		// If no row has the name, nothing is clicked and the helper returns whatever
		// main.otherStatsDialog holds.
		for (UserItemView item : all(main.socialDialog, UserItemView.class)) {
			if (text(item, R.id.user_name).equals(name)) {
				GameHost.click(item.findViewById(R.id.visit_btn), () -> main.otherStatsDialog != null && main.otherStatsDialog.otherStats != null);
			}
		}
		return main.otherStatsDialog;
	}

	private OtherStatsDialog visitServant(int index) {
		GameHost.click(main.findViewById(R.id.main_servant_img), () -> servantTiles(ServantItemView.class).size() == 3);
		GameHost.click(((ServantItemView) servantTiles(ServantItemView.class).get(index)).avatarButton,
				() -> main.otherStatsDialog != null && main.otherStatsDialog.otherStats != null);
		return main.otherStatsDialog;
	}

	private OtherStatsDialog visitMaster() {
		openStatus();
		// Tapping the master's name on the status dialog opens the master's profile.
		GameHost.click(main.statsDialog.findViewById(R.id.stats_master_value), () -> main.otherStatsDialog != null
				&& main.otherStatsDialog.otherStats != null);
		return main.otherStatsDialog;
	}

	@Test
	public void visitsFriendServantAndMasterEachWithTheirButtons() {
		OtherStatsDialog master = visitMaster();
		assertNull(main.statsDialog);
		assertEquals("Morwen", text(master, R.id.dialog_title));
		assertEquals("LV.16", text(master, R.id.user_lv));
		// On the master's profile, remove is hidden and the action button is live, since it starts
		// a fight.
		assertEquals(View.INVISIBLE, master.findViewById(R.id.btn_remove).getVisibility());
		assertTrue(master.findViewById(R.id.oper_btn).isClickable());
		master.dismiss();

		OtherStatsDialog servant = visitServant(0);
		assertEquals("Falk", text(servant, R.id.stats_user_name));
		assertEquals("Aldric", text(servant, R.id.stats_master_value));
		// On a servant's profile, remove is shown (to release them) and the action button is
		// inert.
		assertEquals(View.VISIBLE, servant.findViewById(R.id.btn_remove).getVisibility());
		assertFalse(servant.findViewById(R.id.oper_btn).isClickable());
		servant.dismiss();

		OtherStatsDialog friend = visitFriend("Corvin");
		assertEquals("Corvin", text(friend, R.id.stats_user_name));
		assertEquals(View.VISIBLE, friend.findViewById(R.id.btn_remove).getVisibility());
		// The friend's box was opened recently, so its countdown shows and the open button stays
		// inert.
		assertEquals(View.VISIBLE, friend.findViewById(R.id.openbox_time).getVisibility());
		assertEquals("00", text(friend, R.id.time_hour)); // Corvin's box was opened half an hour ago
		assertFalse(friend.findViewById(R.id.oper_btn).isClickable());
	}

	@Test
	public void opensAFriendsTreasureBoxWhenItsCountdownEnds() {
		main = GameHost.startMain();
		OtherStatsDialog friend = visitFriend("Brenna");
		// This friend's box is ready: no countdown is shown.
		assertEquals(View.INVISIBLE, friend.findViewById(R.id.openbox_time).getVisibility());
		int exp = GameConfig.state.expValue;
		GameHost.click(friend.findViewById(R.id.oper_btn), () -> main.findViewById(R.id.rewards_title) != null);
		assertEquals(main.getString(R.string.lable_openbox_succ), text(main.getWindow().getDecorView(), R.id.rewards_title));
		// Opening the box grants 15 experience, both in the rewards dialog and in
		// GameConfig.state.
		assertEquals("15", text(main.getWindow().getDecorView(), R.id.rewards_exp_value));
		assertEquals(exp + 15, GameConfig.state.expValue);

		// Closing the rewards reloads the friend, whose box now has a countdown above 0.
		GameHost.click(all(main.getWindow().getDecorView(), RewardsDialog.class).get(0).findViewById(R.id.ok_btn), () -> main.findViewById(R.id.rewards_title) == null
				&& friend.otherStats != null && friend.otherStats.openBoxTime > 0);
		View open = friend.findViewById(R.id.oper_btn);
		assertFalse(open.isClickable());
		assertEquals(View.VISIBLE, friend.findViewById(R.id.openbox_time).getVisibility());
		// reloaded, the view counts down one second a second, and stops at 0 with the box open
		friend.otherStats = null;
		friend.loadStats();
		GameHost.await(() -> friend.otherStats != null);
		// A countdown of 100 s is planted in the reloaded stats to watch it tick.
		friend.otherStats.openBoxTime = 100;
		sleep(3500);
		// After 3.5 s it has ticked 3 or 4 times; 96 allows for either.
		assertTrue(friend.otherStats.openBoxTime >= 96);
		friend.otherStats.openBoxTime = 2; // the countdown ends early
		// When the countdown reaches 0, the open button becomes live and the countdown view is
		// hidden.
		GameHost.await(open::isClickable);
		assertEquals(View.INVISIBLE, friend.findViewById(R.id.openbox_time).getVisibility());
		sleep(1500);
		// Left another 1.5 s, the count stays at 0 and does not go below it.
		assertEquals(0, friend.otherStats.openBoxTime);
		// the server still counts its hour: the box stays shut, and the game is not left waiting
		ShadowToast.reset();
		// The server refuses the early opening: an error toast, no rewards, and the loading view
		// detached.
		GameHost.click(open, () -> main.getString(R.string.common_error).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(main.findViewById(R.id.rewards_title));
		assertNull(main.loadingView.getParent());
	}

	/** Runs the main looper for this many milliseconds of real time, as the countdown's thread counts them. */
	private static void sleep(long millis) {
		// Uses the real clock, unlike GameHost.advance, because the countdown's own thread counts
		// real time.
		long end = System.currentTimeMillis() + millis;
		GameHost.await(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void removesAFriend() throws Exception {
		main = GameHost.startMain();
		OtherStatsDialog friend = visitFriend("Brenna");
		GameHost.click(friend.findViewById(R.id.btn_remove), () -> main.findViewById(R.id.yes_btn) != null);
		assertTrue(shown(R.string.confirm_remove_fridend));
		// Confirming the removal reloads the friend with relationShip 0, and the server's friend
		// list is down to 1.
		GameHost.click(main.findViewById(R.id.yes_btn), () -> friend.otherStats != null && friend.otherStats.relationShip == 0);
		assertEquals("Done!", toast());
		assertEquals(View.INVISIBLE, friend.findViewById(R.id.btn_remove).getVisibility());
		assertEquals(1, GameHost.post(server, "/friend/list/1001").getJSONArray("userList").length());
		// The wait needs a list that is not empty, so a reload caught halfway, with no rows yet,
		// does not pass as the friend being gone.
		GameHost.await(() -> {
			GameHost.advance(100);
			return all(main.socialDialog, UserItemView.class).stream().noneMatch(u -> text(u, R.id.user_name).equals("Brenna"))
					&& !all(main.socialDialog, UserItemView.class).isEmpty();
		});
	}

	@Test
	public void releasesAServant() throws Exception {
		main = GameHost.startMain();
		OtherStatsDialog servant = visitServant(0);
		GameHost.click(servant.findViewById(R.id.btn_remove), () -> shown(R.string.confirm_remove_servant));
		// After the release, the main screen's count reads 1 of 3 and the server's servant list
		// holds 1.
		GameHost.click(main.findViewById(R.id.yes_btn), () -> servant.otherStats != null && servant.otherStats.relationShip == 0);
		assertEquals("Done!", toast());
		assertEquals("1/3", text(main.getWindow().getDecorView(), R.id.main_servant_count));
		assertEquals(1, GameHost.post(server, "/slave/list/1001").getJSONArray("userList").length());
	}

	@Test
	public void fightsTheMasterOnTheBattleScreen() {
		OtherStatsDialog master = visitMaster();
		int attacks = GameConfig.attackCount;
		// The fight starts the battle screen for result with request code 13. It sets the master
		// on the right and the player on the left, and uses one attack.
		GameHost.click(master.findViewById(R.id.oper_btn), () -> shadowOf(main).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult battle = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(13, battle.requestCode);
		assertEquals(AnimationActivity.class.getName(), battle.intent.getComponent().getClassName());
		assertEquals("Morwen", GameConfig.rightPlayer.nickName);
		assertEquals("Aldric", GameConfig.leftPlayer.nickName);
		assertEquals(attacks - 1, GameConfig.attackCount);
		assertTrue(master.findViewById(R.id.oper_btn).isClickable());

		// the battle screen, skipped to its end: beaten, the master sets the player free
		AnimationActivity fight = Robolectric.buildActivity(AnimationActivity.class, battle.intent).setup().get();
		fight.findViewById(R.id.skip_btn).performClick();
		GameHost.advance(100);
		assertEquals(1, all(fight.getWindow().getDecorView(), RewardView.class).size());
		shadowOf(main).receiveResult(battle.intent, Activity.RESULT_OK, null); // back from the battle
		// With no attacks left, the button shows the no-attacks prompt instead of a fight, and its
		// yes choice opens the store.
		GameConfig.attackCount = 0;
		GameHost.click(master.findViewById(R.id.oper_btn), () -> shown(R.string.tip_no_attack_count));
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.storeDialog != null && main.storeDialog.getParent() != null);
		main.storeDialog.dismiss();
		master.dismiss();

		// the status counts the won fight and shows no master
		GameHost.click(main.findViewById(R.id.main_status_btn), () -> main.statsDialog != null && main.statsDialog.getParent() != null);
		// The won fight frees the player, raises wins from 21 to 22 and the first streak number
		// from 3 to 4.
		assertEquals("free", text(main.statsDialog, R.id.stats_master_value));
		assertEquals("22", text(main.statsDialog, R.id.stats_win_value));
		assertEquals("4(7)", text(main.statsDialog, R.id.stats_winstreak_value));
	}
}
