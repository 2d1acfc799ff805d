/*
 * Reacts to each page selection in Home: it sets the title text, shows the two title actions only
 * on page 1, marks the matching tab icon, hides the soft keyboard and posts a ResultEvent carrying
 * the position on the HOME bus. Page 1 also refreshes the current fragment if it is an
 * AuditionFragment and records an analytics event.
 */
package com.iflytek.voicetrain.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voicetrain.ui.common.ResultEvent;
import com.iflytek.voicetrain.ui.main.audition.AuditionFragment;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

	final Home home;

	HomePageChangeListener(Home home) {
		this.home = home;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 0) {
			home.titleView
					.setCenterText(home.getResources().getString(R.string.audition_page_title))
					.setActionVisible(false)
					.setSecondActionVisible(false);
			home.tab1Icon.setSelected(true);
			home.tab2Icon.setSelected(false);
			home.tab3Icon.setSelected(false);
		} else if (position == 1) {
			home.titleView
					.setCenterText(home.getResources().getString(R.string.my_page_title))
					.setActionVisible(true)
					.setSecondActionVisible(true);
			home.tab1Icon.setSelected(false);
			home.tab2Icon.setSelected(true);
			home.tab3Icon.setSelected(false);
			Fragment item = home.pagerAdapter.getCurrentFragment();
			if (item != null && item instanceof AuditionFragment) {
				((AuditionFragment) item).refreshUserState();
			}
			DefaultUmengEventHelper.recordEvent("tab_myVoice_click");
		} else {
			// Any position other than 0 or 1, which is normally 2, is treated as the about page.
			home.titleView
					.setCenterText(home.getResources().getString(R.string.about_page_title))
					.setActionVisible(false)
					.setSecondActionVisible(false);
			home.tab1Icon.setSelected(false);
			home.tab2Icon.setSelected(false);
			home.tab3Icon.setSelected(true);
		}
		InputMethodManager imm = (InputMethodManager) home
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden on every switch; any view attached to the window supplies the
		// token, and the tab icon is used.
		imm.hideSoftInputFromWindow(home.tab1Icon.getWindowToken(), 0);
		ResultEvent resultEvent = new ResultEvent("000000", "");
		// The position is sent as the result code, for example 2 after the about page is selected,
		// so subscribers learn the current page.
		resultEvent.setResultCode(position);
		EventBuses.getBus(BusThread.HOME).post(resultEvent);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

}
