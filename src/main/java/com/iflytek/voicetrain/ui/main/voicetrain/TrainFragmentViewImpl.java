/*
 * Implements TrainFragmentView by forwarding to VoiceTrainFragment. Remaining times update the
 * invitation count. Opening training hides loading and launches VoiceTrainActivity. Errors hide
 * loading before a message is chosen.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.base.util.CommonUtil;

final class TrainFragmentViewImpl implements TrainFragmentView {
    final VoiceTrainFragment fragment;

    TrainFragmentViewImpl(VoiceTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showRemainTimes(int times) {
        SdkLogger.debug("VoiceTrainFragment", "trainAuthorize() | times = " + times);
        fragment.updateInvitationCount(times);
    }

    @Override
    public final void openVoiceTrain() {
        fragment.setLoadingVisible(false);
        ActivityUtil.startActivityWithExtras(fragment.getContext(), VoiceTrainActivity.class, null);
    }

    @Override
    public final void showError(String errorCode) {
        fragment.setLoadingVisible(false);
        // Only the exact code "201" shows the notice dialog; null, empty or any other code shows
        // the generic creation-failed toast.
        if (CommonUtil.isEmpty(errorCode) || (!"201".equals(errorCode))) {
            fragment.showToast("创建音库失败，请稍后重试");
        } else {
            fragment.showNoticeDialog();
        }
    }
}
