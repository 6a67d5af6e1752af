package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.EquipmentItem;

/**
 * Store row for one piece of equipment. The constructor inflates the row, finds its views,
 * attaches WeaponBuyListener and fills the row, and setWeapon swaps the item and fills the row
 * again. refresh writes the name, the three bonus values, the price and the icon, then hides the
 * bonus row chosen by expBonus.
 */
public final class WeaponItemView extends RelativeLayout {
	TextView nameView;
	ImageView imageView;
	TextView attackValue;
	TableRow attackRow;
	TextView hpValue;
	TableRow hpRow;
	TextView defenseValue;
	TableRow defenseRow;
	TextView priceView;
	ImageView buyButton;
	/**
	 * WeaponBuyListener reads this at click time, so a click buys the item shown last.
	 */
	EquipmentItem weapon;
	
	public WeaponItemView(Context context, EquipmentItem w){
		super(context);
		weapon = w;
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.store_weapon_item_view, this,true);
		nameView = (TextView)findViewById(R.id.prop_name);
		imageView = (ImageView)findViewById(R.id.prop_img);
		attackValue = (TextView)findViewById(R.id.prop_attack_value);
		attackRow = (TableRow)findViewById(R.id.prop_attack_rowlayout);
		hpValue = (TextView)findViewById(R.id.prop_hp_value);
		hpRow = (TableRow)findViewById(R.id.prop_hp_rowlayout);
		defenseValue = (TextView)findViewById(R.id.prop_defense_value);
		defenseRow = (TableRow)findViewById(R.id.prop_defense_rowlayout);
		priceView = (TextView)findViewById(R.id.prop_price);
		buyButton = (ImageView)findViewById(R.id.prop_buy_btn);
		buyButton.setOnClickListener(new WeaponBuyListener(this));
		// The row is filled only after every view lookup, because refresh touches all of these
		// views.
		refresh();
	}
	
	private void refresh(){
		nameView.setText(weapon.itemName);
		hpValue.setText(String.valueOf(weapon.defenceBonus));
		attackValue.setText(String.valueOf(weapon.attackBonus));
		defenseValue.setText(String.valueOf(weapon.hpBonus));
		priceView.setText(String.valueOf(weapon.price));
		imageView.setImageResource(weapon.iconResId);
		// Cases 1 to 3 each set all three rows, so a row reused through setWeapon is fully reset.
		// Any other value leaves the rows as the previous item set them.
		switch(weapon.expBonus){
		//case 1: 加HP、加防,不加攻击
		case 1:
			attackRow.setVisibility(View.GONE);
			hpRow.setVisibility(View.VISIBLE);
			defenseRow.setVisibility(View.VISIBLE);
			break;
		//case 2: 加攻击、加防,不加HP
		case 2:
			hpRow.setVisibility(View.GONE);
			attackRow.setVisibility(View.VISIBLE);
			defenseRow.setVisibility(View.VISIBLE);
			break;
		//case 3: 加攻击、加HP,不加防
		case 3:
			defenseRow.setVisibility(View.GONE);
			attackRow.setVisibility(View.VISIBLE);
			hpRow.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public void setWeapon(EquipmentItem w){
		weapon = w;
		refresh();
	}
}
