/*
 * Panel showing another player's PlayerDetail: name, level, avatar, battle record and attributes.
 * It also has a remove button and an operation button whose look and action depend on
 * detail.relationShip. bindData fills the views through a StatsViewHolder and configures both
 * buttons, and the shared OperationClickListener handles their clicks. updateCountdown renders
 * openBoxTime as hours, minutes and seconds and, once openBoxTime is 0, enables the open-box
 * button. setData swaps in new detail after dropping the countdown reference.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.PlayerDetail;
import com.dalrovel.heroes.data.PlayerStats;
import com.dalrovel.heroes.store.AvatarResources;

/**
 * 点击朋友,宿主等的状态面板信息栏
 */
public final class OtherStatsView extends RelativeLayout {

    Button removeButton;

    ImageView operButton;

    StatsViewHolder dataBinder;

    OperationClickListener clickListener;

    public OtherStatsView(Context context, PlayerDetail detail) {
        super(context);

        // detailResp
        final LayoutInflater li = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.stats_otherstats_view, this, true);
        this.removeButton = (Button) this.findViewById(R.id.btn_remove);
        this.operButton = (ImageView) this.findViewById(R.id.oper_btn);

        this.timeLayout = (LinearLayout) this.findViewById(R.id.openbox_time);
        this.hourText = (TextView) this.findViewById(R.id.time_hour);
        this.minuteText = (TextView) this.findViewById(R.id.time_minute);
        this.secondText = (TextView) this.findViewById(R.id.time_second);

        // detail, dataBinder and clickListener must all be set before bindData, which reads each
        // of them.
        this.detail = detail;
        this.dataBinder = new StatsViewHolder(this);
        this.clickListener = new OperationClickListener(this);

