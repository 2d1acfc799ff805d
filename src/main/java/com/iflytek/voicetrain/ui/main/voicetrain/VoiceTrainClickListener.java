/*
 * Click handler for the main voice-train fragment. The count label refreshes the invitation count,
 * and the invite and upload entries first send anonymous users to login. A signed-in user tapping
 * invite opens AddInvitationCodeActivity. Tapping upload shows a quiet-environment confirmation
 * dialog, whose TrainDialogCallback chooses between starting creation and the no-count dialog, and
 * records an analytics event with the remaining count.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.app.Activity;
import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;

import java.util.HashMap;

final class VoiceTrainClickListener implements View.OnClickListener {
    final VoiceTrainFragment fragment;

    VoiceTrainClickListener(VoiceTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation_count:
                fragment.refreshInvitationCount();
                break;
            case R.id.tv_invite:
                if (fragment.userSession.isAnonymous()) {
                    // Login is started with the fragment's context cast to Activity, so the
                    // fragment must be attached to an Activity when this runs.
                    UserSessions.get().startLogin((Activity) fragment.getContext());
                } else {
                    ActivityUtil.startActivityWithExtras(fragment.getContext(),
                            AddInvitationCodeActivity.class, null);
                }
                break;
            case R.id.view_upload_layout:
                if (fragment.userSession.isAnonymous()) {
                    UserSessions.get().startLogin((Activity) fragment.getContext());
                } else {
                    (new CommonDialogBuilder())
                            .setContent("请确保环境安静")
                            .setPositiveText("确定")
                            .setNegativeText(null)
                            .setPositiveColor(fragment.getResources().getColor(R.color.text_orange_red))
                            .setNegativeColor(fragment.getResources().getColor(R.color.text_orange_red))
                            .build()
                            .setDismissPolicy(new TrainDialogCallback(this))
                            .show(fragment.getActivity());
                    // The event records invitationCount as it is at click time, before the
                    // dialog's policy acts on it.
                    HashMap<String, String> attributes = new HashMap<>();
                    attributes.put("remainCount", "" + fragment.invitationCount);
                    DefaultUmengEventHelper.recordEventValue("train_voice_begin_click", attributes);
                }
                break;
            default:
                break;
        }
    }
}
