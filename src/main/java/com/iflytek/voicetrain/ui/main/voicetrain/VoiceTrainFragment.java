/*
 * Entry screen for voice training. It lists four fixed hints, shows the remaining invitation count
 * and starts or resumes a training session through VoiceTrainFragmentPresenter. onCreate builds
 * the presenter and registers on the event bus, onCreateView binds the views and loads the stored
 * count, and onDestroy unregisters. The count is kept both in InvitationCodeSettings and in
 * invitationCount, and updateInvitationCount keeps the two and the views in step. Bus events do
 * the rest: a finished training shows the completion dialog, a code update sets the count, and a
 * user change clears it.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.session.UserSession;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.session.UserStateChangeEvent;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;

public final class VoiceTrainFragment extends Fragment {
    /**
     * The three hint arrays run in parallel and must have the same length, because onCreateView
     * loops over hintIcons.length and indexes the other two arrays with the same index.
     */
    private static final int[] hintIcons = {R.drawable.ra_ic_state_voice_train_hint_1, R.drawable.ra_ic_state_voice_train_hint_2, R.drawable.ra_ic_state_voice_train_hint_3, R.drawable.ra_ic_state_voice_train_hint_4};
    private static final String[] hintTitles = {"制作时需要录制您的声音", "请确保在安静的环境下录制声音", "制作需念40段文字，约2000字", "录音完成后，音库制作需1-2个小时"};
    private static final String[] hintDescriptions = {"机器学习您的声音并制作出您的音库", "录音质量决定您音库的质量和相似度", "录制的声音数量决定音库的相似度", "制作完成后在我的音库中试听和应用"};
    private LinearLayout completeContainer;
    private LinearLayout hintContainer;
    private TextView invitationCountView;
    /**
     * Copy of the stored count; updateInvitationCount never sets it below zero.
     */
    int invitationCount = 0;
    private TextView inviteButton;
    UserSession userSession;
    private SmallLoadingView loadingView;
    /**
     * Both listeners are built when the field is initialised, before onCreate runs, and each holds
     * this fragment.
     */
    private View.OnClickListener viewClickListener = new VoiceTrainClickListener(this);
    private LinearLayout uploadContainer;
    VoiceTrainFragmentPresenter presenter;
    private TrainFragmentView stateListener = new TrainFragmentViewImpl(this);

    // Starts a new session, or asks whether to continue an unfinished one
    final void createVoiceTrain() {
        // The network is checked first, so when offline no dialog opens and no session starts.
        if (!DeviceEnvironment.isNetworkAvailable()) {
            SdkLogger.debug("VoiceTrainFragment", "createVoiceTrain() | not net");
            showToast("网络未连接");
        } else if (this.presenter.isVoiceTraining()) {
            // With an unfinished session, CreateTrainHandler handles the choice: it either resumes
            // the session or cancels it and starts again.
            new CommonDialogBuilder()
                    .setMessage("上次制作声音未完成，是否继续？")
                    .setCancelText("取消").setConfirmText("确定").setCancelColor(getResources().getColor(R.color.blue_0077ff))
                    .setConfirmColor(getResources().getColor(R.color.blue_0077ff)).build().setDismissPolicy(new CreateTrainHandler(this)).show(getActivity());
        } else {
            // A new session clears the upload-finished flag before it starts, then shows the
            // loading view.
            UploadSettings.setUploadFinished(false);
            this.presenter.startSession();
            setLoadingVisible(true);
        }
    }

    final void showNoCountDialog() {
        // Confirm leads to AddInvitationCodeActivity through InvitationCodeDialogHandler.
        new CommonDialogBuilder()
                .setMessage("您的剩余次数为0，请获取次数").setCancelText("取消")
                .setConfirmText("输入邀请码").setCancelColor(getResources().getColor(R.color.blue_0077ff))
                .setConfirmColor(getResources().getColor(R.color.blue_0077ff)).build().setDismissPolicy(new InvitationCodeDialogHandler(this)).show(getActivity());
    }

    final void showNoticeDialog() {
        // Logs out before showing the session-expired notice. The notice has only a cancel button
        // because its confirm text is null, and VoiceTrainHelper handles its dismissal.
        UserSessions.get().logout();
        new CommonDialogBuilder().setMessage(getResources().getString(R.string.error_session_expired)).setCancelText("知道了").setConfirmText(null)
                .setCancelColor(getResources().getColor(R.color.blue_0077ff)).build().setDismissPolicy(new VoiceTrainHelper(this)).show(getActivity());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.userSession = UserSessions.get();
        // The presenter is created and given its view before bus registration, so it is ready for
        // any event handler that uses it.
        this.presenter = new VoiceTrainFragmentPresenter();
        this.presenter.setView(this.stateListener);
        EventBuses.registerIfAbsent(this, BusThread.BACKGROUND, BusThread.MAIN, BusThread.ASYNC);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.ra_fragment_voice_train, viewGroup, false);
        this.hintContainer = (LinearLayout) inflate.findViewById(R.id.view_hint_list);
        this.uploadContainer = (LinearLayout) inflate.findViewById(R.id.view_upload_layout);
        this.completeContainer = (LinearLayout) inflate.findViewById(R.id.view_invitation_divider);
        this.invitationCountView = (TextView) inflate.findViewById(R.id.tv_invitation_count);
        this.inviteButton = (TextView) inflate.findViewById(R.id.tv_invite);
        this.loadingView = (SmallLoadingView) inflate.findViewById(R.id.loading_view);
        this.loadingView.setMessage("正在创建");
        // One hint view is added for each index of the parallel arrays, in array order.
        for (int i = 0; i < hintIcons.length; i++) {
            VoiceTrainHintView voiceTrainHintView = new VoiceTrainHintView(getContext());
            voiceTrainHintView.setHint(hintIcons[i], hintTitles[i], hintDescriptions[i]);
            this.hintContainer.addView(voiceTrainHintView);
        }
        this.uploadContainer.setOnClickListener(this.viewClickListener);
        this.invitationCountView.setOnClickListener(this.viewClickListener);
        this.inviteButton.setOnClickListener(this.viewClickListener);
        // Called last, so the views it updates are already bound.
        refreshInvitationCount();
        return inflate;
    }

    /**
     * Shows the stored count at once. For a signed-in user it then asks the presenter to register
     * its authorize listener; an anonymous user only sees the stored value.
     */
    final void refreshInvitationCount() {
        updateInvitationCount(InvitationCodeSettings.getInvitationCodeCount());
        if (!this.userSession.isAnonymous()) {
            this.presenter.registerAuthorizeListener();
        }
    }

    /**
     * Clamps a negative count to zero, saves it and shows the invite button only when the count is
     * zero. For example, -2 is saved and shown as 0, with the button visible.
     */
    void updateInvitationCount(int count) {
        if (count < 0) {
            count = 0;
        }
        this.invitationCount = count;
        InvitationCodeSettings.saveInvitationCodeCount(this.invitationCount);
        if (this.invitationCount > 0) {
            this.inviteButton.setVisibility(View.GONE);
        } else {
            this.inviteButton.setVisibility(View.VISIBLE);
        }
        // The label is the voice_train_invitation_code_num string followed directly by the number.
        this.invitationCountView.setText(this.invitationCountView.getResources().getString(R.string.voice_train_invitation_code_num) + this.invitationCount);
        this.invitationCountView.setClickable(true);
    }

    /**
     * Main-thread subscriber for EventBaseParam. It tells the subclasses apart with instanceof,
     * and any other subclass is ignored.
     */
    public final void onEventMainThread(EventBaseParam eventBaseParam) {
        if (eventBaseParam == null) {
            SdkLogger.debug("VoiceTrainFragment", "event is null");
        } else if (eventBaseParam instanceof VoiceTrainFinishEvent) {
            SdkLogger.debug("VoiceTrainFragment", "EventVoiceTrainFinish");
            CompleteDialog completeDialog = new CompleteDialog(getContext());
            // show() comes before setConfirmListener because the dialog's views exist only once
            // show() has run its onCreate.
            completeDialog.show();
            completeDialog.setConfirmListener(new OpenAuditionClickListener(this, completeDialog));
            refreshInvitationCount();
        } else if (eventBaseParam instanceof InvitationCodeUpdateEvent) {
            SdkLogger.debug("VoiceTrainFragment", "EventInvitationCodeUpdate");
            updateInvitationCount(((InvitationCodeUpdateEvent) eventBaseParam).getCount());
        } else if (eventBaseParam instanceof UserStateChangeEvent) {
            SdkLogger.debug("VoiceTrainFragment", "EventUserStateChange");
            // A user change first sets the stored count to zero, so refreshInvitationCount
            // displays 0 and then registers again for a signed-in user.
            InvitationCodeSettings.saveInvitationCodeCount(0);
            refreshInvitationCount();
        }
    }

    void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    void setLoadingVisible(boolean visible) {
        if (visible) {
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SdkLogger.debug("VoiceTrainFragment", "onDestroy()");
        // Unregisters from the same three bus threads that onCreate registered on.
        EventBuses.unregisterIfRegistered(this, BusThread.BACKGROUND, BusThread.MAIN, BusThread.ASYNC);
    }
}