        this.bindData();
    }

    PlayerDetail detail;
    LinearLayout timeLayout;
    TextView hourText;
    TextView minuteText;
    TextView secondText;
    /**
     * volatile, so a null written by cancelCountdown or updateCountdown is seen by any other
     * thread that reads the field.
     */
    volatile CountdownThread countdownThread;

    /**
     * Does nothing while GameConfig.attackReady is false, which it is from the moment a request is
     * sent until a reply path sets it back. With no attacks left it offers the quick-resume dialog
     * instead. Otherwise it shows loading, clears attackReady and sends attackSlaveholder for
     * detail.playerId.
     */
    static void startAttack(OtherStatsView view, SoundClickListener listener) {
        if (GameConfig.attackReady) {
            if (GameConfig.attackCount <= 0) {
                listener.primary = false;
                new ConfirmYesNoView(view.getContext(),
                        R.string.tip_no_attack_count,
                        R.string.btn_quickresume,
                        R.string.btn_cancel,
                        new ResumeConfirmCallback(view));
            } else {
                MainActivity.instance.showLoading();

                GameConfig.attackReady = false;
                GameApi.getInstance().attackSlaveholder(
                        view.detail.playerId,
                        new AttackStartCallback(view));
            }
        }
    }

    private void bindData() {
        this.removeButton.setOnClickListener(this.clickListener);

        StatsViewHolder binder = this.dataBinder;
        PlayerStats stats = this.detail.stats;
        // Same win-rate rule as MyStatsView: a truncated percentage, or a plain 0 with no wins.
        // The result is also stored back into detail.stats.
        if (stats.masterId == 0) {
            binder.masterValue.setText("free");
        } else {
            binder.masterValue.setText(Html.fromHtml("<u>" + stats.masterName + "</u>"));
        }
        binder.userName.setText(stats.nickName);
        binder.userLevel.setText("LV." + stats.level);
        binder.winValue.setText(String.valueOf(stats.winCount));
        binder.fightLostValue.setText(String.valueOf(stats.lostCount));
        if (stats.winCount == 0) {
            stats.winRate = "0";
        } else {
            stats.winRate = (int) (((double) stats.winCount / (stats.winCount + stats.lostCount)) * 100) + "%";
        }
        binder.winRateValue.setText(String.valueOf(stats.winRate));
        binder.winStreakValue.setText(String.valueOf(stats.curStreakWinCount)
                + "("
                + String.valueOf(stats.maxStreakWinCount)
                + ")");
        binder.hpValue.setText(String.valueOf(stats.hp));
        binder.atkValue.setText(String.valueOf(stats.atk));
        binder.defValue.setText(String.valueOf(stats.defence));
        binder.avatar.setImageResource(AvatarResources.showIconFor(stats.icnId));

        // relationShip 1 gets remove plus either the open-box button or the countdown. 2 gets
        // remove with an inactive box, 3 gets only the attack button, and any other value hides
        // remove and disables the operation button.
        switch (this.detail.relationShip) {
            case 1:
                this.removeButton.setVisibility(View.VISIBLE);

                // setOnClickListener also makes the view clickable, which matters after setData
                // rebinds a button left unclickable by an earlier countdown.
                if (this.detail.openBoxTime == 0) {
                    this.timeLayout.setVisibility(View.INVISIBLE);
                    this.operButton.setBackgroundResource(R.drawable.style_btn_openbox);
                    this.operButton.setOnClickListener(this.clickListener);
                } else {
                    // The labels are filled by calling updateCountdown right away, so the current
                    // remaining time shows at once.
                    this.countdownThread = new CountdownThread(this);
                    this.countdownThread.start();

                    this.timeLayout.setVisibility(View.VISIBLE);
                    this.operButton.setBackgroundResource(R.drawable.btn_openbox_times);
                    this.operButton.setClickable(false);
                    this.updateCountdown();
                }
                break;
            case 2:
                this.removeButton.setVisibility(View.VISIBLE);
                this.timeLayout.setVisibility(View.INVISIBLE);
                this.operButton.setBackgroundResource(R.drawable.btn_otherstatus_box_bkg);
                this.operButton.setClickable(false);
                break;
            case 3:
                this.removeButton.setVisibility(View.INVISIBLE);
                this.timeLayout.setVisibility(View.INVISIBLE);
                this.operButton.setBackgroundResource(R.drawable.style_btn_fightforfree);
                this.operButton.setOnClickListener(this.clickListener);

                break;
            default:
                this.removeButton.setVisibility(View.INVISIBLE);
                this.timeLayout.setVisibility(View.INVISIBLE);
                this.operButton.setBackgroundResource(R.drawable.btn_otherstatus_box_bkg);
                this.operButton.setClickable(false);
        }
    }

    /**
     * Built during field initialisation, so it receives this panel before the constructor body has
     * inflated any views.
     */
    public final CountdownTick countdownTick = new CountdownTick(this);

    /**
     * When openBoxTime is 0 the countdown ends: the timer is hidden, the open-box button is
     * enabled with the shared listener and the thread reference is dropped.
     */
    final void updateCountdown() {
        if (this.detail.openBoxTime == 0) {
            this.timeLayout.setVisibility(View.INVISIBLE);
            this.operButton.setBackgroundResource(R.drawable.style_btn_openbox);
            this.operButton.setClickable(true);
            this.operButton.setOnClickListener(this.clickListener);

            if (this.countdownThread != null) {
                this.countdownThread = null;
            }
        } else {
            // Splits seconds into zero-padded parts: 3725 gives 1 hour, 2 minutes and 5 seconds,
            // shown as 01, 02 and 05. Hours are not capped, so 360000 shows as 100.
            int remain = this.detail.openBoxTime;
            int hour = remain / 3600;
            int minute = remain % 3600 / 60;
            int second = remain % 3600 % 60;
            String[] s = {
                    hour < 10 ? "0" + hour : String.valueOf(hour),
                    minute < 10 ? "0" + minute : String.valueOf(minute),
                    second < 10 ? "0" + second : String.valueOf(second)
            };

            this.hourText.setText(s[0]);
            this.minuteText.setText(s[1]);
            this.secondText.setText(s[2]);
        }
    }

    /**
     * Drops the reference to the thread, which stops it at its next tick.
     */
    public final void cancelCountdown() {
        if (this.countdownThread != null) {
            this.countdownThread = null;
        }
    }

    public final void setData(PlayerDetail data) {
        // The old countdown is dropped before detail changes; bindData then starts a new one only
        // if the new detail has a non-zero openBoxTime with relationShip 1.
        this.cancelCountdown();
        this.detail = data;
        this.bindData();
    }
}
