/*
 * Drives the main screen under Robolectric against a local game server that is started fresh for
 * each test. It covers settings, language change, help and credits, the other-games list,
 * cross-promotion rewards, the daily bonus, the event popup, the upgrade prompt, badges, level-up,
 * the first-time tip and the quit question. Before each test the static GameConfig and AppConfig
 * fields are reset, so each test begins as a new process would. restart() clears the fields a new
 * process must reload and starts another MainActivity, so whatever a test sees after it came from
 * stored preferences or the server, not from memory. Helpers find views shown in the content
 * frame, open dialogs through main-screen buttons, and post forms directly to the cross server.
 */
package com.dalrovel.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrovel.base.AppConfig;
import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.store.GamePrefs;
import com.dalrovel.heroes.util.DeviceIdResolver;
import com.dalrovel.heroes.view.ConfirmUpgradeView;
import com.dalrovel.heroes.view.CrossPromoDialog;
import com.dalrovel.heroes.view.DailyBonusDialog;
import com.dalrovel.heroes.view.EventView;
import com.dalrovel.heroes.view.UpgradeLevelView;
import com.dalrovel.heroes.view.dialog.DutyDialog;
import com.dalrovel.heroes.view.dialog.HelpDialog;
import com.dalrovel.heroes.view.dialog.SettingDialog;
import com.dalrovel.server.GameServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, help, cross-promotion and what the main screen does by itself (jobs #51 to #63). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private GameServer server;

	@Before
	public void startServer() {
		server = GameHost.startServer();
		// a new process: settings and language come from storage, nothing is known from the server yet
		GameConfig.settings = null;
		GameConfig.languageCode = null;
		GameConfig.countryCode = null;
		// The message and mission flags are cleared here but not in restart(), so a restart inside
		// a test keeps whatever values they had.
		GameConfig.hasNewMessage = false;
		GameConfig.hasNewMission = false;
		// The upgrade test waits for downloadUrl to become non-null, and the cross-reward test
		// relies on needCrossCache being unset, so both must start out null.
		AppConfig.downloadUrl = null;
		AppBase.needCrossCache = null;
	}

	@After
	public void stopServer() {
		// JUnit runs @After even when a test fails, so the server is stopped in every case.
		server.stop();
	}

	/** The game closed and opened again: the process starts over from what was stored. */
	private static MainActivity restart() {
		// Only settings, locale and download URL are cleared, because those are the values a new
		// process has to read again; the badge flags and needCrossCache stay as they are.
		GameConfig.settings = null;
		GameConfig.languageCode = null;
		GameConfig.countryCode = null;
		AppConfig.downloadUrl = null;
		// The previous activity is not finished here, so both activities exist while the test goes
		// on; the caller must use the returned one.
		return GameHost.startMain();
	}

	/** Runs the looper with the clock moving (delayed messages) until the condition holds. */
	private static void awaitTimed(java.util.function.BooleanSupplier condition) {
		// Each poll first moves the clock 100 ms so that work posted with a delay can come due;
		// plain GameHost.await is used where nothing waits on the clock.
		GameHost.await(() -> {
			GameHost.advance(100);
			return condition.getAsBoolean();
		});
	}

	/** The view of this type that the screen's window shows, or null. */
	private static <T> T shown(Activity activity, Class<T> type) {
		// Only the direct children of the content frame are searched, so a view of the type nested
		// deeper inside another layout is not found.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The scan runs from the last child backwards, so if several views of the type are
		// present, the one added last (the topmost) is returned.
		for (int i = content.getChildCount() - 1; i >= 0; i--) {
			if (type.isInstance(content.getChildAt(i))) {
				return type.cast(content.getChildAt(i));
			}
		}
		return null;
	}

	private static String text(View root, int id) {
		// A ToggleButton is a TextView, so its on/off label is read this way too; an id that is
		// absent or not a TextView makes the cast or the call throw.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static SettingDialog openSettings(MainActivity main) {
		// The condition needs the dialog to be attached as well as assigned, so the caller
		// continues only once it is in the view tree.
		GameHost.click(main.findViewById(R.id.main_setting_img), () -> main.settingDialog != null && main.settingDialog.getParent() != null);
		return main.settingDialog;
	}

	/** Opens "other games" and waits for the stand-in's list or its message. */
	private static ListView openOtherGames(MainActivity main, int apps) {
		GameHost.click(main.findViewById(R.id.main_cross), () -> main.crossPromoDialog != null && main.crossPromoDialog.getParent() != null);
		// With apps set to zero, no list is waited for, because the empty case shows a tip
		// instead; the caller waits for that tip itself.
		if (apps > 0) {
			GameHost.await(() -> {
				// the list is out of the dialog while it loads
				ListView list = (ListView) main.crossPromoDialog.findViewById(R.id.app_list_view);
				// Matching the count with apps ends the wait only once the filtered list is in;
				// for example, it is 1 after one of the two offered apps has been installed.
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() == apps;
			});
		}
		// In the zero-apps case this can return null, and callers then ignore the result.
		return (ListView) main.crossPromoDialog.findViewById(R.id.app_list_view);
	}

	/** Posts to the stand-in's cross server as another app of the network would. */
	private JSONObject cross(String path, String form) throws Exception {
		// The request goes to the cross server's base URL plus the path, and the reply's body
		// object is returned, so callers act exactly as another app of the network would.
		HttpURLConnection connection = (HttpURLConnection) new URL(server.crossUrl() + path).openConnection();
		// setDoOutput(true) makes HttpURLConnection send the written form as a POST.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			// getJSONObject throws JSONException if the reply has no body field, which fails the
			// test at the call.
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("body");
		}
	}

	@Test
	public void settingsTogglesAreKeptAcrossARestart() {
		MainActivity main = GameHost.startMain();
		SettingDialog settings = openSettings(main);
		// Music is on at a fresh start, so the click below turns it off.
		assertTrue(((ToggleButton) settings.findViewById(R.id.setting_bgmusic_togglebtn)).isChecked());
		// Two toggles are changed, music and energy-full notice; sound and comment notice keep
		// their defaults and must still read on after the restart.
		settings.findViewById(R.id.setting_bgmusic_togglebtn).performClick();
		settings.findViewById(R.id.setting_energyfullnotice_togglebtn).performClick();
		// The click writes through to GameConfig.settings at once, before the dialog is closed.
		assertFalse(GameConfig.settings.bgMusic);
		GameHost.click(settings.findViewById(R.id.dialog_goback), () -> main.settingDialog == null);

		MainActivity again = restart();
		SettingDialog reopened = openSettings(again);
		// The labels come from storage: the two touched toggles read off and the two untouched
		// ones read on.
		assertEquals("Music: off", text(reopened, R.id.setting_bgmusic_togglebtn));
		assertEquals("Sound: on", text(reopened, R.id.setting_soundfx_togglebtn));
		assertEquals("Comment notice: on", text(reopened, R.id.setting_commentnotice_togglebtn));
		assertEquals("Energy full notice: off", text(reopened, R.id.setting_energyfullnotice_togglebtn));
	}

	@Test
	public void gamePrefsSavesOnlyTouchedSettingsReadsThemOnceAProcessAndFallsBackToDefaults() {
		MainActivity main = GameHost.startMain();
		// closed without a toggle touched: nothing is written
		GameConfig.settings.soundFx = false;
		SettingDialog settings = openSettings(main);
		// The dialog shows the in-memory value: soundFx was changed only in GameConfig.settings,
		// never through a toggle.
		assertFalse(((ToggleButton) settings.findViewById(R.id.setting_soundfx_togglebtn)).isChecked());
		GameHost.click(settings.findViewById(R.id.dialog_goback), () -> main.settingDialog == null);
		new GamePrefs(main); // a later screen of the same process keeps what is in memory
		// The existing settings object is kept, so the false set above survives a new GamePrefs.
		assertFalse(GameConfig.settings.soundFx);
		// Clearing settings makes the next GamePrefs read storage; nothing was saved, so soundFx
		// goes back to its default of true.
		GameConfig.settings = null;
		new GamePrefs(main);
		assertTrue(GameConfig.settings.soundFx);

		// a stored record short of one key gives all the defaults
		main.getSharedPreferences("uponSPManager", 0).edit().putString("gamesetting",
				"{\"bgMusic\":false,\"soundFx\":false,\"saveFlow\":true,\"commentNotice\":false}").commit();
		GameConfig.settings = null;
		// The stored record lacks one expected key, so even the values it stores as false are
		// replaced: bgMusic, soundFx and commentNotice all read true.
		new GamePrefs(main);
		assertTrue(GameConfig.settings.bgMusic && GameConfig.settings.soundFx && GameConfig.settings.commentNotice);
	}

	@Test
	public void languageChangeSwitchesTheTextsAndIsKeptAcrossARestart() throws Exception {
		MainActivity main = GameHost.startMain();
		SettingDialog settings = openSettings(main);
		// drop_down_btn opens an AlertDialog list, and the latest shadow dialog is that list.
		settings.findViewById(R.id.drop_down_btn).performClick();
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Five languages are offered; item 2 is the one picked.
		assertEquals(5, list.getListView().getAdapter().getCount());
		shadowOf(list).clickOnItem(2); // 日本語
		// Picking a language closes the settings dialog, so waiting for it to go null marks the
		// change as handled.
		GameHost.await(() -> main.settingDialog == null);
		assertEquals("Language changed.", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isShowing());
		// The choice also reaches the server: player 1001's info now holds ja_JP.
		assertEquals("ja_JP", GameHost.post(server, "/player/info/1001").getJSONObject("info").getString("defalutLang"));
		// Reopening settings in the same activity already shows the translated help label, so
		// texts switch without a restart.
		assertEquals("ヘルプ", text(openSettings(main), R.id.help_btn));

		MainActivity again = restart();
		// After the restart, the stored ja_JP is split into languageCode ja and countryCode JP.
		assertEquals("ja", GameConfig.languageCode);
		assertEquals("JP", GameConfig.countryCode);
		assertEquals("音楽: オン", text(openSettings(again), R.id.setting_bgmusic_togglebtn));
	}

	@Test
	public void helpAndCreditsOpenFromTheSettings() {
		MainActivity main = GameHost.startMain();
		SettingDialog settings = openSettings(main);
		// Help is found through shown(), while credits are reached through main.creditsDialog;
		// each close is waited for before the next step.
		GameHost.click(settings.findViewById(R.id.help_btn), () -> shown(main, HelpDialog.class) != null
				&& shown(main, HelpDialog.class).getParent() != null);
		HelpDialog help = shown(main, HelpDialog.class);
		GameHost.click(help.findViewById(R.id.dialog_goback), () -> shown(main, HelpDialog.class) == null);
		GameHost.click(settings.findViewById(R.id.credites_btn), () -> main.creditsDialog != null && main.creditsDialog.getParent() != null);
		GameHost.click(main.creditsDialog.findViewById(R.id.dialog_goback), () -> main.creditsDialog == null);
		// Settings is still attached after both have closed, so closing help or credits leads back
		// to settings and not to the main screen.
		assertTrue(settings.getParent() != null);
	}

	@Test
	public void otherGamesLeaveOutInstalledAppsAndSayWhenNoneAreLeft() {
		MainActivity main = GameHost.startMain();
		// Two apps are expected from the server's offer, and the first row is checked field by
		// field.
		ListView list = openOtherGames(main, 2);
		// sorted by the server's order; this game itself is not offered to itself
		assertEquals("Sea Glider", text(list.getAdapter().getView(0, null, list), R.id.app_name));
		assertEquals("10", text(list.getAdapter().getView(0, null, list), R.id.gem_count));
		ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.app_icon_img);
		// Robolectric records which resource created a drawable, so the icon is checked to still
		// be the cross_frame2 frame.
		assertEquals(R.drawable.cross_frame2, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("Tower Quest", text(list.getAdapter().getView(1, null, list), R.id.app_name));
		GameHost.click(main.crossPromoDialog.findViewById(R.id.dialog_goback), () -> main.crossPromoDialog == null);

		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.seaglider";
		// Installing the first app's package through the shadow PackageManager removes it from the
		// list, which leaves 1.
		shadowOf(main.getPackageManager()).installPackage(installed);
		list = openOtherGames(main, 1);
		assertEquals("Tower Quest", text(list.getAdapter().getView(0, null, list), R.id.app_name));
		GameHost.click(main.crossPromoDialog.findViewById(R.id.dialog_goback), () -> main.crossPromoDialog == null);

		installed = new PackageInfo();
		installed.packageName = "com.example.towerquest";
		shadowOf(main.getPackageManager()).installPackage(installed);
		// With both packages installed nothing is left, so no list is waited for and the dialog's
		// tip is read instead.
		openOtherGames(main, 0);
		GameHost.await(() -> main.crossPromoDialog.findViewById(R.id.tip_content) != null);
		assertEquals("No more apps right now.", text(main.crossPromoDialog, R.id.tip_content));
	}

	@Test
	public void downloadOpensTheMarketAndAnAppInstalledFromTheListIsReported() throws Exception {
		MainActivity main = GameHost.startMain();
		ListView list = openOtherGames(main, 2);
		View seaGlider = list.getAdapter().getView(0, null, list);
		// For an app that is not installed, download_btn starts an ACTION_VIEW intent to the store
		// page of its package.
		seaGlider.findViewById(R.id.download_btn).performClick();
		GameHost.await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.example.seaglider", market.getDataString());

		// Sea Glider is installed and, at its first start, tells the cross server
		String device = DeviceIdResolver.resolveDeviceId(main);
		// This update records the app as installed for this device on the cross server.
		cross("/update/crosslog", "deviceId=" + device + "&dstAppId=com.example.seaglider");

		// The package was never installed in the shadow PackageManager, so the already-installed
		// toast on this second tap comes from the cross server's record.
		seaGlider.findViewById(R.id.download_btn).performClick();
		GameHost.await(() -> "This app is already installed.".equals(ShadowToast.getTextOfLatestToast()));
		// The market intent was already taken from the queue above, so null means the second tap
		// started nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void crossPromotionRewardIsSentAtTheFirstStartAfterAPromotedInstall() throws Exception {
		// in Tower Quest's list of other games, this device tapped "download" on this game
		String device = DeviceIdResolver.resolveDeviceId(RuntimeEnvironment.getApplication());
		assertNotEquals(Build.ID.toLowerCase(), device); // not the build label that every device of a build shares
		// The record names another app as the source and this game as the destination, as if this
		// device had come here from that app's list.
		cross("/add/crosslog", "deviceId=" + device + "&srcAppId=com.example.towerquest&dstAppId=com.dalrovel.heroes");

		GameHost.startMain();
		// The test waits for the first broadcast; exactly one is then expected, carrying the
		// source app id and 8 gems.
		GameHost.await(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("com.dalrovel.cross", sent.get(0).getAction());
		assertEquals("com.example.towerquest", sent.get(0).getStringExtra("appId"));
		assertEquals(8, sent.get(0).getIntExtra("gemCount", 0));
		AppBase.needCrossCache = null; // a later start reads the stored flag: the reward is not asked for again
		// isNeedCross now reads false from storage, so a later start sends no second broadcast.
		assertFalse(AppBase.instance.isNeedCross());
	}

	@Test
	public void dailyBonusMarksTheDayAndAddsItsGems() {
		MainActivity main = GameHost.startMain();
		// The bonus dialog comes up without any tap, as part of the start.
		GameHost.await(() -> shown(main, DailyBonusDialog.class) != null);
		DailyBonusDialog bonus = shown(main, DailyBonusDialog.class);
		assertEquals("5", text(bonus, R.id.day1_coin));
		assertEquals(View.VISIBLE, bonus.findViewById(R.id.day1_coin).getVisibility());
		assertEquals("125", text(main.getWindow().getDecorView(), R.id.main_gold_count));
		GameHost.click(bonus.findViewById(R.id.ok_btn), () -> shown(main, DailyBonusDialog.class) == null);
		// The test logs in again on the same day; shown() can only find a new dialog, because the
		// first one was closed.
		login(main); // the same day again: no bonus
		assertNull(shown(main, DailyBonusDialog.class));
	}

	/** Logs in as the start-up does and waits for the reply to be handled. */
	private static void login(MainActivity main) {
		// A one-element array lets the lambda set the flag, because a local captured by a lambda
		// must be effectively final.
		boolean[] done = new boolean[1];
		// The reply goes through LoginStreakCallback, so the bonus logic runs as it does at
		// launch.
		LoginStreakCallback callback = new LoginStreakCallback(main);
		GameApi.getInstance().login(result -> {
			callback.onResponse(result);
			done[0] = true;
		});
		GameHost.await(() -> done[0]);
	}

	@Test
	public void eventPopupShowsThePromotionAndItsLinkOpensTheBrowser() {
		MainActivity main = GameHost.startMain();
		GameHost.await(() -> shown(main, EventView.class) != null);
		EventView event = shown(main, EventView.class);
		assertEquals("Spring Festival", text(event, R.id.title));
		TextView content = (TextView) event.findViewById(R.id.huodong_content);
		// startsWith leaves the rest of the text unchecked, including the part that carries the
		// link.
		assertTrue(content.getText().toString().startsWith("Win 3 fights a day"));
		// The content is a Spanned with exactly one URLSpan; calling onClick on it starts the
		// browser intent directly.
		URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
		assertEquals(1, links.length);
		links[0].onClick(content);
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The link target is the server's event page, which is the dohUrl with /doh swapped for
		// /page/event.
		assertEquals(server.dohUrl().replace("/doh", "/page/event"), browser.getDataString());

		GameHost.click(event.findViewById(R.id.close_btn), () -> shown(main, EventView.class) == null);
	}

	@Test
	public void upgradePromptOnlyWhenTheServersVersionIsAboveTheApps() {
		// Equal versions come first, and they must show no prompt.
		server.version = AppConfig.appVersion;
		MainActivity main = GameHost.startMain();
		// A non-null downloadUrl shows that the version reply was handled, so a missing prompt is
		// not just a reply still on its way.
		GameHost.await(() -> AppConfig.downloadUrl != null);
		assertNull(shown(main, ConfirmUpgradeView.class));

		// A server version one above the app's brings up the prompt after a restart.
		server.version = AppConfig.appVersion + 1;
		MainActivity again = restart();
		GameHost.await(() -> shown(again, ConfirmUpgradeView.class) != null);
		ConfirmUpgradeView prompt = shown(again, ConfirmUpgradeView.class);
		prompt.findViewById(R.id.yes_btn).performClick();
		assertEquals(server.dohUrl().replace("/doh", "/page/download"), shadowOf(again).getNextStartedActivity().getDataString());
		// Yes opens the download page and finishes the activity.
		assertTrue(again.isFinishing());
	}

	@Test
	public void newMessageAndQuestBadgesShowAndClearWhenOpened() {
		MainActivity main = GameHost.startMain();
		// The badges appear after a delay, so awaitTimed moves the clock while it polls.
		awaitTimed(() -> main.newsBadge.getVisibility() == View.VISIBLE && main.missionBadge.getVisibility() == View.VISIBLE);
		GameHost.click(main.findViewById(R.id.main_news_btn), () -> main.messageDialog != null);
		// Opening the inbox hides the news badge at once, and opening quests does the same for the
		// mission badge.
		assertEquals(View.GONE, main.newsBadge.getVisibility());
		GameHost.click(main.findViewById(R.id.main_mission_btn), () -> main.questsDialog != null);
		assertEquals(View.GONE, main.missionBadge.getVisibility());
		assertNull(main.welcomeTip); // not a new player
	}

	@Test
	public void levelUpPopupAfterAFightBringsEnoughExp() throws Exception {
		// The wins are posted to the server before the app starts, so the app's first view of the
		// player is still short of the level.
		for (int i = 0; i < 5; i++) {
			GameHost.post(server, "/attack/boss/1001/1"); // five won fights: 10 exp short of level 13
		}
		MainActivity main = GameHost.startMain();
		GameHost.click(main.findViewById(R.id.main_bossfight_btn), () -> main.findViewById(R.id.boss_attack_btn) != null);
		// The attack starts an activity for result instead of running the fight inside this
		// screen.
		GameHost.click(main.findViewById(R.id.boss_attack_btn), () -> shadowOf(main).peekNextStartedActivityForResult() != null);
		main.onActivityResult(11, Activity.RESULT_OK, null); // back from the fight: the player is read again
		GameHost.await(() -> shown(main, UpgradeLevelView.class) != null);
		UpgradeLevelView levelUp = shown(main, UpgradeLevelView.class);
		// Level 13 shows both in the popup and on the main screen.
		assertEquals("13", text(levelUp, R.id.level));
		assertEquals("13", text(main.getWindow().getDecorView(), R.id.main_level_text));
		// at or above the server's offerMinLevel the level's offer follows
		GameHost.click(levelUp.findViewById(R.id.ok_btn), () -> main.paymentView != null);
		assertNull(shown(main, UpgradeLevelView.class));
		// Here the offer that follows is a DutyDialog held in paymentView.
		assertEquals(DutyDialog.class, main.paymentView.getClass());
	}

	@Test
	public void firstTimeTipShowsForANewPlayerAndItsOkFillsTheAttacks() {
		// startMain(true) starts as a new player; in the other tests welcomeTip stays null.
		MainActivity main = GameHost.startMain(true);
		awaitTimed(() -> main.welcomeTip != null && main.welcomeTip.getParent() != null);
		// attackCount is set to zero so the effect of OK can be seen: it raises the count to
		// maxBattleCount.
		GameConfig.attackCount = 0;
		main.welcomeTip.findViewById(R.id.guide_ok_btn).performClick();
		assertNull(main.welcomeTip.getParent());
		assertEquals(GameConfig.state.maxBattleCount, GameConfig.attackCount);
		// The counter reads count/max, for example 5/5 when the maximum is 5.
		assertEquals(GameConfig.state.maxBattleCount + "/" + GameConfig.state.maxBattleCount, text(main.getWindow().getDecorView(), R.id.main_attack_count));
	}

	@Test
	public void backKeyAsksAndYesLogsOutAndClosesTheGame() {
		MainActivity main = GameHost.startMain();
		// onKeyDown is called directly with a back-key event, and it shows the quit question.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit the game?", shadowOf(ask).getMessage().toString());
		// The negative button only closes the question, and the activity keeps running.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		GameHost.await(() -> !ask.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The positive button ends with the activity finishing, which the wait below detects.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameHost.await(main::isFinishing);
	}
}
