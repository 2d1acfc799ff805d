/*
 * Main screen: three tab layouts select pages of a three-page pager, under a title bar whose
 * actions open the article editor and a feedback survey. Tab clicks and StatusEvents from the HOME
 * bus both call setCurrentItem, after which HomePageChangeListener updates the title and icons.
 * Lifecycle calls go to a HomeBizProxy built over a ContextHolder that shares this activity, the
 * app context and the content container.
 */
package com.iflytek.voicetrain.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.ui.common.HomeViewPager;
import com.iflytek.voicetrain.ui.common.MainPagerAdapter;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.common.StatusEvent;
import com.iflytek.voicetrain.ui.home.BizIds;
import com.iflytek.voicetrain.ui.home.HomeBizProxy;
import com.iflytek.voicetrain.ui.main.audition.ArticleCache;

public class Home extends FragmentActivity {

	/**
	 * Fragment 内容区
	 */
	private FrameLayout contentContainer;

	/**
	 * Left package-private so the page listener can toggle the selected state of each tab icon.
	 */
	ImageView tab1Icon;

	ImageView tab2Icon;

	ImageView tab3Icon;

	private LinearLayout tab1Layout;

	private LinearLayout tab2Layout;

	private LinearLayout tab3Layout;

	/**
	 * Package-private, like viewPager and pagerAdapter, because the tab and page listeners read
	 * it.
	 */
	PageTitleView titleView;

	HomeViewPager viewPager;

	MainPagerAdapter pagerAdapter;

	private ContextHolder contextHolder;

	private HomeBizProxy lifecycleHandler;

	/**
	 * One listener serves all three tabs and tells them apart by view id.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eval_activity_home);
		contentContainer = (FrameLayout) findViewById(R.id.home_content_container);
		titleView = (PageTitleView) findViewById(R.id.view);
		viewPager = (HomeViewPager) findViewById(R.id.home_view_pager);
		tab1Layout = (LinearLayout) findViewById(R.id.home_tab_audition_layout);
		tab1Icon = (ImageView) findViewById(R.id.home_tab_audition_icon);
		tab2Layout = (LinearLayout) findViewById(R.id.home_tab_my_layout);
		tab2Icon = (ImageView) findViewById(R.id.home_tab_my_icon);
		tab3Layout = (LinearLayout) findViewById(R.id.home_tab_about_layout);
		tab3Icon = (ImageView) findViewById(R.id.home_tab_about_icon);
		titleView
				.hideLeftButton()
				.setCenterText(getResources().getString(R.string.audition_page_title))
				.setActionIcon()
				.setActionText("试听文本")
				.setActionTextSmall()
				.setActionTextColor(getResources().getColor(R.color.a4))
				.setActionClickListener(new ArticleEditClickListener(this))
				.setSecondActionText("我要吐槽")
				.setSecondActionIcon()
				.setSecondActionTextSmall()
				.setSecondActionTextColor(getResources().getColor(R.color.a4))
				.setSecondActionClickListener(new FeedbackClickListener(this));
		// The page listener is attached after the adapter, so nothing marks the first tab for the
		// starting page 0; it is marked here.
		tab1Icon.setSelected(true);
		tab1Layout.setOnClickListener(tabClickListener);
		tab2Layout.setOnClickListener(tabClickListener);
		tab3Layout.setOnClickListener(tabClickListener);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.disableScroll();
		// With three pages, a limit of 3 keeps every page's fragment alive when switching tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		// Seeds the cached article with the default text when none is stored, meaning it is null
		// or empty.
		if (CommonUtil.isEmpty(ArticleCache.getCachedArticle())) {
			ArticleCache.saveCachedArticle(getResources().getString(R.string.audition_default_text));
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		contextHolder = new ContextHolder();
		contextHolder.setAppContext(getApplicationContext());
		contextHolder.setContext(this);
		contextHolder.setContainer(contentContainer);
		// The holder is filled first because the proxy is built over it; the proxy gets the single
		// HOME_BIZ id.
		lifecycleHandler = new HomeBizProxy(contextHolder, new int[] {BizIds.HOME_BIZ });
		lifecycleHandler.create(savedInstanceState);
		// registerIfAbsent avoids a second registration, and onDestroy undoes it with the matching
		// unregister call.
		EventBuses.registerIfAbsent(this, BusThread.HOME);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (lifecycleHandler != null) {
			lifecycleHandler.handleNewIntent(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (lifecycleHandler != null) {
			lifecycleHandler.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (lifecycleHandler != null) {
			lifecycleHandler.pause();
		}
	}

	/**
	 * 事件bus：主线程回调
	 */
	public void onEventMainThread(EventBaseParam event) {
		if (event == null) {
			SdkLogger.debug("Home", "event is null");
			return;
		}
		if (event instanceof StatusEvent) {
			SdkLogger.debug("Home", "EventHomeCurrentPage");
			int currentPage = ((StatusEvent) event).getStatus();
			// Only statuses 0 to 2 name a page. Status 2 jumps to the third tab without animation,
			// while 3 or -1 is only logged.
			if (currentPage >= 0 && currentPage < 3) {
				// When the page actually changes, setCurrentItem fires HomePageChangeListener,
				// which updates the title and icons.
				viewPager.setCurrentItem(currentPage, false);
			} else {
				SdkLogger.debug("Home", "onEventMainThread() | currentPage non-existent");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SdkLogger.debug("Home", "onDestroy()");
		if (lifecycleHandler != null) {
			// destroy is static; it is called only when a proxy was created, which pairs it with
			// the create call in onCreate.
			HomeBizProxy.destroy();
		}
		if (contextHolder != null) {
			contextHolder.release();
			contextHolder = null;
		}
		if (lifecycleHandler != null) {
			lifecycleHandler = null;
		}
		// 取消事件bus注册
		EventBuses.unregisterIfRegistered(this, BusThread.HOME);
	}
}
