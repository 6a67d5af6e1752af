/*
 * Robolectric tests that drive the main screen's quest dialog against a game server started before
 * each test and stopped after it, checking what each quest row shows and what the server then
 * reports. The helpers open the dialog and wait for its rows, find a row by laying out the list
 * and matching quest ids, and read a quest's server state from the mission info reply for player
 * 1001. Tests share static state through QuestCache and GameConfig.state, so setup resets the
 * cache and some tests save and restore values they change.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.base.AppConfig;
import com.dalrovel.heroes.store.QuestCache;
import com.dalrovel.heroes.view.QuestItemView;
import com.dalrovel.heroes.view.dialog.QuestsDialog;
import com.dalrovel.server.GameServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs #35–#40: the quest list from the main screen's quest button, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuestJobsTest {

	private GameServer server;

	@Before
	public void startServer() {
		server = GameHost.startServer();
		// Both fields are cleared together so that no quest list from an earlier test is reused
		// against this test's server.
		QuestCache.questIds = null; // a quest dialog left open by an earlier test keeps them
		QuestCache.questsById = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Clicks the quest button and waits for the dialog's list rows. */
	private static QuestsDialog openQuests(MainActivity main) {
		// The wait needs the dialog to be attached and row 1 to be laid out, so callers can look
		// up rows right away. Because it waits on quest 1, it cannot be used once that quest is
		// gone.
		GameHost.click(main.findViewById(R.id.main_mission_btn),
				() -> main.questsDialog != null && main.questsDialog.getParent() != null && row(main, 1) != null);
		return main.questsDialog;
	}

	/** The row showing quest id, or null. */
	private static QuestItemView row(MainActivity main, int id) {
		ListView list = (ListView) main.questsDialog.findViewById(R.id.quests_listview);
		// A missing or detached list gives null, so wait conditions built on this helper keep
		// polling instead of failing.
		if (list == null || list.getParent() == null) {
			return null;
		}
		// ListView creates child views only during layout. An exact 800 by 20000 pixel size lets
		// the five quest rows all be laid out at once, so the loop sees every row and not just the
		// visible ones.
		list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 800, 20000);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Every child is cast to QuestItemView, so the list must hold only quest rows.
			QuestItemView v = (QuestItemView) list.getChildAt(i);
			if (v.quest.id == id) {
				return v;
			}
		}
		return null;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String text(MainActivity main, int id) {
		return text(main.getWindow().getDecorView(), id);
	}

	private static boolean shown(View parent, int id) {
		return parent.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The quest's state as the stand-in's next read shows it, 0 when the quest is gone. */
	private int status(int id) throws Exception {
		// Each call posts a fresh read, so the result is the server's current state. An id missing
		// from the "missions" array gives 0, which the tests read as a quest already claimed or
		// skipped.
		JSONArray list = GameHost.post(server, "/mission/info/1001").getJSONArray("missions");
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).getInt("id") == id) {
				return list.getJSONObject(i).getInt("missionStatus");
			}
		}
		return 0;
	}

	private static int icon(QuestItemView row) {
		// Robolectric records which resource id a drawable was built from, so the icon can be
		// compared with R.drawable constants.
		return shadowOf(((ImageView) row.findViewById(R.id.quest_type_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newPlayerSeesTheTipThenTheQuestListOrTheNoQuestText() throws Exception {
		MainActivity main = GameHost.startMain(true);
		GameHost.await(() -> {
			// Time is advanced 100 ms per poll until the welcome tip is attached.
			GameHost.advance(100);
			return main.welcomeTip != null && main.welcomeTip.getParent() != null;
		});

		QuestsDialog quests = openQuests(main);
		// Opening the quest list detaches the welcome tip.
		assertNull(main.welcomeTip.getParent());
		assertEquals("Fighter", text(row(main, 1), R.id.quest_title));
		assertEquals("Win 5 fights", text(row(main, 1), R.id.quest_desc));
		assertEquals("40", text(row(main, 1), R.id.quest_exp_value));
		assertEquals(5, ((ListView) quests.findViewById(R.id.quests_listview)).getAdapter().getCount());

		quests.findViewById(R.id.dialog_goback).performClick();
		assertNull(main.questsDialog);
		// Once quests 1 to 5 are confirmed on the server, reopening shows tip_content instead of
		// rows. That is why this click waits for tip_content rather than using openQuests.
		for (int id = 1; id <= 5; id++) {
			GameHost.post(server, "/mission/confirm/1001/" + id);
		}
		GameHost.click(main.findViewById(R.id.main_mission_btn), () -> main.questsDialog != null
				&& main.questsDialog.findViewById(R.id.tip_content) != null);
		assertEquals(main.getString(R.string.no_data_mission), text(main.questsDialog, R.id.tip_content));
	}

	@Test
	public void eachQuestStateShowsItsOwnButton() throws Exception {
		// The fight is posted before the main screen starts, so the first quest list it loads
		// already counts it.
		GameHost.post(server, "/attack/boss/1001/1"); // a won fight
		MainActivity main = GameHost.startMain();
		openQuests(main);
		// Rows are picked by state: quest 2 not yet accepted, quest 1 in progress, quest 3 ready
		// to claim.
		QuestItemView fresh = row(main, 2), ongoing = row(main, 1), done = row(main, 3);
		assertEquals(main.getString(R.string.btn_accept), text(fresh, R.id.quest_btn));
		assertFalse(shown(fresh, R.id.quest_progress_info) || shown(fresh, R.id.quick_finish));
		assertEquals(R.drawable.icn_quests_daily, icon(fresh));

		assertFalse(shown(ongoing, R.id.quest_btn) || shown(ongoing, R.id.free_btn));
		assertEquals("4/5", text(ongoing, R.id.quest_progress_info)); // "win 5 fights" counts it
		// The skip label is the skip string, two spaces, then the gem cost: 5 here and 3 for quest
		// 2 after it is accepted.
		assertEquals(main.getString(R.string.skip) + "  5", text(ongoing, R.id.quick_finish));
		assertEquals(R.drawable.icn_quests_common, icon(ongoing));

		assertEquals(main.getString(R.string.btn_finish), text(done, R.id.quest_btn));
		assertFalse(shown(done, R.id.quest_progress_info) || shown(done, R.id.quick_finish));
		assertEquals(R.drawable.icn_quests_rand, icon(done));

		assertEquals(main.getString(R.string.btn_changename), text(row(main, 4), R.id.quest_btn));
		assertEquals(main.getString(R.string.btn_commentgame), text(row(main, 5), R.id.quest_btn));
		assertFalse(shown(row(main, 5), R.id.quest_progress_info) || shown(row(main, 5), R.id.quick_finish));
	}

	@Test
	public void acceptingANewQuestStartsItOnTheServer() throws Exception {
		MainActivity main = GameHost.startMain();
		openQuests(main);
		QuestItemView quest = row(main, 2);
		// The click is done once the row's own model reaches status 2, the same value status(2)
		// then reads back from the server.
		GameHost.click(quest.findViewById(R.id.quest_btn), () -> quest.quest.missionStatus == 2);
		assertEquals(main.getString(R.string.stip_apt_quest_suc), ShadowToast.getTextOfLatestToast());
		assertFalse(shown(quest, R.id.quest_btn));
		assertEquals("0/1", text(quest, R.id.quest_progress_info));
		assertEquals(main.getString(R.string.skip) + "  3", text(quest, R.id.quick_finish));
		assertEquals(2, status(2));
	}

	@Test
	public void claimingAFinishedQuestShowsItsRewardsAndClosesTheInventoryItFills() throws Exception {
		MainActivity main = GameHost.startMain();
		// The inventory dialog is opened first so the test can check that claiming the quest
		// closes it.
		GameHost.click(main.findViewById(R.id.main_package_btn), () -> main.packageDialog != null && main.packageDialog.getParent() != null);
		openQuests(main);
		// This is the experience before the claim; the reward below adds 20 to it.
		int exp = GameConfig.state.expValue;
		GameHost.click(row(main, 3).findViewById(R.id.quest_btn),
				() -> main.findViewById(R.id.rewards_title) != null && row(main, 1) != null && row(main, 3) == null);
		assertEquals(main.getString(R.string.lable_quest_completed), text(main, R.id.rewards_title));
		assertEquals("20", text(main, R.id.rewards_exp_value));
		assertEquals(R.drawable.consum04, shadowOf(((ImageView) main.findViewById(R.id.rewords_newcomsum_img)).getDrawable()).getCreatedFromResId());
		assertEquals(exp + 20, GameConfig.state.expValue);
		assertNull(main.packageDialog);
		assertEquals(0, status(3));
	}

	@Test
	public void skippingAQuestTakesItsGemsOrAsksForARecharge() throws Exception {
		MainActivity main = GameHost.startMain();
		openQuests(main);
		// The real count is saved for the second half of the test.
		int gems = GameConfig.state.gemCount;
		// Four gems is one short of quest 1's skip cost of 5, which forces the gem prompt.
		GameConfig.state.gemCount = 4;
		GameHost.click(row(main, 1).findViewById(R.id.quick_finish), () -> main.findViewById(R.id.yes_btn) != null);
		ViewGroup prompt = (ViewGroup) main.findViewById(R.id.contents_layout);
		// The prompt's message is the last child of contents_layout.
		assertEquals(main.getString(R.string.confirm_gemless), ((TextView) prompt.getChildAt(prompt.getChildCount() - 1)).getText().toString());
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.gemDialog != null && main.gemDialog.getParent() != null);
		// After the recharge path the quest is still in progress on the server (status 2), so no
		// skip happened.
		assertEquals(2, status(1));
		main.gemDialog.dismiss();

		GameConfig.state.gemCount = gems;
		// With the saved count restored, the same skip succeeds: 5 gems are taken, quest 1's row
		// goes and 40 experience is shown.
		GameHost.click(row(main, 1).findViewById(R.id.quick_finish),
				() -> main.findViewById(R.id.rewards_title) != null && row(main, 2) != null && row(main, 1) == null);
		assertEquals(gems - 5, GameConfig.state.gemCount);
		assertEquals("40", text(main, R.id.rewards_exp_value));
		assertEquals(0, status(1));
	}

	@Test
	public void rateTheGameOpensTheMarketAndReportsTheComment() throws Exception {
		MainActivity main = GameHost.startMain();
		openQuests(main);
		GameHost.click(row(main, 5).findViewById(R.id.quest_btn), () -> main.questsDialog == null);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.dalrovel.heroes", market.getDataString());
		// The comment report reaches the server asynchronously, so the server is polled until
		// quest 5 reads 3. status declares Exception, so the condition wraps it in an
		// AssertionError.
		GameHost.await(() -> {
			try {
				return status(5) == 3;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void rateTheGameFallsBackToTheCommentPageWithoutAMarketApp() {
		MainActivity main = GameHost.startMain();
		// The comment page is the server's /doh URL with that path segment replaced by
		// /page/comment.
		String commentPage = server.dohUrl().replace("/doh", "/page/comment");
		openQuests(main);
		// The test waits until the app has loaded this URL into AppConfig.commentGameUrl, so the
		// fallback has a target.
		GameHost.await(() -> commentPage.equals(AppConfig.commentGameUrl));
		// With activity checking on, only intents that resolve can start. The market intent has no
		// handler, and only the browser entry registered below resolves the comment page.
		shadowOf(main.getApplication()).checkActivities(true);
		Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(commentPage));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(page, browser);

		GameHost.click(row(main, 5).findViewById(R.id.quest_btn), () -> main.questsDialog == null);
		assertEquals(commentPage, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void changeYourNameQuestOpensTheNameDialogAndTheNewNameFinishesIt() {
		MainActivity main = GameHost.startMain();
		openQuests(main);
		GameHost.click(row(main, 4).findViewById(R.id.quest_btn), () -> main.changeNameDialog != null && main.changeNameDialog.getParent() != null);
		// Opening the name dialog closes the quest dialog.
		assertNull(main.questsDialog);
		((EditText) main.findViewById(R.id.name)).setText("Aldric II");
		GameHost.click(main.findViewById(R.id.accept_btn), () -> main.changeNameDialog == null);
		// The list is reopened to see quest 4 after the rename, now showing the finish button.
		openQuests(main);
		assertEquals(main.getString(R.string.btn_finish), text(row(main, 4), R.id.quest_btn));
	}
}
