/*
 * Wraps an UponScrollView, which ViewUtils creates with the given previous and next arrow images,
 * inside the container of its inflated layout. It forwards adapter, next and previous calls to
 * that scroll view.
 */
package com.dalrovel.heroes.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.dalrovel.heroes.R;
import com.dalrovel.heroes.util.ViewUtils;

public final class SocialScrollView extends RelativeLayout {
	FrameLayout listContainer;			// 装饰容器
	public UponScrollView scrollView;	// 滚动列表

	// 构造函数，完成初始化方法
	public SocialScrollView(ImageView previousButton, ImageView nextButton) {
		// This view takes its context from the previous button.
		super(previousButton.getContext());
		LayoutInflater factory = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 为此控件加载布局
		factory.inflate(R.layout.social_scroll_view, this, true);
		listContainer = (FrameLayout)findViewById(R.id.scroll_view_list);
		// 添加滚动条
		scrollView = ViewUtils.createScrollView(previousButton, nextButton);
		listContainer.addView(scrollView);
		
	}
	
	public void showNext(){
		scrollView.scrollNext();
	}
	
	public void setAdapter(ListAdapter adapter){
		scrollView.setAdapter(adapter);
	}
	
	public void showPrevious(){
		scrollView.scrollPrevious();
	}
}
