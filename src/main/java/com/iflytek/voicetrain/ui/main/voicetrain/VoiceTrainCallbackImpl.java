/*
 * Implements the presenter's view callbacks for VoiceTrainActivity. It turns training events into
 * the visibility of recordingLayout, uploadLayout and the uploadLoading view, and into starting or
 * cancelling the timer. Most callbacks set all three visibilities together, so the screen ends in
 * one state: recording without the loader, recording under the loader, or the upload layout alone.
 * Errors become dialogs or toasts, onAllFinished switches the activity to input mode, and
 * showSuccess closes it.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;
import android.widget.Toast;

import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.SubSample;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;

final class VoiceTrainCallbackImpl implements TrainPresenterView {
    final VoiceTrainActivity activity;

    VoiceTrainCallbackImpl(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void showTrainStart() {
        this.activity.recordingLayout.setVisibility(View.VISIBLE);
        this.activity.uploadLayout.setVisibility(View.GONE);
        this.activity.uploadLoading.setVisibility(View.GONE);
        VoiceTrainActivity.showRecordingState(this.activity);
    }

    @Override
    public final void startNextTrain(SessionProgress sessionProgress) {
        int progress = sessionProgress.getProgress();
        int maxProgress = sessionProgress.getMaxProgress();
        SubSample subSample = sessionProgress.getSubSample();
        // progress is zero-based. With maxProgress 40, progress 39 is the last segment, so the
        // finish label becomes 完成 and indexView shows 40.
        if (progress == maxProgress - 1) {
            this.activity.finishText.setText("完成");
        }
        this.activity.recordingLayout.setVisibility(View.VISIBLE);
        this.activity.uploadLoading.setVisibility(View.GONE);
        this.activity.uploadLayout.setVisibility(View.GONE);
        this.activity.indexView.setText(progress + 1 + "");
        // The total is filled into the voice_train_hint format string, with maxProgress as its
        // only argument.
        this.activity.totalView.setText(String.format(this.activity.getResources().getString(R.string.voice_train_hint), String.valueOf(maxProgress)));
        // Without a sub-sample the previous hint text stays on screen.
        if (subSample != null) {
            this.activity.hintView.setText(subSample.getContent());
        }
        VoiceTrainActivity.resetWithAnimation(this.activity);
    }

    @Override
    public final void showTrainError(String errorCode) {
        this.activity.recordingLayout.setVisibility(View.VISIBLE);
        this.activity.uploadLoading.setVisibility(View.GONE);
        this.activity.uploadLayout.setVisibility(View.GONE);
        // Error 603 is treated as a failed upload: the playback state is shown without animation
        // and the dialog is opened with false. Every other code resets the recorder with
        // animation, changes the action to re-recording the segment and opens the dialog with
        // true.
        if ("603".equals(errorCode)) {
            VoiceTrainActivity.showPlayStateWithoutAnimation(this.activity);
            VoiceTrainActivity.showUploadResultDialog(this.activity, false, "录音上传失败，请重新上传");
        } else {
            VoiceTrainActivity.resetWithAnimation(this.activity);
            this.activity.actionText.setText("重新录制本段");
            // Codes 604 and 605 get their own messages, and any other code falls back to the
            // missing-audio message. For 605 the fallback is picked first and then replaced.
            String message = "604".equals(errorCode) ? "环境太嘈杂，为保证你的声音质量，请到安静的环境下录音" : "音频文件丢失，请重录本段";
            if ("605".equals(errorCode)) {
                message = "读的内容与本段文字不匹配，请重录本段";
            }
            VoiceTrainActivity.showUploadResultDialog(this.activity, true, message);
        }
    }

    @Override
    public final void onAllFinished() {
        this.activity.showInputMode();
    }

    @Override
    public final void showRecordingStart() {
        // The timer starts when recording starts and is cancelled in resetProgress, so the status
        // text only counts while a recording is running.
        this.activity.timer.start();
    }

    @Override
    public final void showSessionError(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void resetProgress() {
        this.activity.timer.cancel();
    }

    @Override
    public final void showLoginConflict() {
        this.activity.recordingLayout.setVisibility(View.VISIBLE);
        this.activity.uploadLoading.setVisibility(View.GONE);
        this.activity.uploadLayout.setVisibility(View.GONE);
        VoiceTrainActivity.showResetNotice(this.activity);
    }

    @Override
    public final void dismissLoading() {
        // Despite its name, this shows the upload layout and hides both the recording layout and
        // the loader.
        this.activity.recordingLayout.setVisibility(View.GONE);
        this.activity.uploadLoading.setVisibility(View.GONE);
        this.activity.uploadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showProgressText(String text) {
        // An empty text keeps the loader's previous message; either way the loader is shown over
        // the recording layout.
        if (!CommonUtil.isEmpty(text)) {
            this.activity.uploadLoading.setMessage(text);
        }
        this.activity.recordingLayout.setVisibility(View.VISIBLE);
        this.activity.uploadLoading.setVisibility(View.VISIBLE);
        this.activity.uploadLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showSuccess() {
        this.activity.finish();
    }
}
