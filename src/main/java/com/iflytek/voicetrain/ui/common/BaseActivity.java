/*
 * Base for the app's screens. onCreate wraps every page in a fixed root layout and reports each
 * lifecycle step to ActivityMonitor and ActivityOwner. It also registers the page on the event
 * buses chosen by getEventIds and builds a ToastHelper. Subclass content goes through the
 * setContentView overrides into contentContainer, not straight to the window. When a subclass
 * enables swipe-back, dispatchTouchEvent feeds touches to a GestureDetector whose
 * BaseActivityFlingListener may call finish, which then plays the swipe-back animation. onDestroy
 * undoes the registrations and drops the toast helper and the content views.
 */
package com.iflytek.voicetrain.ui.common;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.lifecycle.ActivityOwner;
import com.iflytek.voicetrain.base.lifecycle.ActivityLifecycle;
import com.iflytek.voicetrain.base.lifecycle.ActivityMonitor;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.umeng.message.PushAgent;

/**
 * 界面基类
 */
public abstract class BaseActivity extends FragmentActivity {
	private static final String TAG = "BaseActivity";
	
	/**
	 * Read once in onCreate and kept, so onDestroy unregisters from exactly the buses that were
	 * registered.
	 */
	private int[] eventIds;
	
	/**
	 * Built in onCreate, so subclasses must call setContentView only after super.onCreate;
	 * onDestroy sets it back to null.
	 */
	protected FrameLayout contentContainer;
	
	private FrameLayout rootLayout;

	
	// 是否启用向右滑动关闭本页面的功能
	protected abstract boolean isSwipeBackEnabled();
	
	/**
	 * 最小的向右滑动触发完成页面关闭操作的距离，默认为屏幕1/5
	 */
	static final float minFlingDistance = 
			(DeviceEnvironment.getScreenWidth() / 5);
	/**
	 * 允许的最大竖向滑动距离，默认minFlingDistance的1/2
	 */
	static final float maxFlingVerticalDistance = minFlingDistance / 2f;

	
	/**
	 * Built in onCreate with flingListener, and consulted only while isSwipeBackEnabled returns
	 * true.
	 */
	private GestureDetector flingDetector;
	private GestureDetector.OnGestureListener flingListener;
	
	/**
	 * 是否处理过触摸事件
	 */
	boolean touchConsumed;

	
	/**
	 * Toast attribute builder
	 */
	private ToastHelper toastBuilder;
	/**
	 * 页面是否已销毁
	 */
	private boolean destroyed;
	
	public BaseActivity() {
		this.destroyed = false;
		
		// Created in the constructor, before onCreate, so it already exists when the detector is
		// built there.
		this.flingListener = new BaseActivityFlingListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A window feature must be requested before any content is set, which is why this comes
		// before super.setContentView below.
		this.requestWindowFeature(/*featureId*/Window.FEATURE_NO_TITLE);
		this.getWindow().setFormat(/*format*/PixelFormat.RGBA_8888);

		rootLayout = new FrameLayout(/* context */this);
		LinearLayout rootContainer = new LinearLayout(/* context */this);
		rootContainer.setOrientation(/* orientation */LinearLayout.VERTICAL);
		contentContainer = new FrameLayout(/* context */this);

		// Zero height plus weight 1 makes contentContainer take all vertical space left in the
		// vertical rootContainer.
		LinearLayout.LayoutParams linearParams = 
				new LinearLayout.LayoutParams(
				/*width */LinearLayout.LayoutParams.MATCH_PARENT,
				/* height */0);
		linearParams.weight = 1.0f;

		rootContainer.addView(/* child */contentContainer, /* params */linearParams);

		rootLayout.addView(/* child */rootContainer);

		/* call-super */super.setContentView(/* view */rootLayout);

		toastBuilder = new ToastHelper(/* context */this);
		//注册消息总站
		this.eventIds = this.getEventIds();
		// A subclass that returns null from getEventIds skips bus registration; onDestroy checks
		// the same field before unregistering.
		if (eventIds != null) {
			EventBuses.register(/* obj */this,/* eventIds */eventIds);
		}
		
		//注册activity监听器
		ActivityMonitor.getInstance().dispatch(/*lifecycle*/ActivityLifecycle.onCreate,/*activity*/this);
		ActivityOwner.getInstance().register(/*activity*/this);
		
		//注册滑动监听器
		flingDetector = new GestureDetector(/*context*/this, flingListener);
		
		//友盟推送
		PushAgent.getInstance(this).onAppStart();
	}
	
