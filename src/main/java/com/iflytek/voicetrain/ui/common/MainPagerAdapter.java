/*
 * Supplies the three main tabs to a ViewPager: positions 0, 1 and 2 map to the voice-train,
 * audition and personal fragments. Each fragment is created on first request and cached in a
 * field, so later getItem calls for the same position return the same instance. setPrimaryItem
 * records whichever fragment the pager marks as primary, and getCurrentFragment returns it.
 */
package com.iflytek.voicetrain.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.voicetrain.ui.main.audition.AuditionFragment;
import com.iflytek.voicetrain.ui.main.personal.PersonalFragment;
import com.iflytek.voicetrain.ui.main.voicetrain.VoiceTrainFragment;

/**
 *
 * 管理主界面FragmentPagerAdapter
 */
public final class MainPagerAdapter extends FragmentStatePagerAdapter {
	
	private VoiceTrainFragment voiceTrainFragment;
	private AuditionFragment auditionFragment;
	private PersonalFragment personalFragment;
	private Fragment currentFragment;

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public final Fragment getItem(int position) {
		Fragment ret = null;

		// Any position outside 0 to 2 leaves ret null.
		switch (position) {
			case 0:
				if (voiceTrainFragment == null) {
					voiceTrainFragment = new VoiceTrainFragment();
				}
				ret = voiceTrainFragment;
				break;
			case 1:
				if (auditionFragment == null) {
					auditionFragment = new AuditionFragment();
				}
				ret = auditionFragment;
				break;
			case 2:
				if (personalFragment == null) {
					personalFragment = new PersonalFragment();
				}
				ret = personalFragment;
				break;
		}

		return ret;
	}

	/**
	 * 固定三个页面
	 */
	@Override
	public final int getCount() {
		return 3;
	}

	/**
	 * 更新当前fragment
	 */
	@Override
	public final void setPrimaryItem(ViewGroup container, int position,
			Object object) {
		// Remains null until the pager first calls setPrimaryItem.
		currentFragment = (Fragment) object;

		super.setPrimaryItem(container, position, object);
	}

	/**
	 * @return 当前fragment
	 */
	public final Fragment getCurrentFragment() {
		return currentFragment;
	}
	
	

}
