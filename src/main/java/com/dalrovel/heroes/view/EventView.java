/*
 * Full-screen panel that shows one Promotion: a title, optional HTML content, an optional reward
 * text line, and rows of rewards. The constructor inflates the layout, looks up child views, fills
 * them once through bindEvent, adds itself to the window and then wires the close button. Closing
 * by button or back key removes the view and then calls the optional EventCloseListener.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.base.UponTextView;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.RewardGroup;
import com.dalrovel.heroes.data.RewardItem;
import com.dalrovel.heroes.data.Promotion;
import com.dalrovel.heroes.util.ViewUtils;

public final class EventView extends RelativeLayout
{
    TextView					titleText;
    ImageView					closeButton;
    LinearLayout				contentLayout;
    TextView					contentText;
    
    LinearLayout				rewardsLayout;

    LinearLayout				rewardsList;

    LinearLayout				rewardsDateLayout;

    TextView					rewardsDateText;
    
    Promotion		eventData;

	/**
	 * May be null; close() checks before calling it.
	 */
	EventCloseListener		eventListener;
    
    /**
     * The view adds itself to the window, so callers only construct it.
     */
    public EventView(Context context, Promotion eventData, EventCloseListener listener)
    {
        super(context);
        
        // Inflating with this as root and attachToRoot true puts the layout's views inside this
        // RelativeLayout.
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.huodong_view, this, true);
        
        // Clickable and focusable so the panel consumes taps and can receive the back key in
        // onKeyDown.
        this.setClickable(true);
        this.requestFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.eventData = eventData;
		this.eventListener = listener;

		this.titleText = ((TextView) (findViewById(R.id.title)));
		this.closeButton = ((ImageView) (findViewById(R.id.close_btn)));

		this.contentLayout = ((LinearLayout)(findViewById(R.id.huodong_content_llayout)));
		this.contentText = ((TextView) (findViewById(R.id.huodong_content)));

		this.rewardsLayout = ((LinearLayout) (findViewById(R.id.huodong_rewards_llayout)));
		this.rewardsList = ((LinearLayout) (findViewById(R.id.rewards_list)));

		this.rewardsDateLayout = ((LinearLayout) (findViewById(R.id.huodong_rewardsdate_llayout)));
		this.rewardsDateText = ((TextView) (findViewById(R.id.huodong_rewardsdate)));

		// Binding happens before the view is added to the window, so it first appears already
		// filled.
		bindEvent();

		// The close listener is set after the view is shown; a tap that comes before this line has
		// no handler.
		ViewUtils.addToWindow(this);

		this.closeButton.setOnClickListener(new EventCloseClickListener(this));
    }

    /**
     * Each section is shown (visibility 0) when its data is non-empty and removed from layout (8,
     * GONE) otherwise. Text that is only whitespace counts as empty because of trim.
     */
    private void bindEvent()
	{
        this.titleText.setText(this.eventData.title);
        // Content is parsed as HTML, and LinkMovementMethod makes any links in it tappable.
        if (this.eventData.content != null && this.eventData.content.trim().length() != 0)
        {
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentText.setText(Html.fromHtml(this.eventData.content));
            this.contentLayout.setVisibility(0);
        } 
        else
        {
            this.contentLayout.setVisibility(8);
        }
        if (this.eventData.rewardText != null && this.eventData.rewardText.trim().length() != 0)
        {
            this.rewardsDateLayout.setVisibility(0);
            this.rewardsDateText.setText(this.eventData.rewardText);
        } 
        else 
        {
            this.rewardsDateLayout.setVisibility(8);
        }
        // Each RewardGroup becomes a horizontal row of an optional label followed by icon and count
        // pairs.
        if (this.eventData.rewardGroups != null && this.eventData.rewardGroups.size() != 0)
        {
            // Rows are appended to rewardsList and never removed, so binding more than once would
            // duplicate them; only the constructor calls bindEvent.
            this.rewardsLayout.setVisibility(0);
            // Example: a group with a title and two items gives a row with five children: the
            // label, then icon and count, then icon and count.
            for (int i = 0; i < this.eventData.rewardGroups.size(); i++)
            {
                LinearLayout rewardsList = this.rewardsList;
                RewardGroup rewardsGroup = (RewardGroup) this.eventData.rewardGroups.get(i);
                // Each row matches the parent's width (-1) and wraps its content height (-2).
                LinearLayout rewardGroup = new LinearLayout(getContext());
                rewardGroup.setBackgroundResource(R.drawable.shape_bkg_huodong);
                LinearLayout.LayoutParams rewardsGroupLP = 
                    	new LinearLayout.LayoutParams(-1, -2);
                // Pixel sizes come from dp so the spacing scales with screen density: 5dp above
                // each row, 20dp left padding and 4dp top and bottom padding.
                int topPadding = com.dalrovel.heroes.util.DensityUtils.dpToPx(getContext(), 5.0F);
                int firstRewardsLeftMargin = com.dalrovel.heroes.util.DensityUtils.dpToPx(getContext(), 20.0F);

                int rewardsHorizontalSpace = com.dalrovel.heroes.util.DensityUtils.dpToPx(getContext(), 4.0F);
                rewardsGroupLP.topMargin = topPadding;
                rewardsGroupLP.gravity = 16;
                rewardGroup.setPadding(firstRewardsLeftMargin, rewardsHorizontalSpace, 0, rewardsHorizontalSpace);
                rewardGroup.setLayoutParams(rewardsGroupLP);

                int centerContentsVerticalSpace = com.dalrovel.heroes.util.DensityUtils.dpToPx(getContext(), 10.0F);

                // A group with no title shows only its icons and counts.
                if (rewardsGroup.title != null)
                {
                    UponTextView rewardsGroupName = new UponTextView(getContext());
                    rewardsGroupName.setText(rewardsGroup.title);
                    rewardsGroupName.setTextColor(Color.parseColor("#ffeaa1"));

                    // The label is 18sp when the group has items and 14sp when it is text only.
                    if (rewardsGroup.items != null && rewardsGroup.items.size() != 0)
                    {
                        rewardsGroupName.setTextSize(2, 18.0F);
                    } 
                    else 
                    {
                        rewardsGroupName.setTextSize(2, 14.0F);
                    }

                    LinearLayout.LayoutParams rewardsGroupNameLP = 
                    	new LinearLayout.LayoutParams(-2, -2);
                    rewardsGroupNameLP.rightMargin = centerContentsVerticalSpace;
                    rewardsGroupNameLP.gravity = Gravity.CENTER_VERTICAL;

                    rewardGroup.addView(rewardsGroupName, rewardsGroupNameLP);
                }

                // Icons are fixed 47dp squares stretched to fit (FIT_XY). There is a 2dp gap after
                // an icon and 15dp after its count, before the next icon.
                int rewardImageSize = com.dalrovel.heroes.util.DensityUtils.dpToPx(this.getContext(), 47.0F);

                int rewardsMargin = com.dalrovel.heroes.util.DensityUtils.dpToPx(this.getContext(), 2.0F);

                int rewardsIconCountSpace = com.dalrovel.heroes.util.DensityUtils.dpToPx(getContext(), 15.0F);

                // A null or empty item list leaves the row holding only its label, if any.
                if (rewardsGroup.items != null && rewardsGroup.items.size() > 0)
                {
                    for (int k = 0; k < rewardsGroup.items.size(); k++)
                    {
                        RewardItem rewardItem = (RewardItem) rewardsGroup.items.get(k);

                        ImageView rewardImage = new ImageView(getContext());
                        LinearLayout.LayoutParams rewardImageLP = 
                        		new LinearLayout.LayoutParams(rewardImageSize,rewardImageSize);
                        rewardImage.setLayoutParams(rewardImageLP);
                        rewardImageLP.rightMargin = rewardsMargin;
                        rewardImageLP.gravity = Gravity.CENTER_VERTICAL;
                        rewardImage.setImageResource(rewardItem.iconId);
                        rewardImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        rewardGroup.addView(rewardImage, rewardImageLP);

                        UponTextView rewardName = new UponTextView(getContext());

                        rewardName.setText("\ufffd\ufffd" + rewardItem.count);
                        rewardName.setTextColor(Color.parseColor("#ffeaa1"));
                        rewardName.setTextSize(2, 12.0F);
                        LinearLayout.LayoutParams rewardNameLP = 
                        		new LinearLayout.LayoutParams(-2, -2);
                        rewardNameLP.rightMargin = rewardsIconCountSpace;
                        rewardNameLP.gravity = Gravity.CENTER_VERTICAL;
                        rewardGroup.addView(rewardName, rewardNameLP);
                    }
                }
                // The row is added even when it has no label and no items, giving an empty
                // background strip.
                rewardsList.addView(rewardGroup);
            }
        } 
        else
        {
            // No groups hides the whole rewards section.
            this.rewardsLayout.setVisibility(8);
        }
    }

	/**
	 * Removes first and then notifies, so the listener sees the view already detached.
	 */
	final void close()
	{
		ViewUtils.removeFromParent(this);
		if (this.eventListener != null)
			this.eventListener.onClose();
	}

	/**
	 * Key code 4 is the back key; it closes the panel and is consumed, and other keys go to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		if (keyCode == 4) {
			close();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
