/*
 * Serves the fragment's pre-built VoiceCardView list to the ViewPager, adding and removing the
 * card views themselves as pages.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class AuditionPagerAdapter extends PagerAdapter {

    final AuditionFragment fragment;

    AuditionPagerAdapter(AuditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the card views, so a page matches its key only by identity.
        return view == object;
    }

    @Override
    public int getCount() {
        // Reads fragment.voiceCards on each call, so showVoiceList fills that list before
        // attaching this adapter.
        return fragment.voiceCards.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(fragment.voiceCards.get(position));
        return fragment.voiceCards.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
}
