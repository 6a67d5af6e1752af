/*
 * Replays a recorded battle between GameConfig.leftPlayer and GameConfig.rightPlayer, using the
 * rounds stored in GameConfig.battleSteps. onCreate applies the chosen locale, picks a layout by
 * screen density, loads the digit bitmaps, builds the handler and the text-to-result map, and
 * posts startTask 500 ms later. onResume fills in the names, levels, HP, stats, avatars and
 * equipment slots, and starts sounds and a wake lock when sound effects are on. The handler, step,
 * pendingMessages and finished fields are shared state for the replay. Helpers turn numbers into
 * bitmaps, lower the HP bars and format round texts by index parity. onPause and finish release
 * the caches and sounds, and finish also empties battleSteps and resets both players.
 */
package com.dalrovel.heroes;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrovel.base.ResourceCache;
import com.dalrovel.base.UponTextView;
import com.dalrovel.heroes.animation.Counts;
import com.dalrovel.heroes.animation.SkillFrameAnimations;
import com.dalrovel.heroes.store.AvatarResources;
import com.dalrovel.heroes.util.RandomUtil;
import com.dalrovel.heroes.util.SoundUtil;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AnimationActivity extends Activity{
    private ImageView avatarLeft, avatarRight;
    // Player stats
    private UponTextView levelLeft,
            levelRight,
            nameLeft,
            nameRight;
    /**
     * Progress holds the current HP and max holds the starting HP. applyDamage reads and writes
     * only the progress.
     */
    private ProgressBar hpBarLeft;
    private UponTextView hpValueLeft;
    private ProgressBar hpBarRight;
    private UponTextView hpValueRight;
    private UponTextView atkTextLeft, defTextLeft;
    private UponTextView atkTextRight, defTextRight;
    // Equipment and avatars
    private ImageView bigavatarLeft,
            bigavatarRight;
    /**
     * Helmet, armour and weapon slots for each side, styled by applyItemStyle in onResume.
     */
    private ImageView toukuiLeft, kuijiaLeft, wuqiLeft,
            toukuiRight, kuijiaRight, wuqiRight;
    // Combat log
    private ListView messageList;
    // Skip combat button
    private ImageView skipbtn;
    /**
     * Every timed replay step goes through this handler, so clearAnimations can cancel all of them
     * with one call.
     */
    Handler handler;
    // UI bitmaps
    Bitmap missb;
    /**
     * A horizontal strip of 11 equal cells, decoded in onCreate and recycled in finish. getNumber
     * copies cells out of it.
     */
    private Bitmap miss_num;
    // Monster mode flag
    private boolean isBoss_RightPlayer;
    /**
     * True when display density is above 1.0, the opposite of the test that picks the small
     * layout. It selects the pixel constants in getLocation and getRelativePosition.
     */
    private boolean is_mt_hd;

    ImageView bannerLeft;
    ImageView bannerRight;
    ImageView animLeft;
    ImageView animRight;
    BaseAdapter messageAdapter;
    private PowerManager.WakeLock wakeLock;
    RelativeLayout pvpLayout;
    RelativeLayout toukuiRight_ll;
    RelativeLayout pvpRightLayout;
    RelativeLayout toukuiLeft_ll;
    RelativeLayout pvpLeftLayout;
    SkillFrameAnimations effectHelper;
    // Resource accessor
    private Resources r;
    // Battle finished flag
    boolean finished;

    /**
     * Builds a bitmap one cell wider than the digit count: cell 10 of the strip goes first, then
     * the digits are written right to left. For i=305, count=3: 5 goes to slot 3, 0 to slot 2 and
     * 3 to slot 1, giving glyph,3,0,5. For i=0 one digit is drawn. A negative i returns null.
     */
    final Bitmap getNumber(int i) {
        Bitmap b = null;
        if (i >= 0) {
            // The digit strip holds 0-9 followed by one leading glyph
            int w = this.miss_num.getWidth() / 11;
            int h = this.miss_num.getHeight();
            int count = String.valueOf(i).length();
            b = Bitmap.createBitmap(w * (count + 1), h, Bitmap.Config.ARGB_8888);
            int j = 11;
            Canvas c = new Canvas(b);
            Rect r1 = new Rect(w * (j - 1), 0, w * j, h);
            Rect r2 = new Rect(0, 0, w, h);
            c.drawBitmap(this.miss_num, r1, r2, null);

            // Peels off the lowest digit each pass, so k moves from the rightmost slot back down
            // to slot 1.
            int n = i;
            int k = count;
            while (k > 0) {
                int e = n % 10;
                n = n / 10;
                r1.set(w * e, 0, w * (e + 1), h);
                r2.set(w * k, 0, w * (k + 1), h);
                c.drawBitmap(this.miss_num, r1, r2, null);
                k -= 1;
            }

            c.save(31);
            c.restore();

            return b;
        }
        return b;
    }

    /**
     * Subtracts paramInt from one side's bar and floors it at 0. delta keeps the remaining HP and
     * stays 0 on overkill, so the text never shows a negative. Example: progress 120 with 50
     * damage sets the bar to 70 and shows "HP:70/max". With 200 damage the bar goes to 0 and the
     * text reads "HP:0/max".
     */
    final void applyDamage(int paramInt, boolean isLeftDamage) {
        int delta = 0;
        if (isLeftDamage) {
            int leftHp = hpBarLeft.getProgress();
            if (leftHp >= paramInt) {
                delta = leftHp - paramInt;
                hpBarLeft.setProgress(leftHp - paramInt); // 设置新的HP值
            } else {
                hpBarLeft.setProgress(0);
            }
            hpValueLeft.setText("HP:" + delta + "/" + hpBarLeft.getMax());
        } else {
            int rightHp = hpBarRight.getProgress();
            if (rightHp >= paramInt) {
                delta = rightHp - paramInt;
                hpBarRight.setProgress(rightHp - paramInt); // 设置新的HP值
            } else {
                hpBarRight.setProgress(0);
            }

            hpValueRight.setText("HP:" + delta + "/" + hpBarRight.getMax());
        }
    }

    /**
     * Returns the point (p1+p3, p2+p4) as fractions of p5 and p6. On low-density screens only the
     * p3 and p4 offsets are scaled by the constant first. Example on a high-density screen: p1=10,
     * p3=100, p5=200 gives 0.55. On a low-density screen the same inputs give (10+73.17)/200,
     * about 0.416.
     */
    final float[] getRelativePosition(int p1, int p2, int p3, int p4, int p5,
                                   int p6)
    {
        float[] ret = new float[2];
        if (is_mt_hd) {
            ret[0] = (float) (p1 + p3) / p5;
            ret[1] = (float) (p2 + p4) / p6;
        } else {
            ret[0] = (p1 + 0.73170731707317073170731707317073f * p3) / p5;
            ret[1] = (p2 + 0.73170731707317073170731707317073f * p4) / p6;
        }

        return ret;
    }

    /**
     * Returns the top-left corner that centres an item of size p3×p4 on a point offset from
     * (p1,p2). The offset is (102,143) on high density, or (75,105) with a scaled size otherwise.
     * Example on high density: p1=0, p3=40 gives 102-20=82. On low density it gives 75-14.63,
     * truncated to 60.
     */
    final int[] getLocation(int p1, int p2, int p3, int p4) {
        int[] ret = new int[2];
        if (is_mt_hd) {
            ret[0] = p1 + 102 - p3 / 2;
            ret[1] = p2 + 143 - p4 / 2;
        } else {
            ret[0] = (int) (p1 + 75 - 0.73170731707317073170731707317073f
                    * p3 / 2);
            ret[1] = (int) (p2 + 105 - 0.73170731707317073170731707317073f
                    * p4 / 2);
        }

        return ret;
    }

    /**
     * Rounds alternate sides. On an even round the second field of the Counts gives the reaction,
     * on an odd round the first. The codes 5, 7 and 1 pick the defense, dodge and beaten pools.
     * Any other code returns 0, so callers must treat 0 as "no text".
     */
    final int pickReactionText(int p) {
        int ret = 0;
        // p must be a valid index into battleSteps, otherwise get throws.
        Counts stat = (Counts) GameConfig.battleSteps.get(p);
        // Example: round 3 is odd, so only stat.first is read. If first is 7, the defense test
        // fails and a dodge text is returned.
        if (p % 2 == 0 && stat.second == 5 || p % 2 == 1 && stat.first == 5) {
            ret = RandomUtil.randomElement(defenseTexts);
        } else if (p % 2 == 0 && stat.second == 7 || p % 2 == 1 && stat.first == 7) {
            ret = RandomUtil.randomElement(dodgedTexts);
        } else if (p % 2 == 0 && stat.second == 1 || p % 2 == 1 && stat.first == 1) {
            ret = RandomUtil.randomElement(beatedTexts);
        }
        return ret;
    }

    /**
     * Maps each attack or reaction text id to the result line shown after it. It is filled in
     * onCreate, and ids that are not put in have no entry, so get returns null for them.
     */
    HashMap<Integer, Integer> resultKeyMap = new HashMap<Integer, Integer>();
    
    /**
     * Each pool holds four string resource ids. pickReactionText draws from the defense, dodged
     * and beaten pools.
     */
    int[] prepareTexts = {R.string.prepara_1, R.string.prepara_2, R.string.prepara_3, R.string.prepara_4};
    int[] edPrepareTexts = {R.string.ed_prepara_1, R.string.ed_prepara_2, R.string.ed_prepara_3, R.string.ed_prepara_4};
    int[] singleAttackTexts1 = {R.string.single_attack_1_1, R.string.single_attack_1_2, R.string.single_attack_1_3, R.string.single_attack_1_4};
    int[] singleAttackTexts2 = {R.string.single_attack_2_1, R.string.single_attack_2_2, R.string.single_attack_2_3, R.string.single_attack_2_4};
    int[] criticalTexts = {R.string.critical_attack_1, R.string.critical_attack_2, R.string.critical_attack_3, R.string.critical_attack_4};
    /**
     * Mixes fire and poison variants. resultKeyMap sends ids 1 and 4 to the fire result and ids 2
     * and 3 to the poison result.
     */
    int[] remoteTexts = {R.string.remote_attack_fire_1, R.string.remote_attack_poison_2, R.string.remote_attack_poison_3, R.string.remote_attack_fire_4};
    int[] bothTexts = {R.string.both_attack_1, R.string.both_attack_2, R.string.both_attack_3, R.string.both_attack_4};
    int[] beatedTexts = {R.string.beated_1, R.string.beated_2, R.string.beated_3, R.string.beated_4};
    int[] defenseTexts = {R.string.defense_1, R.string.defense_2, R.string.defense_3, R.string.defense_4};
    int[] dodgedTexts = {R.string.dodged_1, R.string.dodged_2, R.string.dodged_3, R.string.dodged_4};
    int[] lostTexts = {R.string.lost_1, R.string.lost_2, R.string.lost_3, R.string.lost_4};
    int[] winTexts = {R.string.win_1, R.string.win_2, R.string.win_3, R.string.win_4};

    List pendingMessages = new ArrayList();
    // Current battle step
    int step = 0;

    /**
     * Posted on the handler 500 ms after onCreate. clearAnimations removes it if it has not run
     * yet.
     */
    Runnable startTask = new StartRunnable(this);
    Bitmap cachedBitmap = null;

    /**
     * Tiers 1 to 4 each select a background drawable, and any other tier leaves the background as
     * it is. An icon id of 0 or below keeps the slot's current image.
     */
    private static void applyItemStyle(ImageView slotView, int iconResId, int itemTier) {
        switch (itemTier) {
            case 1:
                slotView.setBackgroundResource(R.drawable.bkg_package_item);
                break;
            case 2:
                slotView.setBackgroundResource(R.drawable.bkg_package_item_putong);
                break;
            case 3:
                slotView.setBackgroundResource(R.drawable.bkg_package_item_youxiu);
                break;
            case 4:
                slotView.setBackgroundResource(R.drawable.bkg_package_item_jipin);
                break;
            default:
                break;
        }

        if (iconResId > 0) {
            slotView.setImageResource(iconResId);
        }
    }

    /**
     * Formats a string resource for round index. Parity picks the player, and the case picks the
     * argument: a name, a pronoun, or the round's third value. Ids not listed are returned without
     * arguments.
     */
    public final String getMessage(int resId, int index) {
        String ret = null;
        switch (resId) {
            case R.string.prepara_1:
            case R.string.prepara_2:
            case R.string.prepara_3:
            case R.string.prepara_4:
                // An even index names the right player and an odd one the left. ed_prepara below
                // swaps this, so a round's two preparation lines name opposite players.
                if ((index % 2) == 0) {
                    ret = super.getString(resId, GameConfig.rightPlayer.nickName);
                } else {
                    ret = super.getString(resId, GameConfig.leftPlayer.nickName);
                }
                break;
            case R.string.ed_prepara_1:
            case R.string.ed_prepara_2:
            case R.string.ed_prepara_3:
            case R.string.ed_prepara_4:
                if ((index % 2) == 0) {
                    ret = super.getString(resId, GameConfig.leftPlayer.nickName);
                } else {
                    ret = super.getString(resId, GameConfig.rightPlayer.nickName);
                }
                break;
            // Result lines use the same parity as prepara: an even index takes the right player's
            // gender.
            case R.string.single_attack_1_1_result:
            case R.string.single_attack_1_result:
            case R.string.single_attack_2_result:
            case R.string.critical_attack_result:
            case R.string.remote_attack_fire_result:
            case R.string.remote_attack_poison_result:
            case R.string.both_attack_result:
                // Gender 0 (male) selects "he". Any other value selects "she".
                if ((index % 2) == 0)
                    ret = super.getString(resId, GameConfig.rightPlayer.sex == 0 ? r
                            .getString(R.string.he) : r.getString(R.string.she));
                else
                    ret = super.getString(resId, GameConfig.leftPlayer.sex == 0 ? r
                            .getString(R.string.he) : r.getString(R.string.she));
                break;
            // The value 8 in either Counts field names the winner. If neither field is 8, control
            // falls through and the text is formatted with the round's third value instead.
            case R.string.win_1:
                // index must be a valid battleSteps index, otherwise get throws. The same holds
                // for the numeric result case below.
                Counts stat = (Counts) GameConfig.battleSteps.get(index);
                if (stat.first == 8) {
                    ret = super.getString(resId, GameConfig.rightPlayer.nickName);
                    break;
                }
                if (stat.second == 8) {
                    ret = super.getString(resId, GameConfig.leftPlayer.nickName);
                    break;
                }
                // Falls through to the numeric result text
            case R.string.beated_defense_result:
            case R.string.dodged_result:
                Counts result = (Counts) GameConfig.battleSteps.get(index);
                ret = super.getString(resId, result.third);
                break;

            default:
                // Covers win_2 to win_4, the lost texts and the attack and reaction pool texts
                // themselves, none of which get format arguments.
                ret = super.getString(resId);
                break;
        }

        return ret;
    }

    /**
     * Ends the replay early: the battle counts as finished, so round messages that animations still
     * send are dropped, and every queued round and posted animation step is taken off the handler.
     */
    final void clearAnimations() {
        finished = true;
        // Passing null removes every pending callback and message, including startTask if it is
        // still waiting.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tears down the battle. It frees the resource cache and the sounds and recycles both bitmaps,
     * which are guarded so a repeated call does not recycle twice. It then empties battleSteps and
     * resets both players, so the next battle starts from empty shared state.
     */
    @Override
    public void finish() {
        Log.e("animation", "finish");

        ResourceCache.clear();
        SoundUtil.releasePvpSounds();

        if (this.missb != null && !this.missb.isRecycled()) {
            this.missb.recycle();
        }
        if (this.miss_num != null && !this.miss_num.isRecycled())
            this.miss_num.recycle();

        Runtime.getRuntime().gc();

        GameConfig.battleSteps.clear();

        GameConfig.rightPlayer.reset();
        GameConfig.leftPlayer.reset();
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.e("animation", "onCreate");
        // Applies the language and country from GameConfig to this activity's resources before any
        // string or layout is loaded. When no language is set, the system locale stays.
        if (GameConfig.languageCode != null) {
            Locale locale = new Locale(GameConfig.languageCode, GameConfig.countryCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            Resources.class.cast(this.getResources()).updateConfiguration(config, null);
        }

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The mask 1024 equals FLAG_FULLSCREEN, so only that bit is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 1024);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        r = getResources();

        // Density 1.0 or below selects the 480×320 layout. is_mt_hd, set further down, uses the
        // reverse test so the pixel helpers match the layout.
        float kd = getResources().getDisplayMetrics().density;
        if (kd <= 1.0f) {
            setContentView(R.layout.pvp_view_480_320);
        } else {
            setContentView(R.layout.pvp_view);
        }
        // Asks the Dalvik runtime to keep the heap about 60% used, leaving headroom for the battle
        // bitmaps.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.6F);

        // The handler routes its messages to CardAnimationHandler, which gets this activity.
        handler = new Handler(new CardAnimationHandler(this));

        // Decodes only when there is no bitmap yet or it was recycled, so a second onCreate does
        // not decode it twice.
        if (this.missb == null || this.missb.isRecycled()) {
            this.missb = BitmapFactory.decodeResource(this.r, R.drawable.miss);
        }
        if (this.miss_num == null || this.miss_num.isRecycled()) {
            this.miss_num = BitmapFactory.decodeResource(this.r,
                    R.drawable.miss_number);
        }
        // Any right player with currHpValue above 0 is treated as a boss. onResume then takes the
        // avatar from the boss maps keyed by level/5 (level 23 gives key 4) and starts the HP bar
        // at currHpValue instead of full.
        isBoss_RightPlayer = GameConfig.rightPlayer.currHpValue > 0;
        this.avatarLeft = (ImageView) findViewById(R.id.pvp_avatar_left);
        avatarRight = (ImageView) findViewById(R.id.pvp_avatar_right);
        levelLeft = (UponTextView) findViewById(R.id.pvp_lv_left);
        levelRight = (UponTextView) findViewById(R.id.pvp_lv_right);
        nameLeft = (UponTextView) findViewById(R.id.pvp_name_left);
        nameRight = (UponTextView) findViewById(R.id.pvp_name_right);
        hpBarLeft = (ProgressBar) findViewById(R.id.pvp_hp_pbar1);
        hpValueLeft = (UponTextView) findViewById(R.id.pvp_hp_value1);
        hpBarRight = (ProgressBar) findViewById(R.id.pvp_hp_pbar2);
        hpValueRight = (UponTextView) findViewById(R.id.pvp_hp_value2);
        atkTextLeft = (UponTextView) findViewById(R.id.pvp_atk1);
        defTextLeft = (UponTextView) findViewById(R.id.pvp_def1);
        atkTextRight = (UponTextView) findViewById(R.id.pvp_atk2);
        defTextRight = (UponTextView) findViewById(R.id.pvp_def2);
        bigavatarLeft = (ImageView) findViewById(R.id.pvp_bigavatar1);
        bigavatarRight = (ImageView) findViewById(R.id.pvp_bigavatar2);
        toukuiLeft = (ImageView) findViewById(R.id.pvp_toukui1);
        kuijiaLeft = (ImageView) findViewById(R.id.pvp_kuijia1);
        wuqiLeft = (ImageView) findViewById(R.id.pvp_wuqi1);
        toukuiRight = (ImageView) findViewById(R.id.pvp_toukui2);
        kuijiaRight = (ImageView) findViewById(R.id.pvp_kuijia2);
        wuqiRight = (ImageView) findViewById(R.id.pvp_wuqi2);
        // The combat log list shows its rows through ChatAdapter.
        messageAdapter = new ChatAdapter(this);
        messageList = (ListView) findViewById(R.id.middle_listview);
        messageList.setAdapter(messageAdapter);
        bannerLeft = (ImageView) findViewById(R.id.pvp_kuan_left);
        bannerRight = (ImageView) findViewById(R.id.pvp_kuan_right);
        animLeft = (ImageView) findViewById(R.id.anim_left);
        animRight = (ImageView) findViewById(R.id.anim_right);
        pvpLayout = (RelativeLayout) findViewById(R.id.pvp_RelativeLayout);
        toukuiRight_ll = (RelativeLayout) findViewById(R.id.right_rlayout);
        pvpRightLayout = (RelativeLayout) findViewById(R.id.pvp_right_layout);
        toukuiLeft_ll = (RelativeLayout) findViewById(R.id.left_rlayout);
        pvpLeftLayout = (RelativeLayout) findViewById(R.id.pvp_left_layout);

        this.effectHelper = new SkillFrameAnimations(this);

        // Each attack and reaction text id is paired with its result line. The four beaten and
        // four defense ids share one result.
        resultKeyMap.put(R.string.single_attack_1_1, R.string.single_attack_1_1_result);
        resultKeyMap.put(R.string.single_attack_1_2, R.string.single_attack_1_result);
        resultKeyMap.put(R.string.single_attack_1_3, R.string.single_attack_1_result);
        resultKeyMap.put(R.string.single_attack_1_4, R.string.single_attack_1_result);

        resultKeyMap.put(R.string.single_attack_2_1, R.string.single_attack_2_result);
        resultKeyMap.put(R.string.single_attack_2_2, R.string.single_attack_2_result);
        resultKeyMap.put(R.string.single_attack_2_3, R.string.single_attack_2_result);
        resultKeyMap.put(R.string.single_attack_2_4, R.string.single_attack_2_result);

        resultKeyMap.put(R.string.critical_attack_1, R.string.critical_attack_result);
        resultKeyMap.put(R.string.critical_attack_2, R.string.critical_attack_result);
        resultKeyMap.put(R.string.critical_attack_3, R.string.critical_attack_result);
        resultKeyMap.put(R.string.critical_attack_4, R.string.critical_attack_result);

        resultKeyMap.put(R.string.remote_attack_fire_1, R.string.remote_attack_fire_result);
        resultKeyMap.put(R.string.remote_attack_fire_4, R.string.remote_attack_fire_result);

        resultKeyMap.put(R.string.remote_attack_poison_2, R.string.remote_attack_poison_result);
        resultKeyMap.put(R.string.remote_attack_poison_3, R.string.remote_attack_poison_result);

        resultKeyMap.put(R.string.both_attack_1, R.string.both_attack_result);
        resultKeyMap.put(R.string.both_attack_2, R.string.both_attack_result);
        resultKeyMap.put(R.string.both_attack_3, R.string.both_attack_result);
        resultKeyMap.put(R.string.both_attack_4, R.string.both_attack_result);

        resultKeyMap.put(R.string.beated_1, R.string.beated_defense_result);
        resultKeyMap.put(R.string.beated_2, R.string.beated_defense_result);
        resultKeyMap.put(R.string.beated_3, R.string.beated_defense_result);
        resultKeyMap.put(R.string.beated_4, R.string.beated_defense_result);

        resultKeyMap.put(R.string.defense_1, R.string.beated_defense_result);
        resultKeyMap.put(R.string.defense_2, R.string.beated_defense_result);
        resultKeyMap.put(R.string.defense_3, R.string.beated_defense_result);
        resultKeyMap.put(R.string.defense_4, R.string.beated_defense_result);

        resultKeyMap.put(R.string.dodged_1, R.string.dodged_result);
        resultKeyMap.put(R.string.dodged_2, R.string.dodged_result);
        resultKeyMap.put(R.string.dodged_3, R.string.dodged_result);
        resultKeyMap.put(R.string.dodged_4, R.string.dodged_result);

        is_mt_hd = getResources().getDisplayMetrics().density > 1.0f;

        // The replay starts half a second after creation, on the handler so it can be cancelled.
        handler.postDelayed(startTask, 500);

        skipbtn = (ImageView) findViewById(R.id.skip_btn);
        // Tapping skip runs ClearAnimationsListener for this activity.
        skipbtn.setOnClickListener(new ClearAnimationsListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        Log.e("animation", "onPause");

        ResourceCache.clear();
        SoundUtil.releasePvpSounds();

        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("animation", "onResume");
        // With sound effects on, loads and starts the battle sounds and holds a dim-screen wake
        // lock. A SecurityException from acquire is caught and only logged.
        if (GameConfig.settings.soundFx) {
            SoundUtil.loadPvpSounds(this);

            SoundUtil.playContinuous();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "BaseActivity");
            try {
                wakeLock.acquire();
            } catch (SecurityException e) {
                Log.e("BaseActivity", "");
            }
        }
        // Runs on every resume, so the stats, avatars and bars are written again from GameConfig
        // each time, including HP progress.
        avatarLeft.setImageResource(GameConfig.leftPlayer.avatarId);
        if (isBoss_RightPlayer) {
            avatarRight.setImageResource((Integer) AvatarResources.bossAvatarMap
                    .get(GameConfig.rightPlayer.level / 5));
        } else {
            avatarRight.setImageResource(GameConfig.rightPlayer.avatarId);
        }
        levelLeft.setText(GameConfig.leftPlayer.level + "");
        levelRight.setText(new StringBuilder(String.valueOf(GameConfig.rightPlayer.level))
                .toString());
        nameLeft.setText(GameConfig.leftPlayer.nickName);
        nameRight.setText(GameConfig.rightPlayer.nickName);
        hpBarLeft.setMax(GameConfig.leftPlayer.hpValue);
        hpBarLeft.setProgress(GameConfig.leftPlayer.hpValue);
        hpBarRight.setMax(GameConfig.rightPlayer.hpValue);
        // The left text always shows full HP over full HP. Only the right side uses currHpValue
        // for a boss.
        hpValueLeft.setText("HP:" + GameConfig.leftPlayer.hpValue + "/" + GameConfig.leftPlayer.hpValue);
        if (isBoss_RightPlayer) {
            hpBarRight.setProgress(GameConfig.rightPlayer.currHpValue);
        } else {
            hpBarRight.setProgress(GameConfig.rightPlayer.hpValue);
        }
        if (isBoss_RightPlayer) {
            hpValueRight.setText("HP:" + GameConfig.rightPlayer.currHpValue + "/" + GameConfig.rightPlayer.hpValue);
        } else {
            hpValueRight.setText("HP:" + GameConfig.rightPlayer.hpValue + "/" + GameConfig.rightPlayer.hpValue);
        }
        atkTextLeft.setText(GameConfig.leftPlayer.attackValue + "");
        defTextLeft.setText(GameConfig.leftPlayer.defenseValue + "");
        atkTextRight.setText(GameConfig.rightPlayer.attackValue + "");
        defTextRight.setText(GameConfig.rightPlayer.defenseValue + "");
        // The big portrait comes from AvatarResources.pvpIconFor for normal players, and from
        // bossPvpIconMap for a boss.
        bigavatarLeft.setImageResource(AvatarResources
                .pvpIconFor(GameConfig.leftPlayer.avatarId));
        if (isBoss_RightPlayer) {
            bigavatarRight.setImageResource((Integer) AvatarResources.bossPvpIconMap
                    .get(GameConfig.rightPlayer.level / 5));
        } else {
            bigavatarRight.setImageResource(AvatarResources
                    .pvpIconFor(GameConfig.rightPlayer.avatarId));
        }
        // Each slot gets its grade background and item icon from the player's equipment ids and
        // grades.
        applyItemStyle(toukuiLeft, GameConfig.leftPlayer.armetId, GameConfig.leftPlayer.armetGrade);
        applyItemStyle(kuijiaLeft, GameConfig.leftPlayer.armourId, GameConfig.leftPlayer.armourGrade);
        applyItemStyle(wuqiLeft, GameConfig.leftPlayer.weaponId, GameConfig.leftPlayer.weaponGrade);
        applyItemStyle(toukuiRight, GameConfig.rightPlayer.armetId, GameConfig.rightPlayer.armetGrade);
        applyItemStyle(kuijiaRight, GameConfig.rightPlayer.armourId, GameConfig.rightPlayer.armourGrade);
        applyItemStyle(wuqiRight, GameConfig.rightPlayer.weaponId, GameConfig.rightPlayer.weaponGrade);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
}
