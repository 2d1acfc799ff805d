/*
 * ViewPager whose swiping can be switched off. After disableScroll, both touch hooks return false
 * without calling ViewPager, so it neither takes touches from its pages nor moves on drags.
 */
package com.iflytek.voicetrain.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 主界面viewpager,可禁止滑动
 */
public class HomeViewPager extends ViewPager {
	/**
	 * Starts true, and nothing in this class sets it back after disableScroll; changing pages from
	 * code still works.
	 */
	private boolean scrollEnabled = true;
	
	public HomeViewPager(Context context) {
		super(context);
	}

	public HomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 禁用滚动
	 */
	public final void disableScroll() {
		scrollEnabled = false;
	}

	/**
	 * return false if scroll is disabled
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scrollEnabled ? super.onTouchEvent(event) : false;
	}
				
	 /**
	  * return false if scroll is disabled
	  */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scrollEnabled ? super.onInterceptTouchEvent(event) : false;
	}

}
