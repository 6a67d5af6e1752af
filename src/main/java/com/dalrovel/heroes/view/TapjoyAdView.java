/*
 * Modal ad panel. The constructor inflates the layout, fills the name, the price and the go-button
 * text from the ad object, wires the image, go and close views to one AdClickListener, starts an
 * AdImageLoaderThread and adds the panel to the window. The loader sets gameBitmap from its own
 * thread and posts setImageRunnable to handler, which applies the bitmap. Back removes the panel.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

/**
 * Tapjoy广告的视图
 *
 */
public final class TapjoyAdView extends RelativeLayout {
	ImageView gameImageView;
	TextView gameNameView;
	TextView gamePriceView;
	Button goButton;
	ImageView closeButton;
	// 广告内容
	com.tapjoy.p tapjoyAd;
	// 广告图片
	Bitmap gameBitmap;
	/**
	 * The loader posts this runnable after a successful load.
	 */
	Runnable setImageRunnable = new AdImageUpdater(this);
	Handler handler;
	
	public TapjoyAdView(Context context, com.tapjoy.p ad){
		super(context);
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.tapjoy_guanggao_view, this,true);
		this.setClickable(true);
		// 确保对话框控件获得全部焦点
		this.requestFocus();
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		
		// Created in the constructor, so it is bound to the constructing thread's looper, and the
		// image update runs on that thread.
		handler = new Handler();
		tapjoyAd = ad;
		closeButton = (ImageView)findViewById(R.id.close_btn);
		goButton = (Button)findViewById(R.id.go_btn);
		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/856-CAI978.ttf");
		goButton.setTypeface(typeface);
		// The value is converted to text with String.valueOf, whatever its type.
		goButton.setText(String.valueOf(ad.e));
		gameNameView = (TextView)findViewById(R.id.game_name);
		gameNameView.setText(ad.c);
		gamePriceView = (TextView)findViewById(R.id.game_price);
		gamePriceView.setText(ad.a);
		gameImageView = (ImageView)findViewById(R.id.game_img);
		
		// 为游戏图片、前往按钮、关闭按钮注册点击事件
		AdClickListener clickHandler = new AdClickListener(this);
		goButton.setOnClickListener(clickHandler);
		gameImageView.setOnClickListener(clickHandler);
		closeButton.setOnClickListener(clickHandler);
		
		// 开启一个加载图片的线程
		AdImageLoaderThread loader = new AdImageLoaderThread(this, ad);
		// Started only after the handler and the image view are set, because the runnable the
		// loader posts uses both.
		loader.start();
		ViewUtils.addToWindow(this);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        switch(keyCode){
        case KeyEvent.KEYCODE_BACK:
        	// Back closes the panel and is consumed, so it does not reach the activity.
        	ViewUtils.removeFromParent(this);
        	return true;
        default: 
        	return super.onKeyDown(keyCode, msg);
        }
    }
}
