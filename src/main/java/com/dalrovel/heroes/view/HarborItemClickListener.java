/*
 * Decides what happens when a harbor island slot is tapped. Own slots and slots outside the
 * allowed rank window show a toast; any other slot opens a HarborConfirmView for that island.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.GameConfig;
import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

final class HarborItemClickListener extends SoundClickListener {
	final HarborItemView itemView;

	HarborItemClickListener(HarborItemView itemView) {
		this.itemView = itemView;
	}

	/**
	 * Example with myRank 5: ids 5 and 6 open the confirm view, id 4 gets the earlier-slot error,
	 * id 7 gets the later-slot error. The own-slot check runs first, whatever the id.
	 */
	@Override
	public void onViewClicked(View v) {
		if (this.itemView.harborItem.ownerId == GameConfig.playId) {
			ViewUtils.showToast(R.string.stip_not_duel_self,
					this.itemView.getContext());
			// Only the own-slot case gets the "unclickable" sound; the level errors still click.
			this.primary = false;
		} else if (this.itemView.harborItem.id < GameConfig.myRank) {
			// Ids below myRank are rejected.
			ViewUtils.showToast(R.string.harbor_attack_pre_error,
					this.itemView.getContext());
		} else if (this.itemView.harborItem.id > GameConfig.myRank + 1) {
			// Ids above myRank + 1 are rejected, so only myRank and myRank + 1 pass.
			ViewUtils.showToast(R.string.harbor_attack_next_error,
					this.itemView.getContext());
		} else {
			// The confirm view adds itself to the window, so no reference is kept.
			new HarborConfirmView(this.itemView.getContext(),
					this.itemView.harborItem);
		}
	}
}
