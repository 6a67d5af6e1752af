/*
 * Turns touch gestures on UponScrollView into whole-page moves. onDown re-arms scrolling and
 * resets the animator. The first onScroll of that touch turns one page in the drag direction and
 * then disarms scrolling until the next down.
 */
package com.dalrovel.heroes.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ScrollGestureListener implements GestureDetector.OnGestureListener {
	final UponScrollView scrollView;

	ScrollGestureListener(UponScrollView view){
		scrollView = view;
	}
	
	/*
	 * 检测Touch_down事件，决定是否让滚动视图接收滚动事件
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		// 允许滚动，重置滚动器的状态
		scrollView.scrollEnabled = true;
		scrollView.scroller.resetScroll();
		return true;
	}
	
	/*
	 * Touch_up事件
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	
	/*
	 * scroll事件，每次按下后按滑动方向翻一页
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// 请求父布局不要拦截事件
		scrollView.getParent().requestDisallowInterceptTouchEvent(true);
		boolean handled = false;
		final int childCount = scrollView.getChildCount();
		if (scrollView.scrollEnabled) {
			if (childCount > 0) {
				// At either end nothing moves and the flag stays set, so later scroll events of
				// the same touch are checked again. For example, on the last page a positive
				// distanceX returns false.
				if ((distanceX > 0 && scrollView.currentPage >= scrollView.pageCount -1) || (distanceX < 0 && scrollView.currentPage <= 0)){
					return handled;
				}else if (distanceX > 0){
					scrollView.scrollNext();
				}else{
					scrollView.scrollPrevious();
				}
			}
			// The flag is cleared after one move, so a single touch turns at most one page.
			scrollView.scrollEnabled = false;
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