	/**
	 * By default the page subscribes only to the bus BusThread.busId; override to add ids or
	 * return null.
	 */
	protected int[] getEventIds() {
		int[] ids = new int[1];
		ids[0] = BusThread.busId;
		return ids;
	}
	
	/**
	 * A null view just empties the container; any other view replaces earlier content and fills
	 * the container in both directions.
	 */
	@Override
	public void setContentView(/* @Nullable */View view) {
		contentContainer.removeAllViews();

		if (view != null) {
			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					/* width */FrameLayout.LayoutParams.MATCH_PARENT,
					/* height */FrameLayout.LayoutParams.MATCH_PARENT);

			contentContainer.addView(/* child */view, /* params */frameParams);
			
			SdkLogger.debug(/*tag*/TAG, /*message*/"setContentView() view = " + view);
		}
	}

	/**
	 * Earlier content is removed, then the layout is inflated with contentContainer as its parent.
	 */
	@Override
	public void setContentView(int layoutId) {
		contentContainer.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(/*context*/this);
		inflater.inflate(/* resouce */layoutId, /* root */contentContainer);
		
		SdkLogger.debug(/*tag*/TAG, /*message*/"setContentView() layoutId = " + layoutId);
	}
	
	//收到主线程消息
	public void onEventMainThread(EventBaseParam eventParam) {}

	//点击事件分发
	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		boolean dispatched;
		
		// Each new gesture starts with touchConsumed cleared, so the fling listener reads a value
		// for the current gesture only.
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchConsumed = false;
				break;
		}

		// Short-circuit: when the detector reports the event handled, for example a fling that
		// finished the page, super is skipped and the view tree never sees that event.
		if (this.isSwipeBackEnabled()) {
			dispatched = this.flingDetector.onTouchEvent(ev);
			dispatched = dispatched || super.dispatchTouchEvent(ev);
		} else {
			dispatched = super.dispatchTouchEvent(ev);
		}
		
		return dispatched;
	}

	//键盘事件分发
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	//结束activity
	@Override
	public void finish() {
		super.finish();
		
		// The swipe-back transition applies only to pages that use the gesture; Android expects
		// overridePendingTransition right after finish, hence the order.
		if (this.isSwipeBackEnabled()) {
			this.overridePendingTransition(/*enter*/R.anim.swipe_back_enter,/*exit*/R.anim.swipe_back_exit);
		}
	}
	//activity销毁
	@Override
	protected void onDestroy() {
		this.destroyed = true;
		super.onDestroy();

		if (eventIds != null) {
			EventBuses.unregister(this,eventIds);
		}
		
		ActivityMonitor.getInstance().dispatch(ActivityLifecycle.onDestory, this);
		ActivityOwner.getInstance().unregister(this);

		// ToastHelper.destroy makes queued show tasks do nothing, and nulling the field turns
		// showToast and showDefaultToast into no-ops from here on.
		if (toastBuilder != null) {
			toastBuilder.destroy();
			toastBuilder = null;
		}
		
		if (contentContainer != null) {
			contentContainer.removeAllViews();
			contentContainer = null;
		}
	}
	//暂停activity
	@Override
	protected void onPause() {
		super.onPause();

		ActivityMonitor.getInstance().dispatch(ActivityLifecycle.onPause, this);
		ActivityOwner.getInstance().onPause(/*activity*/this);
	}
	//停止activity
	@Override
	protected void onStop() {
		super.onStop();

		ActivityMonitor.getInstance().dispatch(ActivityLifecycle.onStop, this);
		ActivityOwner.getInstance().onStop(/*activity*/this);
	}
	//activity恢复
	@Override
	protected void onResume() {
		super.onResume();

		ActivityMonitor.getInstance().dispatch(ActivityLifecycle.onResume, this);
		ActivityOwner.getInstance().onResume(/*activity*/this);
	}
	//activity启动
	@Override
	protected void onStart() {
		super.onStart();

		ActivityMonitor.getInstance().dispatch(ActivityLifecycle.onStart, this);
		ActivityOwner.getInstance().onStart(/*activity*/this);
	}
	//窗口焦点改变
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}
	
	protected static GestureDetector.OnGestureListener getDefaultGestureListener() {
		return null;
	}

	
	/**
	 * 弹出自定义消息
	 * @param text 消息内容
	 */
	public final void showToast(String text) {
		if (toastBuilder != null) toastBuilder.setText(/* text */text).show();
	}
	
	/**
	 * 显示默认消息
	 */
	public final void showDefaultToast() {
		if (toastBuilder != null) {
			toastBuilder.setDefaultText().show();
		}
	}
	
}
