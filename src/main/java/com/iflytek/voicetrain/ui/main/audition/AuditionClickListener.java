/*
 * Routes taps from the audition screen's login area, record button, help button and retry area by
 * the clicked view's id. One instance serves all four views of the owning AuditionFragment.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.app.Activity;
import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.common.StatusEvent;
import com.iflytek.voicetrain.ui.dialog.VoiceContrastDialog;

final class AuditionClickListener implements View.OnClickListener {

    final AuditionFragment fragment;

    AuditionClickListener(AuditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the fragment's context to Activity, so the fragment must be attached to an
            // Activity host when the login area is tapped.
            case R.id.layout_login: {
                UserSessions.get().startLogin((Activity) fragment.getContext());
                break;
            }

            case R.id.tv_record: {
                // 开始录制
                // 发布监听事件
                StatusEvent eventResult = new StatusEvent("000000", "");
                // Status 0 is set before posting on the STATUS bus, which the fragment also
                // subscribes to in onCreate.
                eventResult.setStatus(0);
                EventBuses.getBus(BusThread.STATUS).post(eventResult);
                break;
            }

            case R.id.tv_show_help: {
                // Each tap builds and shows a new dialog instance.
                new VoiceContrastDialog(fragment.getContext()).show();
                break;
            }

            case R.id.layout_retry: {
                // Retry reloads directly, with no new anonymity check; it relies on userSession
                // already set by refreshUserState.
                fragment.loadTrainedVoices();
                break;
            }

            // Any other view id is ignored.
            default: {
                break;
            }
        }
    }
}
