/*
 * Applies presenter results to the fragment: switches its visible state, builds one VoiceCardView
 * per voice with pager and dot indicator, shows the login-required dialog, and resets the current
 * card when playback ends.
 */
package com.iflytek.voicetrain.ui.main.audition;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.session.UserSessionManagerImpl;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;
import com.iflytek.voiceplatform.model.VoiceInfo;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

final class AuditionViewListener implements AuditionView {

    final AuditionFragment fragment;

    AuditionViewListener(AuditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginRequired() {
        // The view switches to the login prompt and the session is logged out before the dialog
        // appears, so the prompt is already behind it.
        fragment.setState(AuditionState.NOT_LOGIN);
        UserSessionManagerImpl.getInstance().logout();

        // The dialog can't be dismissed by touching outside it; its single button text is set as
        // the cancel text.
        new CommonDialogBuilder()
                .setMessage(fragment.getResources().getString(R.string.test_55))
                .setCancelText("确定")
                .setConfirmText(null)
                .setCancelColor(fragment.getResources().getColor(R.color.color_0bb7c3))
                .disableCanceledOnTouchOutside()
                .setDismissPolicy(new LoginRequiredDialogPolicy(this))
                .show(fragment.getActivity());
    }

    @Override
    public void showVoiceList(List<VoiceInfo> voices) {
        fragment.setState(AuditionState.CONTENT);

        // A fresh list replaces any earlier cards on each call, and every card shares the
        // fragment's cardListener.
        fragment.voiceCards = new ArrayList<>();
        for (VoiceInfo voiceInfo : voices) {
            VoiceCardView voiceCard = new VoiceCardView(fragment.getContext());
            voiceCard.setVoice(voiceInfo);
            voiceCard.setListener(fragment.cardListener);
            fragment.voiceCards.add(voiceCard);
        }

        // The adapter is set only after voiceCards is filled, since its getCount reads that list.
        // The offscreen limit keeps up to three pages on each side of the current one alive.
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.viewPager.setOffscreenPageLimit(3);
        ScalePageTransformer transFormer = new ScalePageTransformer();
        fragment.viewPager.setPageTransformer(true, transFormer);

        CircleNavigator commonNavigator = new CircleNavigator(fragment.getContext());
        // One dot per card; spacing is 8 dp and radius 3 dp, converted to pixels.
        commonNavigator.setCircleCount(fragment.voiceCards.size());
        commonNavigator.setCircleColor(fragment.getResources().getColor(R.color.ra_color_main));
        commonNavigator.d(fragment.getResources().getColor(R.color.color_e1e1e1));
        commonNavigator.setCircleSpacing(ToastUtil.dipToPx(fragment.getContext(), 8.0));
        commonNavigator.setRadius(ToastUtil.dipToPx(fragment.getContext(), 3.0));
        fragment.indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(fragment.indicator, fragment.viewPager);
    }

    @Override
    public void showEmpty() {
        fragment.setState(AuditionState.EMPTY);
    }

    @Override
    public void showError(String errorMsg) {
        fragment.setState(AuditionState.ERROR);
        fragment.errorText.setText(errorMsg);
    }

    @Override
    public void stopCardPlayback() {
        // isPlaying is cleared only when a current card exists.
        if (fragment.currentCard != null) {
            fragment.currentCard.showStoppedState();
            fragment.isPlaying = false;
        }
    }
}
