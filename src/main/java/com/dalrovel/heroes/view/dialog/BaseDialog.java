/*
 * Provides the shared frame for full-screen game dialogs. The constructor inflates a subclass
 * layout into this FrameLayout and wires the go-back button, the title and the optional
 * tapjoy_btn. Subclasses fill the dialog_content container through showMessage, showLoadingView or
 * their own views. show() starts a slide animation, posts showRunnable to attach the dialog 400 ms
 * later and calls refreshContent at once, so content is filled before the dialog appears.
 * dismiss() stops the button animation, detaches the view, then calls onClose so the subclass can
 * release its state.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.AppConfig;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.DensityUtils;
import com.dalrovel.heroes.util.ViewUtils;
import com.dalrovel.heroes.view.LoadingView;
import com.dalrovel.heroes.view.TipDialogView;

public abstract class BaseDialog extends FrameLayout {
    static String TAG = "DialogView";
    protected FrameLayout contentContainer;
    RelativeLayout bodyLayout;
    public int paddingPx;
    /**
     * One Runnable per dialog, posted by show(); it adds the dialog to the window and starts
     * tapjoyAnim.
     */
    private Runnable showRunnable = new DialogShowRunnable(this);
    TextView titleText;
    LoadingView loadingView;
    TipDialogView tipDialogView;
    ImageView tapjoyBtn;
    AnimationDrawable tapjoyAnim;
    ImageView goBackBtn;

    /**
     * layoutRes must contain dialog_goback, dialog_title, dialog_content and dialog_body, because
     * these are used without null checks; tapjoy_btn is optional.
     */
    public BaseDialog(int layoutRes, Context context) {
        super(context);
        ((LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(layoutRes, this, true);
        // A clickable view consumes touches, so taps on the dialog do not reach views beneath it.
        setClickable(true);

        goBackBtn = (ImageView) findViewById(R.id.dialog_goback);
        titleText = (TextView) findViewById(R.id.dialog_title);
        goBackBtn.setOnClickListener(new GoBackClickListener(this));

        contentContainer = (FrameLayout) findViewById(R.id.dialog_content);
        bodyLayout = (RelativeLayout) findViewById(R.id.dialog_body);
        // 20 dp converted to pixels for the screen density, e.g. 40 px at density 2.0; kept public
        // for subclasses.
        paddingPx = DensityUtils.dpToPx(getContext(), 20.0F);

        // Focus is needed for onKeyDown to receive the back key; show() repeats these calls each
        // time.
        requestFocus();
        setFocusable(true);
        tapjoyBtn = ((ImageView) findViewById(R.id.tapjoy_btn));
        if (AppConfig.tapjoyButtonEnabled) {
            if (tapjoyBtn != null) {
                tapjoyBtn.setOnClickListener(new TapjoyClickListener(this));
                tapjoyBtn.setVisibility(View.VISIBLE);
                // The button background must be an AnimationDrawable or this cast throws;
                // DialogShowRunnable starts the animation later.
                tapjoyAnim = (AnimationDrawable) tapjoyBtn.getBackground();
            }
        } else if (tapjoyBtn != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            tapjoyBtn.setVisibility(View.INVISIBLE);
        }

        setFocusableInTouchMode(true);
    }

    /**
     * Called by show() every time the dialog is shown, before it is attached to the window.
     */
    public abstract void refreshContent();

    public final void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Called by dismiss() after the view has been removed from its parent.
     */
    public abstract void onClose();

    /**
     * One TipDialogView is reused per dialog with only its text updated; the container is cleared
     * and refilled only when the tip is not already attached, so repeated calls just change the
     * message.
     */
    public final void showMessage(int messageId) {
        if (tipDialogView == null) {
            tipDialogView = new TipDialogView(getContext(), messageId);
        } else {
            tipDialogView.setContent(messageId);
        }

        if (tipDialogView.getParent() == null) {
            contentContainer.removeAllViews();
            contentContainer.addView(tipDialogView);
        }
    }

    /**
     * The loading view is created once and swapped in only when detached, so repeated calls leave
     * the screen as it is.
     */
    public final void showLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        if (loadingView.getParent() == null) {
            contentContainer.removeAllViews();
            contentContainer.addView(loadingView);
        }
    }

    public final void show() {
        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);
        bodyLayout.startAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_right));
        // The activity handler attaches the dialog 400 ms later, after the slide animation has
        // begun; refreshContent below runs straight away, before attachment.
        MainActivity.instance.handler.postDelayed(this.showRunnable, 400L);
        refreshContent();

        com.flurry.android.c.a();
    }

    public final void dismiss() {
        if ((this.tapjoyAnim != null) && (this.tapjoyAnim.isRunning())) {
            this.tapjoyAnim.stop();
        }
        ViewUtils.removeFromParent(this);
        onClose();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the dialog and consumes the event; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
