/*
 * Lets the player pick a name, a sex and one of four avatars, then sends them to the server. Every
 * button shares one ChangeNameClickListener, which calls setSex, selectAvatar or submitName.
 * Choices stay in fields until submit maps the avatar index to a drawable from the chosen sex's
 * set and calls updatePlayerBase. ChangeNameCallback then writes newName, selectedAvatarRes and
 * sex into the game state and closes the dialog.
 */
package com.dalrovel.heroes.view.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.GameApi;
import com.dalrovel.heroes.MainActivity;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class ChangeNameDialog extends BaseDialog {
    public String newName;
    /**
     * Index 0 to 3 into maleAvatars or femaleAvatars; the array is chosen by sex only at submit
     * time.
     */
    public int selectedAvatarIndex = 0;
    public int selectedAvatarRes = R.drawable.avatar_male_1;
    /**
     * 0 is male and 1 is female, matching the buttons in ChangeNameClickListener.
     */
    public int sex = 0;
    public int[] maleAvatars = { R.drawable.avatar_male_1,
            R.drawable.avatar_male_2, R.drawable.avatar_male_3,
            R.drawable.avatar_male_4 };
    public int[] femaleAvatars = { R.drawable.avatar_female_1,
            R.drawable.avatar_female_2, R.drawable.avatar_female_3,
            R.drawable.avatar_female_4 };
    /**
     * These lookups run after the super constructor has inflated the layout, so the views exist.
     */
    EditText nameInput = (EditText) findViewById(R.id.name);
    TextView nameTipText = (TextView) findViewById(R.id.name_toolength_tip);
    Button acceptBtn = (Button) findViewById(R.id.accept_btn);
    ImageView maleBtn = (ImageView) findViewById(R.id.changename_male_btn);
    ImageView femaleBtn = (ImageView) findViewById(R.id.changename_female_btn);
    /**
     * Four slots kept in step with avatarLayouts, whose backgrounds show the selection.
     */
    ImageView[] avatarBtns = new ImageView[4];
    RelativeLayout[] avatarLayouts;
    
    public ChangeNameDialog(Context context) {
        super(R.layout.dialog_changename_view, context);
        avatarBtns[0] = (ImageView) findViewById(R.id.avatar1_btn);
        avatarBtns[1] = (ImageView) findViewById(R.id.avatar2_btn);
        avatarBtns[2] = (ImageView) findViewById(R.id.avatar3_btn);
        avatarBtns[3] = (ImageView) findViewById(R.id.avatar4_btn);

        avatarLayouts = new RelativeLayout[4];
        avatarLayouts[0] = (RelativeLayout) findViewById(R.id.avatar1_btn_rlayout);
        avatarLayouts[1] = (RelativeLayout) findViewById(R.id.avatar2_btn_rlayout);
        avatarLayouts[2] = (RelativeLayout) findViewById(R.id.avatar3_btn_rlayout);
        avatarLayouts[3] = (RelativeLayout) findViewById(R.id.avatar4_btn_rlayout);

        ChangeNameClickListener listener = new ChangeNameClickListener(this);
        acceptBtn.setOnClickListener(listener);
        maleBtn.setOnClickListener(listener);
        maleBtn.setOnClickListener(listener);
        femaleBtn.setOnClickListener(listener);
        avatarBtns[0].setOnClickListener(listener);
        avatarBtns[1].setOnClickListener(listener);
        avatarBtns[2].setOnClickListener(listener);
        avatarBtns[3].setOnClickListener(listener);
    }

    @Override
    public final void refreshContent() {
    }

    /**
     * A repeat of the current value is ignored; otherwise the two sex-button backgrounds are
     * swapped, the four avatar images are reloaded from the matching set and avatar 0 is
     * requested. Values other than 0 and 1 are stored but change no view.
     */
    public final void setSex(int i) {
        if (this.sex == i)
            return;
        this.sex = i;
        if (this.sex == 0) {
            maleBtn.setBackgroundResource(R.drawable.bkg_sexbtn2);
            femaleBtn.setBackgroundResource(R.drawable.bkg_sexbtn1);
            // The loop ends once j reaches 4, after all four images are set.
            for (int j = 0;; j++) {
                if (j >= 4) {
                    // selectAvatar returns at once if index 0 is already selected, so the
                    // highlight then stays as it is.
                    selectAvatar(0);
                    return;
                }
                avatarBtns[j].setImageResource(maleAvatars[j]);
            }
        }
        if (this.sex == 1) {
            femaleBtn.setBackgroundResource(R.drawable.bkg_sexbtn2);
            maleBtn.setBackgroundResource(R.drawable.bkg_sexbtn1);
            for (int k = 0;; k++) {
                if (k >= 4) {
                    selectAvatar(0);
                    return;
                }
                avatarBtns[k].setImageResource(femaleAvatars[k]);
            }
        }
    }

    public final void submitName(ChangeNameClickListener listener) {
        // Trimmed, so leading and trailing spaces do not count toward the length.
        this.newName = this.nameInput.getText().toString().trim();
        // The length limit is checked on the encoded bytes, not on characters.
        int i = this.newName.getBytes().length;
        // Accepts 4 to 15 bytes in the default charset (UTF-8 on Android); e.g. abc is 3 bytes and
        // rejected, while five characters of 3 bytes each make 15 and pass.
        if ((i < 4) || (i > 15)) {
            ViewUtils.showToast(R.string.tip_name_toolength, getContext());
            listener.primary = false;
        }else{
            listener.primary = true;
            if (this.sex == 0)
                this.selectedAvatarRes = this.maleAvatars[this.selectedAvatarIndex];
            else
                this.selectedAvatarRes = this.femaleAvatars[this.selectedAvatarIndex];
            // The loading indicator stays up until ChangeNameCallback hides it.
            MainActivity.instance.showLoading();
            GameApi.getInstance().updatePlayerBase(newName, sex, selectedAvatarRes,
                    new ChangeNameCallback(this));
        }
    }

    @Override
    public final void onClose() {
        // Runs when the dialog is dismissed by the back key or go-back button; a successful submit
        // closes through ChangeNameCallback instead.
        MainActivity.instance.changeNameDialog = null;
        MainActivity.instance.refreshBadges();
    }

    /**
     * The same index does nothing; otherwise the chosen layout gets the highlighted background and
     * the other three the plain one. index should be 0 to 3, because submitName uses it to index
     * the four-entry avatar arrays.
     */
    public final void selectAvatar(int index) {
        if (this.selectedAvatarIndex == index)
            return;
        for (int i = 0; i < 4; i++) {
            if (i == index) {
                avatarLayouts[i].setBackgroundResource(R.drawable.bkg_cname_avarvar2);
            }else{
                avatarLayouts[i].setBackgroundResource(R.drawable.bkg_cname_avarvar1);
            }
        }
        this.selectedAvatarIndex = index;
    }
}
