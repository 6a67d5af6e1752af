/*
 * Opens a dialog for a tapped inventory tile, chosen by the owner's kind: 1 opens the equip view
 * for its CardItem and 2 the consumable dialog for its PropRecord. An unbound tile keeps kind 0,
 * so a tap on it does nothing.
 */
package com.dalrovel.heroes.view;

import android.view.View;

import com.dalrovel.base.SoundClickListener;
import com.dalrovel.heroes.util.ViewUtils;

final class PropItemClickListener extends SoundClickListener {

final PropItemView owner;
	
	PropItemClickListener(PropItemView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void onViewClicked(View v) {
		switch (owner.kind) {
		case 1:
			ViewUtils.addToWindow(new EquipWeaponView(owner.prop, 1));
			break;
		case 2:
			ViewUtils.addToWindow(new ConsumablePropDialog(owner.pkg));
			break;
		}
	}
	
}
