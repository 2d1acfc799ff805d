/*
 * Gesture listener that closes its BaseActivity on a quick rightward fling; every other gesture
 * keeps the SimpleOnGestureListener defaults and is reported as not handled.
 */
package com.iflytek.voicetrain.ui.common;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.b.b.util.SdkLogger;

/*
 * Fling 事件
 */
final class BaseActivityFlingListener extends GestureDetector.SimpleOnGestureListener {
	final BaseActivity activity;
	
	BaseActivityFlingListener(BaseActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean handled = false;
		do {
			// Either event can arrive null; that case is logged and reported as not handled.
			if (e1 == null || e2 == null) {
				final String tag = "BaseActivity";
				final String message = new StringBuilder("onFling()| event is null")
						.append("--> e1: ").append(e1 == null)
						.append(" --> e2: ").append(e2 == null).toString();
				SdkLogger.debug(/*tag*/tag, /*message*/message);
				break;
			}

			BaseActivity.getDefaultGestureListener();
			
			final float distanceX = e2.getX() - e1.getX();
			final float distanceY = e2.getY() - e1.getY();
			
			if (SdkLogger.isDebugEnabled()) {
				final String tag = "BaseActivity";
				final String message = new StringBuilder("distanceX = ").append(distanceX)
						.append(", distanceY = ").append(distanceY)
						.append(", velocityX = ").append(velocityX).toString();
				SdkLogger.debug(/*tag*/tag, /*message*/message);
			}
			
			// 向右快速滑动且竖直偏移较小时关闭页面
			if (distanceX >= BaseActivity.minFlingDistance &&
					Math.abs(distanceY) < BaseActivity.maxFlingVerticalDistance &&
					velocityX >= 500.0f &&
					!activity.touchConsumed) {
				// Example on a 1080-pixel-wide screen: the thresholds are 216 and 108. A fling
				// with distanceX 300, distanceY -50 and velocityX 800 finishes the page; with
				// distanceY 120 it would not.
				activity.finish();
				
				handled = true;
			}
		} while (false);
		
		return handled;
	}
	
}
