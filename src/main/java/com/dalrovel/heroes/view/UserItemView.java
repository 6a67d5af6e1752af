/*
 * List row for one user. The constructor inflates the row, attaches UserVisitListener to the visit
 * button and binds the name, level and avatar icon. setUser swaps the record and binds again, so
 * one row can be reused.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.data.UserRecord;
import com.dalrovel.heroes.store.AvatarResources;

/**
 * 用户数据的视图模板
 *
 */
public final class UserItemView extends RelativeLayout {
	ImageView buttonBackground;
	Button visitButton;
	TextView nameView;
	TextView levelView;
	/**
	 * UserVisitListener reads this at click time, so a click uses the record bound last.
	 */
	UserRecord user;
	
	public UserItemView(Context context, UserRecord r){
		super(context);
		user = r;
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.user_item_view, this,true);
		visitButton = (Button)findViewById(R.id.visit_btn);
		visitButton.setOnClickListener(new UserVisitListener(this));
		buttonBackground = (ImageView)findViewById(R.id.btn_bkg);
		nameView = (TextView)findViewById(R.id.user_name);
		levelView = (TextView)findViewById(R.id.user_lv);
		bind();
	}
	
	/*
	 * 绑定数据
	 */
	private void bind() {
		nameView.setText(user.nickName);
		// For example, level 12 shows "LV.12".
		levelView.setText("LV."+user.level);
		// The image resource is looked up from AvatarResources by the user's avatarId.
		buttonBackground.setImageResource(AvatarResources.showIconFor(user.avatarId));
	}

	/*
	 * 设置用户数据
	 */
	public void setUser(UserRecord user){
		this.user = user;
		bind();
	}
}
