/*
 * Maps each of Home's three tab layouts to pager index 0, 1 or 2 and switches without animation;
 * clicks on any other view are ignored.
 */
package com.iflytek.voicetrain.ui;

import android.view.View;

import com.iflytek.voicetrain.R;

/**
 * 点击监听
 */
final class TabClickListener implements View.OnClickListener {

	final Home home;

	TabClickListener(Home home) {
		this.home = home;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_tab_audition_layout:
			home.viewPager.setCurrentItem(0, false);
			break;

		case R.id.home_tab_my_layout:
			home.viewPager.setCurrentItem(1, false);
			break;

		case R.id.home_tab_about_layout:
			home.viewPager.setCurrentItem(2, false);
			break;

		default:
			break;
		}
	}
}
