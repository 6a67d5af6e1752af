/*
 * One island slot in the harbor list. It shows the owner's avatar and name and picks a highlighted
 * background when the owner is the current player. Tapping the background goes to
 * HarborItemClickListener, which reads harborItem from this view at click time. setHarborItem lets
 * the same view be reused for another island.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.HarborIsland;

public final class HarborItemView extends RelativeLayout
{
	ImageView				avatarImage;

	ImageView				backgroundImage;

	TextView				nameText;

	/**
	 * Public and replaced by setHarborItem; the click listener reads whatever it holds when
	 * tapped.
	 */
	public HarborIsland		harborItem;

	/**
	 * refresh() runs after the views are looked up, so the slot is filled on creation.
	 */
	public HarborItemView(Context context, HarborIsland harborItem)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.harbor_item_view, this, true);

		this.avatarImage = (ImageView)findViewById(R.id.avatar_img);
		this.backgroundImage = (ImageView)findViewById(R.id.bkg);
		this.nameText = (TextView)findViewById(R.id.name);
		this.harborItem = harborItem;

		// The listener is attached to the background image, so taps on it open the slot's action.
		backgroundImage.setOnClickListener(new HarborItemClickListener(this));

		refresh();
	}

	/**
	 * Applies the current harborItem to the views; it sets every field each time, so a reused view
	 * keeps nothing from its last island.
	 */
	private void refresh()
	{
		this.avatarImage.setImageResource(this.harborItem.avatarId);

		this.nameText.setText(this.harborItem.ownerName);

		// The defence field is compared with playId to find the owner.
		if (this.harborItem.ownerId == GameConfig.playId)
		{
			this.backgroundImage.setBackgroundResource(R.drawable.harbor_item_mine_bkg);
		}
		else
		{
			this.backgroundImage.setBackgroundResource(R.drawable.style_harbor_item_bkg);
		}
	}

	/**
	 * Swaps in a new island and redraws it.
	 */
	public void setHarborItem(HarborIsland harborItem)
	{
		this.harborItem = harborItem;
		refresh();
	}
}
