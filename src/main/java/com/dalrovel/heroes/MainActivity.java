package com.dalrovel.heroes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.store.ConsumeListPanel;
import com.dalrovel.heroes.store.GamePrefs;
import com.dalrovel.heroes.util.DeviceIdResolver;
import com.dalrovel.heroes.util.SoundUtil;
import com.dalrovel.heroes.util.ViewUtils;
import com.dalrovel.heroes.view.CrossPromoDialog;
import com.dalrovel.heroes.view.UpgradeLevelView;
import com.dalrovel.heroes.view.WelcomeTipView;
import com.dalrovel.heroes.view.dialog.AttackListDialog;
import com.dalrovel.heroes.view.dialog.BossListDialog;
import com.dalrovel.heroes.view.dialog.ChangeNameDialog;
import com.dalrovel.heroes.view.dialog.CreditsDialog;
import com.dalrovel.heroes.view.dialog.DuelDialog;
import com.dalrovel.heroes.view.dialog.DutyDialog;
import com.dalrovel.heroes.view.dialog.GemDialog;
import com.dalrovel.heroes.view.dialog.HarborDialog;
import com.dalrovel.heroes.view.dialog.HelpDialog;
import com.dalrovel.heroes.view.dialog.MessageDialog;
import com.dalrovel.heroes.view.dialog.OtherStatsDialog;
import com.dalrovel.heroes.view.dialog.PackageDialog;
import com.dalrovel.heroes.view.dialog.ProcessingView;
import com.dalrovel.heroes.view.dialog.QuestsDialog;
import com.dalrovel.heroes.view.dialog.RankDialog;
import com.dalrovel.heroes.view.dialog.SettingDialog;
import com.dalrovel.heroes.view.dialog.SocialDialogView;
import com.dalrovel.heroes.view.dialog.StatsDialogView;
import com.dalrovel.heroes.view.dialog.StoreDialogView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Main screen. It holds the handler that every server reply is delivered on, the dialogs opened
 * from the main buttons (each field is cleared by its dialog's onClose), the HUD counters and the
 * timers for attack recovery and running consumables.
 */
public class MainActivity extends BaseActivity {

	/** Intent extra: true when the loading screen has just registered a new player. */
	public static final String EXTRA_FIRST_TIME = "first_time";

	/**
	 * One fixed id, so a new stamina notice replaces the previous one instead of stacking.
	 */
	static final int NOTIFY_STAMINA_ID = 1;

	/**
	 * Set in onCreate to the newest main screen; the retry listeners and runStartupTasks read it.
	 */
	public static MainActivity instance;

	/** Shared by the attack recovery and consumable timers. */
	public static Timer clockTimer;

	/**
	 * Timer tasks send it messages 1, 2 and 3 instead of touching views; sendDelayedMessage uses
	 * it too.
	 */
	public Handler handler;
	public GamePrefs gameStorage;

	/** True once the first player reply has run loadGame. */
	boolean started = false;
	/** True once the consumable timer has been scheduled. */
	boolean consumeTimerStarted = false;
	/** True for a player registered in this run, until the first-time tip is hidden. */
	boolean firstTime = false;

	Runnable playerRefreshTask;
	TimerTask consumeTimerTask;
	TimerTask attackRecoveryTask;
	Runnable consumePanelTask;

	/* 主界面上的计数器和图标 */
	ImageView avatarImage;
	TextView nameText;
	TextView levelText;
	ProgressBar expBar;
	TextView coinCountText;
	TextView goldCountText;
	TextView servantCountText;
	TextView attackCountText;
	TextView attackTimeText;
	View statusBadge;
	View missionBadge;
	View newsBadge;
	View freeGemsIcon;
	AnimationDrawable freeGemsAnim;
	View crossIcon;
	AnimationDrawable crossAnim;
	View sponsorLayout;
	LinearLayout consumeTimeLayout;
	ConsumeListPanel consumePanel;

	/** Level shown by the last HUD refresh; a higher level in a new reply shows the level-up view. */
	int shownLevel = 0;

	WelcomeTipView welcomeTip;
	MediaPlayer bgmPlayer;

	/* 主界面打开的对话框; each is set to null by the dialog's own onClose */
	public ProcessingView loadingView;
	public StatsDialogView statsDialog;
	public GemDialog gemDialog;
	public StoreDialogView storeDialog;
	public SettingDialog settingDialog;
	public RankDialog rankDialog;
	public QuestsDialog questsDialog;
	public BossListDialog bossListDialog;
	public AttackListDialog attackListDialog;
	public PackageDialog packageDialog;
	public MessageDialog messageDialog;
	public HarborDialog harborDialog;
	public DuelDialog duelDialog;
	public CrossPromoDialog crossPromoDialog;
	public SocialDialogView socialDialog;
	public DutyDialog paymentView;
	public ChangeNameDialog changeNameDialog;
	public OtherStatsDialog otherStatsDialog;
	public CreditsDialog creditsDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, since StartupThread and the retry listeners reach the screen through it.
		instance = this;
		handler = new MainHandler(this);
		gameStorage = new GamePrefs(this);
		gameStorage.loadPlayId();
		gameStorage.loadLanguage();
		// Applied before setContentView, so the layout inflates with the saved locale.
		applyLocale();
		firstTime = getIntent().getBooleanExtra(EXTRA_FIRST_TIME, false);

		setContentView(R.layout.main);
		// Needs the inflated layout; every view lookup would return null before setContentView.
		bindViews();

		// A cancelled Timer accepts no new tasks, so each onCreate makes a new one after onDestroy
		// has cancelled the old one.
		clockTimer = new Timer();
		playerRefreshTask = new PlayerRefreshRunnable(this);
		consumeTimerTask = new ConsumeTimerTask(this);
		// A TimerTask can be scheduled only once, so these are new objects for each screen.
		attackRecoveryTask = new AttackRecoveryTask(this);
		consumePanelTask = new ConsumePanelRunnable(this);

		new StartupThread(this).start();
		// The reply's callback runs loadGame the first time, guarded by the started flag.
		fetchPlayerData();
	}

	void applyLocale() {
		// Both stay null until setLocale has run; the system locale is then left as is.
		if (GameConfig.languageCode != null && GameConfig.countryCode != null) {
			Locale locale = new Locale(GameConfig.languageCode, GameConfig.countryCode);
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
		}
	}

	void bindViews() {
		MainClickListener listener = new MainClickListener(this);
		// Every id must exist in R.layout.main; a missing one makes findViewById return null and
		// setOnClickListener throw.
		int[] ids = new int[] { R.id.main_avatar_img, R.id.main_gold_img, R.id.main_coin_img,
				R.id.main_servant_img, R.id.main_setting_img, R.id.main_status_btn, R.id.main_rank_btn,
				R.id.main_mission_btn, R.id.main_sponser_btn, R.id.main_package_btn, R.id.main_news_btn,
				R.id.main_harbor_btn, R.id.main_castle_btn, R.id.main_cross, R.id.main_freegems,
				R.id.main_store_btn, R.id.main_attack_img, R.id.main_bossfight_btn,
				R.id.main_social_btn, R.id.main_field_btn };
		for (int i = 0; i < ids.length; i++) {
			findViewById(ids[i]).setOnClickListener(listener);
		}
		avatarImage = (ImageView) findViewById(R.id.main_avatar_img);
		nameText = (TextView) findViewById(R.id.main_name_text);
		levelText = (TextView) findViewById(R.id.main_level_text);
		expBar = (ProgressBar) findViewById(R.id.main_exp_bar);
		coinCountText = (TextView) findViewById(R.id.main_coin_count);
		goldCountText = (TextView) findViewById(R.id.main_gold_count);
		servantCountText = (TextView) findViewById(R.id.main_servant_count);
		attackCountText = (TextView) findViewById(R.id.main_attack_count);
		attackTimeText = (TextView) findViewById(R.id.main_attack_time);
		statusBadge = findViewById(R.id.main_status_new);
		missionBadge = findViewById(R.id.main_mission_new);
		newsBadge = findViewById(R.id.main_news_new);
		freeGemsIcon = findViewById(R.id.main_freegems);
		crossIcon = findViewById(R.id.main_cross);
		sponsorLayout = findViewById(R.id.main_sponser_layout);
		consumeTimeLayout = (LinearLayout) findViewById(R.id.main_consume_llayout);
	}

	/**
	 * Off the UI thread (StartupThread): loads the click sounds.
	 */
	static void runStartupTasks() {
		// Runs off the UI thread; instance is already set because onCreate assigns it before
		// starting the thread.
		SoundUtil.loadUsualSounds(instance);
	}

	/**
	 * The saved player id ({me} in every path); 0 before the player is registered.
	 */
	public int getPlayId() {
		return GameConfig.playId;
	}

	public void fetchPlayerData() {
		showLoading();
		// The request sends the device uuid, not the saved player id.
		GameApi.getInstance().getPlayerInfo(AppBase.deviceInfo.getUuid(), new PlayerRefreshCallback(this));
	}

	/**
	 * Runs once, on the first player reply: restores the attack counter, fills the HUD and sends
	 * the other start-up requests.
	 */
	void loadGame() {
		// Set first, so onResume and onPause start refreshing gems and saving attacks.
		started = true;
		// Must come before refreshHud, which shows attackCount.
		restoreAttackCount();
		refreshHud();

		GameApi api = GameApi.getInstance();
		api.getGameInfo(new MainVersionTask(this, this));
		api.getKnapsack(new EquipmentLoadCallback(this, this));
		loadBossList();
		loadUsingConsumables();
		api.login(new LoginStreakCallback(this));
		api.getPromotionInfo(new PromotionCallback(this));
		if (AppBase.instance.isNeedCross()) {
			api.updateCrossLog(new CrossRewardCallback(this), DeviceIdResolver.resolveDeviceId(this),
					getPackageName());
		}
		handler.post(consumePanelTask);
		handler.post(new MainRefreshRunnable(this));
		// First tick after 1000 ms, then every 1000 ms on the timer thread.
		clockTimer.schedule(attackRecoveryTask, 1000, 1000);
		if (firstTime) {
			// Message 7 after 500 ms, only for a player registered in this run.
			sendDelayedMessage(7);
		}
		playBgm();
	}

	/**
	 * Attacks recovered while the game was closed: one per fightPowerResumeTime seconds since the
	 * saved recovery start, up to the maximum. A first run starts full.
	 */
	void restoreAttackCount() {
		int max = GameConfig.state.maxBattleCount;
		long period = GameConfig.state.fightPowerResumeTime * 1000L;
		long now = System.currentTimeMillis();
		long since = gameStorage.getLastLogoutTime();
		int count = gameStorage.getAttackCount();
		// No saved time, a time in the future or a zero period starts full from now.
		if (since <= 0 || since > now || period <= 0) {
			count = max;
			since = now;
		} else {
			// Example: a 300 s period and 1000 s since the start give 3 attacks and move the start
			// 900 s on, so 100 s of the next period still count.
			long recovered = (now - since) / period;
			// Capping at max before the int cast keeps a very long absence from overflowing.
			count += (int) Math.min(recovered, max);
			since += recovered * period;
		}
		// At the cap the start is reset to now, as AttackRecoveryTask does while full.
		if (count >= max) {
			count = max;
			since = now;
		}
		GameConfig.attackCount = count;
		GameConfig.attackTimeStart = since;
		saveAttackState();
	}

	void saveAttackState() {
		// Holds the recovery start, not the actual logout moment; restoreAttackCount reads the
		// saved value back as that start.
		GameConfig.lastLogoutTime = GameConfig.attackTimeStart;
		gameStorage.saveAttackState();
	}

	/** Reloads the boss list cache (its entries depend on the player's level). */
	void loadBossList() {
		GameApi.getInstance().getAttackBossList(new BossInfoLoadCallback(this, this));
	}

	/** Reloads the consumables in use; the first reply starts their timer. */
	public void loadUsingConsumables() {
		GameApi.getInstance().getUsingConsumables(new MainConsumableTask(this, this));
	}

	/** Asks whether there are new messages or missions; the reply sets the badges. */
	public void checkNews() {
		GameApi.getInstance().checkHasNews(new NotificationCallback(this, this));
	}

	/** Asks the offer library for a featured app, after the promotion popup. */
	void loadFeaturedApp() {
		handler.post(new TapjoyInitRunnable(this));
	}

	void sendDelayedMessage(int what) {
		// Every delayed message waits the same 500 ms.
		handler.sendEmptyMessageDelayed(what, 500L);
	}

	public void showLoading() {
		// The view is created once and reused.
		if (loadingView == null) {
			loadingView = new ProcessingView(this);
		}
		ViewUtils.addToWindow(loadingView);
	}

	public void hideLoading() {
		ViewUtils.removeFromParent(loadingView);
	}

	/**
	 * Shows the player's name, level, experience, money, servants and attacks; a level above the
	 * one shown before opens the level-up view.
	 */
	public void refreshHud() {
		int level = GameConfig.state.playerLevel;
		// Avatar id 0 keeps the image from the layout.
		if (GameConfig.state.avatarId != 0) {
			avatarImage.setImageResource(GameConfig.state.avatarId);
		}
		nameText.setText(GameConfig.state.nickName);
		levelText.setText(String.valueOf(level));
		// The maximum is set before the progress, because ProgressBar clamps progress to the
		// current maximum.
		expBar.setMax(GameConfig.state.expUpgradeValue);
		expBar.setProgress(GameConfig.state.expValue);
		coinCountText.setText(String.valueOf(GameConfig.state.coinCount));
		goldCountText.setText(String.valueOf(GameConfig.state.gemCount));
		servantCountText.setText(GameConfig.state.slaveCount + "/" + GameConfig.state.maxServantCount);
		refreshCounters();
		refreshBadges();
		// shownLevel 0 on the first refresh shows no level-up; going from 5 to 7 opens one view
		// for level 7.
		if (shownLevel > 0 && level > shownLevel) {
			new UpgradeLevelView(this, level);
		}
		shownLevel = level;
	}

	void handleRefreshHud() {
		refreshHud();
	}

	/** Attacks left and the time to the next one. */
	void refreshCounters() {
		attackCountText.setText(GameConfig.attackCount + "/" + GameConfig.state.maxBattleCount);
		attackTimeText.setText(GameConfig.attackTimeText == null ? "" : GameConfig.attackTimeText);
	}

	public void refreshBadges() {
		statusBadge.setVisibility(GameConfig.state.allowableAttr > 0 ? View.VISIBLE : View.GONE);
		missionBadge.setVisibility(GameConfig.hasNewMission ? View.VISIBLE : View.GONE);
		newsBadge.setVisibility(GameConfig.hasNewMessage ? View.VISIBLE : View.GONE);
	}

	void handleRefreshBadges() {
		refreshBadges();
	}

	void clearStatusBadge() {
		// Only the view is hidden; allowableAttr is kept, so the next refreshBadges shows the
		// badge again while it is above 0.
		statusBadge.setVisibility(View.GONE);
	}

	void clearMissionBadge() {
		GameConfig.hasNewMission = false;
		missionBadge.setVisibility(View.GONE);
	}

	void clearNewsBadge() {
		GameConfig.hasNewMessage = false;
		newsBadge.setVisibility(View.GONE);
	}

	/** Redraws the running consumables (ConsumeTimerTask ticks). */
	void showConsumeTime() {
		// Runs on the calling thread, so callers must be on the UI thread.
		consumePanelTask.run();
	}

	/** Starts the free-gems icon animation once the icon is shown (MainVersionTask). */
	void startFreeGemsAnimation() {
		// Null until assigned; a running animation is not restarted.
		if (freeGemsAnim != null && !freeGemsAnim.isRunning()) {
			freeGemsAnim.start();
		}
	}

	void showFirstTimeTip() {
		if (welcomeTip == null) {
			welcomeTip = new WelcomeTipView(this);
		}
		ViewUtils.addToWindow(welcomeTip);
	}

	void hideFirstTimeTip() {
		firstTime = false;
		ViewUtils.removeFromParent(welcomeTip);
	}

	/** Closing the welcome tip fills the attacks up. */
	public void refillStamina() {
		// Full count with the period starting now, saved at once so the next start restores it.
		GameConfig.attackCount = GameConfig.state.maxBattleCount;
		GameConfig.attackTimeStart = System.currentTimeMillis();
		saveAttackState();
		refreshCounters();
	}

	void sendStaminaNotification() {
		Intent intent = new Intent(this, MainActivity.class);
		// SINGLE_TOP reuses this screen when it is already on top instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// 0x04000000 is PendingIntent.FLAG_IMMUTABLE, which newer systems require and older ones
		// ignore.
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, 0x04000000);
		// Auto-cancel removes the notice once it is tapped.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(getString(R.string.notice_energy_full))
				.setContentIntent(pending).setAutoCancel(true).build();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				NOTIFY_STAMINA_ID, notification);
	}

	/** Status (1), servants (2) or comments (3). */
	public void showStatsDialog(int tab) {
		// Each call makes a new dialog and replaces the field; the other show methods do the same.
		statsDialog = new StatsDialogView(this, tab);
		statsDialog.show();
	}

	public void hideStatsDialog() {
		// Null when never opened or after its onClose.
		if (statsDialog != null) {
			statsDialog.dismiss();
		}
	}

	/** Buy gems. */
	public void showGemDialog() {
		gemDialog = new GemDialog(this);
		gemDialog.show();
	}

	/** Store: all items (1), weapons (2) or consumables (3). */
	public void showStoreDialog(int tab) {
		storeDialog = new StoreDialogView(this, tab);
		storeDialog.show();
	}

	/** Settings. */
	void showSettingDialog() {
		settingDialog = new SettingDialog(this);
		settingDialog.show();
	}

	/** Leaderboards. */
	void showRankDialog() {
		rankDialog = new RankDialog(this);
		rankDialog.show();
	}

	/** Quests. */
	void showQuestsDialog() {
		questsDialog = new QuestsDialog(this);
		questsDialog.show();
	}

	/** Boss fights. */
	void showBossListDialog() {
		bossListDialog = new BossListDialog(this);
		bossListDialog.show();
	}

	/** PvP targets. */
	void showAttackListDialog() {
		attackListDialog = new AttackListDialog(this);
		attackListDialog.show();
	}

	/** Inventory. */
	public void showPackageDialog() {
		packageDialog = new PackageDialog(this);
		packageDialog.show();
	}

	/** Closes the inventory, whose contents are out of date after a purchase or reward. */
	public void closePackageDialog() {
		if (packageDialog != null) {
			packageDialog.dismiss();
		}
	}

	/** Messages. */
	void showMessageDialog() {
		messageDialog = new MessageDialog(this);
		messageDialog.show();
	}

	/** Harbor islands. */
	void showHarborDialog() {
		harborDialog = new HarborDialog(this);
		harborDialog.show();
	}

	/** Duel rings. */
	public void showDuelDialog() {
		duelDialog = new DuelDialog(this);
		duelDialog.show();
	}

	/** Other games. */
	void showCrossPromoDialog() {
		crossPromoDialog = new CrossPromoDialog(this);
		crossPromoDialog.show();
	}

	/** Friends and neighbours. */
	void showSocialDialog() {
		socialDialog = new SocialDialogView(this);
		socialDialog.show();
	}

	/** Change name, sex and avatar. */
	public void showChangeNameDialog() {
		changeNameDialog = new ChangeNameDialog(this);
		changeNameDialog.show();
	}

	/** Another player's profile. */
	public void showOtherStatsDialog(String title, int playerId, int tab) {
		otherStatsDialog = new OtherStatsDialog(title, playerId, this, tab);
		otherStatsDialog.show();
	}

	/** Credits. */
	public void showCreditsDialog() {
		creditsDialog = new CreditsDialog(this);
		creditsDialog.show();
	}

	/** Help. */
	public void showHelpDialog() {
		new HelpDialog(this).show();
	}

	/**
	 * Offer for the given server mode (sponsor, free gems, level-up, quest reward).
	 */
	public void showPayment(int mode) {
		// Mode 0 is the offer wall (the free-gems button's default); any other mode the payment view.
		if (mode == 0) {
			com.tapjoy.e.a(String.valueOf(getPlayId()));
			com.tapjoy.e.b();
		} else {
			paymentView = new DutyDialog(this);
			paymentView.show();
		}
	}

	public void playBgm() {
		// With music off nothing is created or started.
		if (!GameConfig.settings.bgMusic) {
			return;
		}
		try {
			if (bgmPlayer == null) {
				AssetFileDescriptor fd = getAssets().openFd(SoundUtil.pvpSoundFiles[0]);
				bgmPlayer = new MediaPlayer();
				bgmPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				// The descriptor may be closed once setDataSource returns; the player keeps its
				// own copy.
				fd.close();
				bgmPlayer.setLooping(true);
				// prepare blocks the calling thread until the asset is ready.
				bgmPlayer.prepare();
			}
			if (!bgmPlayer.isPlaying()) {
				bgmPlayer.start();
			}
		} catch (Throwable t) {
			android.util.Log.e("MainActivity", "background music failed", t);
			// Dropped, so the next playBgm builds a new player from scratch.
			bgmPlayer = null;
		}
	}

	public void stopBgm() {
		if (bgmPlayer != null) {
			try {
				bgmPlayer.stop();
				bgmPlayer.release();
			} catch (Throwable t) {
				android.util.Log.e("MainActivity", "stopping background music failed", t);
			}
			// A released player cannot be reused, so onResume builds a fresh one.
			bgmPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 10 to 15 count as returning from a battle; 15 also refreshes the open
		// harbor list.
		if (requestCode >= 10 && requestCode <= 15) {
			// Back from a battle: attacks may start again; the player's new level, experience and
			// money come from the server.
			GameConfig.attackReady = true;
			GameConfig.requestIdle = true;
			refreshCounters();
			fetchPlayerData();
			if (requestCode == 15 && harborDialog != null) {
				harborDialog.populateItems(false);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, before loadGame, so nothing is fetched until
		// the first player reply.
		if (started) {
			// Gems earned while away (the offer wall, cross-promotion) are fetched again.
			GameApi.getInstance().getGemCount(new GemRefreshCallback(this));
			playBgm();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopBgm();
		// Before loadGame the counter is not restored, so saving would overwrite the stored state.
		if (started) {
			saveAttackState();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the recovery and consumable ticks; the static field keeps the cancelled timer
		// until the next onCreate.
		clockTimer.cancel();
		stopBgm();
	}

	/**
	 * Logs out; LogoutCallback finishes the screen when the server answers.
	 */
	@Override
	public void exit() {
		// The spinner stays up until LogoutCallback hides it and finishes the screen.
		showLoading();
		GameApi.getInstance().logout(new LogoutCallback(this));
	}
}
