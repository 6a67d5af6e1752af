/*
 * Exercises the social, inbox and leaderboard dialogs of the main screen under Robolectric, with a
 * fresh local server and a MainActivity started before each test. Views are found by walking the
 * whole decor view tree and keeping only the shown ones of a type, so assertions check what is on
 * screen, in tree order, rather than what adapters hold. Server state is read back through
 * onServer, which posts a path and returns the JSON reply as text for substring checks. After each
 * test, any of the three dialogs still open is dismissed before the server is stopped.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovel.base.AppConfig;
import com.dalrovel.heroes.data.RankRecord;
import com.dalrovel.heroes.view.EmptySlotView;
import com.dalrovel.heroes.view.MessageItemView;
import com.dalrovel.heroes.view.RankItemView;
import com.dalrovel.heroes.view.UserItemView;
import com.dalrovel.heroes.view.dialog.BaseDialog;
import com.dalrovel.server.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs #41-#50: friends, invites, sharing, the inbox and the leaderboards, each from its main-screen button. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

	private GameServer server;
	private MainActivity main;

	@Before
	public void start() {
		server = GameHost.startServer();
		// Every test starts with a MainActivity already up, so the tests begin straight from its
		// buttons.
		main = GameHost.startMain();
	}

	@After
	public void stop() {
		// closing the dialogs clears the lists they keep in static fields
		for (BaseDialog dialog : new BaseDialog[] { main.socialDialog, main.messageDialog, main.rankDialog }) if (dialog != null) dialog.dismiss();
		// The server is stopped only after the dialogs are dismissed, so nothing shown is left
		// waiting on it.
		server.stop();
	}

	/** The shown views of a type in the window, in drawing order. */
	private <T extends View> List<T> shown(Class<T> type) {
		List<T> found = new ArrayList<>();
		// The search starts at the decor view, so dialogs added anywhere in the window are
		// included.
		collect(main.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
		// isShown is true only when the view and all of its ancestors are visible, so rows of
		// hidden tabs are skipped.
		if (type.isInstance(v) && v.isShown()) found.add(type.cast(v));
		// The walk is depth-first, parent before children and children by index, so the result
		// follows the order in which siblings are laid out.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
	}

	/** The text of the view with the id inside v; id 0 reads v itself. */
	private static String text(View v, int id) {
		// Passing id 0 reads the view itself, which lets texts(TextView.class, 0) gather the text
		// of every shown TextView.
		return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
	}

	/** The text of each shown view of the type, read from the child with the given id. */
	private <T extends View> List<String> texts(Class<T> type, int id) {
		List<String> list = new ArrayList<>();
		for (T v : shown(type)) list.add(text(v, id));
		return list;
	}

	private String onServer(String path) {
		try {
			// An IOException becomes an AssertionError, so callers, including lambdas given to
			// await, need no throws clause.
			return GameHost.post(server, path).toString();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private MessageItemView openInboxAt(String content) {
		// The inbox opens and at least one row is awaited; the first row whose content starts with
		// the prefix is returned.
		GameHost.click(main.findViewById(R.id.main_news_btn), () -> !shown(MessageItemView.class).isEmpty());
		for (MessageItemView m : shown(MessageItemView.class)) if (text(m, R.id.content).startsWith(content)) return m;
		throw new AssertionError("no message " + content);
	}

	private boolean inboxShows(String content) {
		return texts(MessageItemView.class, R.id.content).stream().anyMatch(c -> c.startsWith(content));
	}

	private void openInviteTab() {
		// The invite tab is index 2; the first wait lets the default tab finish loading before the
		// switch.
		GameHost.click(main.findViewById(R.id.main_social_btn), () -> !shown(UserItemView.class).isEmpty());
		GameHost.click(main.socialDialog.tabLayout.getChildAt(2), () -> main.findViewById(R.id.invite_btn) != null);
	}

	@Test
	public void socialGridsShowRecommendedPlayersAndNeighboursAndAnEmptySlotLeadsToTheInviteTab() {
		GameHost.click(main.findViewById(R.id.main_social_btn), () -> !shown(UserItemView.class).isEmpty());
		// three to a page, the last one filled up with empty slots
		assertEquals(3, shown(UserItemView.class).size());
		// left is the number of players on the second page; for example, 5 players leave 2, shown
		// next to 1 empty slot.
		int left = GameConfig.communityList.size() - 3;
		GameHost.click(main.findViewById(R.id.move_next), () -> shown(UserItemView.class).size() == left);
		assertEquals(3 - left, shown(EmptySlotView.class).size());
		// Tab 1 holds the friends: two of them plus one empty slot to complete the row of three.
		GameHost.click(main.socialDialog.tabLayout.getChildAt(1), () -> shown(UserItemView.class).size() == 2);
		assertEquals(List.of("Brenna", "Corvin"), texts(UserItemView.class, R.id.user_name));
		assertEquals(1, shown(EmptySlotView.class).size());

		// Tapping an empty slot moves to the invite tab, which shows this player's own id, P1001.
		GameHost.click(shown(EmptySlotView.class).get(0), () -> main.findViewById(R.id.invite_btn) != null);
		assertEquals("P1001", text(main.socialDialog, R.id.invite_host_uponid));
	}

	@Test
	public void noNeighboursMessageShowsOnItsOwnTabOnly() {
		// Both friends are removed on the server before the dialog is opened, so the friends tab
		// has nothing to show.
		onServer("/friend/remove/1001/2001");
		onServer("/friend/remove/1001/2002");
		GameHost.click(main.findViewById(R.id.main_social_btn), () -> !shown(UserItemView.class).isEmpty());
		main.socialDialog.tabLayout.getChildAt(1).performClick(); // the friends load while the invite tab is opened
		// The tip must not land on the invite tab while the friends are still loading, so
		// invite_btn stays shown there.
		GameHost.click(main.socialDialog.tabLayout.getChildAt(2), () -> GameConfig.neighborList != null);
		assertTrue(main.findViewById(R.id.invite_btn).isShown());
		GameHost.click(main.socialDialog.tabLayout.getChildAt(1), () -> main.findViewById(R.id.tip_content) != null);
		assertEquals(main.getString(R.string.no_data_status_neightbour), text(main.socialDialog, R.id.tip_content));
	}

	@Test
	public void inviteByIdReportsSentAndAnUnknownIdGivesTheError() {
		openInviteTab();
		EditText input = (EditText) main.findViewById(R.id.invite_friend_uponid);
		input.setText("P2003");
		// A sent invite clears the input, so the test waits for an empty field.
		GameHost.click(main.findViewById(R.id.invite_btn), () -> input.length() == 0);
		assertEquals(main.getString(R.string.tip_invite_suc), ShadowToast.getTextOfLatestToast());

		input.setText("P9999");
		// For an unknown id the error toast is awaited, and the input still holds the typed id.
		GameHost.click(main.findViewById(R.id.invite_btn), () -> ShadowToast.getTextOfLatestToast().equals(main.getString(R.string.common_error)));
		assertEquals("P9999", input.getText().toString());
	}

	@Test
	public void shareButtonsLeaveTheAppWithTheIntentsTheyBuild() {
		openInviteTab();
		ShadowActivity activity = shadowOf(main);
		String url = AppConfig.downloadUrl;
		// The download URL comes from the local server, so it starts with the loopback address.
		assertTrue(url.startsWith("http://127.0.0.1:"));
		// Each share button starts one activity, and getNextStartedActivity takes them from the
		// queue in the order they were started.
		main.findViewById(R.id.invite_facebook_btn).performClick();
		Intent facebook = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://www.facebook.com/sharer.php?u=" + url + "&t=DutyOfHeroes", facebook.getDataString());
		main.findViewById(R.id.invite_twitter_btn).performClick();
		assertEquals("http://twitter.com/home?status=" + url + " DutyOfHeroes", activity.getNextStartedActivity().getData().toString());
		main.findViewById(R.id.invite_sina_btn).performClick();
		// startsWith leaves anything after the URL unchecked.
		assertTrue(activity.getNextStartedActivity().getDataString().startsWith("http://v.t.sina.com.cn/share/share.php?title=DutyOfHeroes&url=" + url));

		main.findViewById(R.id.invite_email_btn).performClick();
		Intent email = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.share_email_1) + url));
		main.findViewById(R.id.invite_text_btn).performClick();
		Intent sms = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// smsto: with no number leaves the recipient to the user, and the text goes in sms_body.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").endsWith("on the Android! " + url));
	}

	@Test
	public void inboxTabsEachShowOnlyTheirMessageTypes() {
		// The comment notice is in the first tab, which lists all seven messages.
		openInboxAt("Corvin left");
		assertEquals(7, ((ListView) main.findViewById(R.id.message_listview)).getAdapter().getCount());
		// attacks: types 5, 7 and 8 (attacked, attacked and lost, servant caught), each with delete and revenge
		GameHost.click(main.messageDialog.tabLayout.getChildAt(1), () -> !inboxShows("Corvin left"));
		assertEquals(List.of("Eamon attacked you and won 40 coins.", "Brenna attacked you and lost.", "Corvin caught one of your servants."),
				texts(MessageItemView.class, R.id.content));
		// nCopies builds the expected list: the same revenge label three times.
		assertEquals(java.util.Collections.nCopies(3, main.getString(R.string.btn_revenge)), texts(MessageItemView.class, R.id.btn2));
		GameHost.click(main.messageDialog.tabLayout.getChildAt(2), () -> inboxShows("Corvin left"));
		assertEquals(List.of("Corvin left a comment on your wall."), texts(MessageItemView.class, R.id.content));
		GameHost.click(main.messageDialog.tabLayout.getChildAt(3), () -> inboxShows("Server"));
		assertEquals(List.of("Server maintenance on Sunday at 02:00."), texts(MessageItemView.class, R.id.content));
		// A system notice shows no first button.
		assertFalse(shown(MessageItemView.class).get(0).findViewById(R.id.btn1).isShown());
	}

	@Test
	public void deletingAMessageRemovesItHereAndOnTheServer() {
		MessageItemView attack = openInboxAt("Eamon attacked");
		// The row is awaited off the screen first; then the server is polled until its copy is
		// gone too.
		GameHost.click(attack.findViewById(R.id.btn1), () -> !inboxShows("Eamon attacked"));
		GameHost.await(() -> !onServer("/player/messages/1001").contains("Eamon attacked"));
	}

	@Test
	public void aCommentNoticeOpensYourOwnComments() {
		MessageItemView notice = openInboxAt("Corvin left");
		// The condition scans the own text of every shown TextView, so it holds only once the
		// comments are drawn.
		GameHost.click(notice.findViewById(R.id.btn1), () -> main.statsDialog != null
				&& texts(TextView.class, 0).contains("Good fight yesterday!"));
		// Opening the notice also removes it from the inbox.
		assertFalse(inboxShows("Corvin left"));
		assertTrue(texts(TextView.class, 0).contains("Good fight yesterday!"));
	}

	@Test
	public void acceptingAFriendRequestMakesTheSenderAFriend() {
		MessageItemView request = openInboxAt("Dagny wants");
		// btn2 accepts the request, while btn1 refuses it in the next test.
		GameHost.click(request.findViewById(R.id.btn2), () -> !inboxShows("Dagny wants"));
		assertEquals(main.getString(R.string.stip_accept_frindinvite_succ), ShadowToast.getTextOfLatestToast());
		assertTrue(onServer("/friend/list/1001").contains("Dagny"));
	}

	@Test
	public void refusingAFriendRequestRemovesTheMessageAndMakesNoFriend() {
		MessageItemView request = openInboxAt("Dagny wants");
		GameHost.click(request.findViewById(R.id.btn1), () -> !inboxShows("Dagny wants"));
		assertEquals(main.getString(R.string.tip_success), ShadowToast.getTextOfLatestToast());
		// Refusing removes the message on the server and adds no friend there.
		assertFalse(onServer("/player/messages/1001").contains("Dagny wants"));
		assertFalse(onServer("/friend/list/1001").contains("Dagny"));
	}

	@Test
	public void revengeTakesTheBattleScreenAgainstTheAttacker() {
		MessageItemView attack = openInboxAt("Eamon attacked");
		// The count is read first so that the drop by exactly one can be checked.
		int attacks = GameConfig.attackCount;
		GameHost.click(attack.findViewById(R.id.btn2), () -> shadowOf(main).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult battle = shadowOf(main).getNextStartedActivityForResult();
		// Revenge starts the battle activity for result with request code 14, and GameConfig holds
		// both sides' players beforehand.
		assertEquals(14, battle.requestCode);
		assertEquals(AnimationActivity.class.getName(), battle.intent.getComponent().getClassName());
		assertEquals("Aldric", GameConfig.leftPlayer.nickName);
		assertEquals("Eamon", GameConfig.rightPlayer.nickName);
		assertEquals(6, GameConfig.leftPlayer.atkType);
		assertEquals(attacks - 1, GameConfig.attackCount);
		// The attack message stays in the inbox after revenge.
		assertTrue(inboxShows("Eamon attacked"));
	}

	@Test
	public void revengeWithNoAttacksLeftOffersAQuickResume() {
		MessageItemView attack = openInboxAt("Eamon attacked");
		// With no attacks left, revenge first asks a question, and yes opens the store instead of
		// a battle.
		GameConfig.attackCount = 0;
		GameHost.click(attack.findViewById(R.id.btn2), () -> main.findViewById(R.id.yes_btn) != null);
		GameHost.click(main.findViewById(R.id.yes_btn), () -> main.storeDialog != null && main.storeDialog.isShown());
		// No activity for result was started, so no battle began.
		assertTrue(shadowOf(main).peekNextStartedActivityForResult() == null);
	}

	@Test
	public void feedbackOpensAnEmailToTheMakers() {
		openInboxAt("Corvin left");
		main.findViewById(R.id.feedback).performClick();
		// Feedback starts a plain-text ACTION_SEND whose first recipient and subject are checked
		// below.
		Intent email = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// The subject ends with the player's nickname after a space.
		assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Aldric"));
	}

	@Test
	public void leaderboardTabsEachShowTheirOwnRanking() {
		GameHost.click(main.findViewById(R.id.main_rank_btn), () -> !shown(RankItemView.class).isEmpty());
		// The lists are read through suppliers, so each check sees the current value of the static
		// field once its tab has loaded; index i matches tab i.
		List<Supplier<List<?>>> lists = List.of(() -> GameConfig.rankWin, () -> GameConfig.rankAttack, () -> GameConfig.rankDefense,
				() -> GameConfig.rankWinStreak);
		for (int tab = 0; tab < 4; tab++) {
			Supplier<List<?>> list = lists.get(tab);
			// Each tab's click waits for its own list to be non-null.
			GameHost.click(main.rankDialog.tabLayout.getChildAt(tab), () -> list.get() != null);
			// The extra 100 ms lets the rows for the new list be drawn before they are read.
			GameHost.advance(100);
			// the rows are the tab's own list
			List<String> names = texts(RankItemView.class, R.id.rank_item_name);
			// Rows are compared by position with the tab's list; only as many entries as are shown
			// get checked.
			for (int i = 0; i < names.size(); i++) assertEquals(((RankRecord) list.get().get(i)).name, names.get(i));
		}
	}
}
