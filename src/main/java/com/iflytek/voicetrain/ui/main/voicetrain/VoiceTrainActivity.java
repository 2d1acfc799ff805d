/*
 * Records a voice sample set one sentence at a time, then shows a form for naming and uploading
 * it. onCreate binds views, creates a VoiceTrainPresenter and restores progress. It shows the
 * right sentence, opens the name form if the last sentence is already uploaded, or closes when no
 * training is under way. The state field, set by resetState, showRecordingState and showPlayState,
 * decides what a record-button click does. The static methods let the package's listeners,
 * callbacks and dialog handlers drive this activity. Back is consumed and goes to confirmExit
 * unless the upload loading view is visible.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.SubSample;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.permission.RecordAudioPermissionCallback;
import com.iflytek.voicetrain.permission.check.PermissionChecker;
import com.iflytek.voicetrain.permission.model.PermissionStatus;
import com.iflytek.voicetrain.permission.RecordAudioPermissionHelper;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 声音录制界面类
 */
public class VoiceTrainActivity extends FragmentActivity {
    // 标题
    private PageTitleView titleView;
    // 录制部分容器
    LinearLayout recordingLayout;
    // 当前录音索引
    TextView indexView;
    // 录音总数
    TextView totalView;
    // 提示语
    TextView hintView;
    // 点击录制
    TextView actionText;
    /**
     * Shown instead of actionText while recording or playing, and hidden in the idle state.
     */
    TextView statusText;
    // 录制按钮
    ImageView recordButton;
    // 回放按钮
    LinearLayout playButtonLayout;
    // 完成按钮
    TextView finishText;
    /**
     * Set to true when the retry-upload dialog opens, and set back to false by clearUploading.
     */
    boolean uploading = false;

    /**
     * Hidden both when a sentence is shown in onCreate and when the name form opens.
     */
    LinearLayout uploadLayout;
    private TextView inputTitle;
    private LinearLayout inputLayout;

    /**
     * Submit area of the name form; it is enabled only while the name field holds non-blank text
     * (see updateSubmitState).
     */
    LinearLayout submitLayout;
    // 名字 输入框
    EditText nameInput;
    // 上传进度View
    SmallLoadingView uploadLoading;

    /**
     * Created in onCreate; the static handlers call it, so they assume onCreate has already run.
     */
    VoiceTrainPresenter presenter;

    /**
     * 状态码，初始为静置
     */
    int state = TrainStatus.IDLE;

    /**
     * 倒数计时器
     */
    CountDownTimer timer = new ElapsedTimer(this);

    /**
     * 处理按钮的触发事件
     */
    private View.OnClickListener clickListener = new ActivityClickListener(this);

    /**
     * 录音权限申请回调
     */
    RecordAudioPermissionCallback recordCallback = new VoiceTrainEventCallback(this);

    /**
     * 训练管理类回调接口
     */
    private TrainPresenterView trainListener = new VoiceTrainCallbackImpl(this);

    /**
     * 输入框监听
     */
    private TextWatcher nameWatcher = new VoiceTrainTextWatcher(this);

    static void showMessage(VoiceTrainActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * 上传结果弹窗：只提示，或者提供重新上传
     */
    static void showUploadResultDialog(VoiceTrainActivity activity, boolean hintOnly, String msg) {
        // With hintOnly, the dialog has a single acknowledge button, null confirm text and a
        // SimpleBackHandler. Otherwise uploading is set before a cancel-or-retry dialog handled by
        // ReuploadDialogHandler opens.
        if (hintOnly) {
            new CommonDialogBuilder().setTitle("提示").setMessage(msg).setCancelText("知道了").setConfirmText(null)
                    .setCancelColor(activity.getResources().getColor(R.color.blue_0077ff))
                    .setConfirmColor(activity.getResources().getColor(R.color.blue_0077ff))
                    .disableCanceledOnTouchOutside()
                    .setDismissPolicy(new SimpleBackHandler(activity))
                    .show(activity);
        } else {
            activity.uploading = true;
            new CommonDialogBuilder().setMessage(msg).setCancelText("取消").setConfirmText("重新上传")
                    .setCancelColor(activity.getResources().getColor(R.color.blue_0077ff))
                    .setConfirmColor(activity.getResources().getColor(R.color.blue_0077ff))
                    .disableCanceledOnTouchOutside()
                    .setDismissPolicy(new ReuploadDialogHandler(activity))
                    .show(activity);
        }
    }

    /**
     * Resets the retry flag and always returns false to the caller.
     */
    static boolean clearUploading(VoiceTrainActivity activity) {
        activity.uploading = false;
        return false;
    }

    /**
     * 按当前状态处理录制按钮的点击
     */
    static void handleRecordButtonClick(VoiceTrainActivity activity) {
        // The case number comes from StatusSwitchMap.CASES indexed by state minus one, so state
        // must be at least 1 and within that table. Case 1 checks the record permission and then
        // either requests it or starts training. Case 2 switches to the play state and stops
        // training. Case 3 asks for confirmation before re-recording.
        switch (StatusSwitchMap.CASES[activity.state - 1]) {
            case 1:
                if (PermissionChecker.checkPermission(activity, Manifest.permission.RECORD_AUDIO) != PermissionStatus.granted) {
                    activity.showToast("需要开启录音权限");
                    // Training does not start on this click; the permission result is delivered to
                    // recordCallback.
                    RecordAudioPermissionHelper.requestPermission(activity, activity.recordCallback);
                    break;
                }
                activity.presenter.startTrain();
                break;
            case 2:
                // The screen switches to the play state before the presenter is told to stop.
                activity.showPlayState(true);
                activity.presenter.stopTrain();
                break;
            case 3:
                new CommonDialogBuilder().setMessage(activity.getResources().getString(R.string.voice_train_reset_audio))
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setCancelColor(activity.getResources().getColor(R.color.blue_0077ff))
                        .setConfirmColor(activity.getResources().getColor(R.color.blue_0077ff))
                        .disableCanceledOnTouchOutside()
                        .setDismissPolicy(new RerecordDialogHandler(activity))
                        .show(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 校验音库名后上传声音
     */
    static void submitVoice(VoiceTrainActivity activity) {
        String name = activity.nameInput.getText().toString();
        // Empty and whitespace-only names are rejected; "  my voice " is submitted as "my voice".
        if (!CommonUtil.isEmpty(name) && !CommonUtil.isEmpty(name.trim())) {
            if (!DeviceEnvironment.isNetworkAvailable()) {
                activity.showToast("网络未连接，请稍后重试");
            } else {
                // While the upload loading view is visible, onKeyUp consumes back presses without
                // calling confirmExit.
                activity.uploadLoading.setVisibility(View.VISIBLE);
                activity.presenter.setTrainKey(name.trim());
                HashMap<String, String> params = new HashMap<>();
                // The stored training resource id is attached to the upload-click statistics
                // event.
                params.put("resId",
                        SettingsManager.get("VP_Settings").getString("com.iflytek.readassistant.KEY_VOICE_TRAIN_RESOURCE_ID"));
                DefaultUmengEventHelper.recordEventValue("upload_train_voice_click", params);
            }
        } else {
            activity.showToast("音库名不能为空");
        }
    }

    static void showRecordingState(VoiceTrainActivity activity) {
        // Recording state: the stop background replaces the previous one, and the play button is
        // hidden.
        activity.state = TrainStatus.RECORDING;
        activity.actionText.setVisibility(View.GONE);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.playButtonLayout.setVisibility(View.GONE);
        activity.recordButton.setBackgroundResource(R.drawable.ra_btn_bg_voice_train_stop);
        activity.animateRecordButton();
    }

    /**
     * Static entry points for package classes: one returns to idle with animation, the other shows
     * the play state without animation.
     */
    static void resetWithAnimation(VoiceTrainActivity activity) {
        activity.resetState(true);
    }

    static void showPlayStateWithoutAnimation(VoiceTrainActivity activity) {
        activity.showPlayState(false);
    }

    static void showResetNotice(VoiceTrainActivity activity) {
        // The session is cancelled before the expiry notice opens, and FinishBackHandler handles
        // the dismissal.
        VoiceTrainManager.getInstance().cancelSession();
        new CommonDialogBuilder().setMessage(activity.getResources().getString(R.string.error_session_expired))
                .setCancelText("知道了")
                .setConfirmText(null)
                .setCancelColor(activity.getResources().getColor(R.color.blue_0077ff))
                .disableCanceledOnTouchOutside()
                .setDismissPolicy(new FinishBackHandler(activity))
                .show(activity);
    }

    static void updateSubmitState(VoiceTrainActivity activity) {
        String name = activity.nameInput.getText().toString();
        // This uses the same non-blank rule as submitVoice, so the button is enabled exactly when
        // a submit would pass the name check.
        if (!CommonUtil.isEmpty(name) && !CommonUtil.isEmpty(name.trim())) {
            activity.submitLayout.setEnabled(true);
            activity.submitLayout.setBackgroundResource(R.drawable.ra_btn_bg_voice_train_begin);
        } else {
            activity.submitLayout.setEnabled(false);
            activity.submitLayout.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_voice_train);
        titleView = (PageTitleView) findViewById(R.id.voice_train_subtitle_view);

        // Both left-button padding values are 15dp converted to pixels; a click goes to
        // ExitClickListener.
        titleView.setCenterText("制作声音")
                .setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0), ToastUtil.dipToPx(this, 15.0))
                .setLeftButtonClickListener(new ExitClickListener(this));
        recordingLayout = (LinearLayout) findViewById(R.id.recording_part);
        indexView = (TextView) findViewById(R.id.cur_record_sentence);
        totalView = (TextView) findViewById(R.id.sum_record_sentence);
        hintView = (TextView) findViewById(R.id.record_sentence);
        actionText = (TextView) findViewById(R.id.action_txt);
        statusText = (TextView) findViewById(R.id.status_txt);
        recordButton = (ImageView) findViewById(R.id.trigger_recording_btn);
        playButtonLayout = (LinearLayout) findViewById(R.id.play_btn);
        finishText = (TextView) findViewById(R.id.submit_record);

        playButtonLayout.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);

        uploadLayout = (LinearLayout) findViewById(R.id.upload_view);
        inputTitle = (TextView) findViewById(R.id.input_title);
        inputLayout = (LinearLayout) findViewById(R.id.upload_form);
        nameInput = (EditText) findViewById(R.id.name_text);
        submitLayout = (LinearLayout) findViewById(R.id.text_btn);
        // The name form starts hidden and only appears through showInputMode.
        inputLayout.setVisibility(View.GONE);
        submitLayout.setOnClickListener(clickListener);
        nameInput.addTextChangedListener(nameWatcher);

        uploadLoading = (SmallLoadingView) findViewById(R.id.upload_loading);
        uploadLoading.setMessage("正在上传");

        // The presenter gets its view callback and its progress list before isVoiceTraining is
        // checked.
        presenter = new VoiceTrainPresenter(this);
        presenter.setView(trainListener);

        presenter.setProgressList(presenter.getSessionProgresses());
        if (presenter.isVoiceTraining()) {
            // 获取当前训练进度
            SessionProgress progress = presenter.getCurrentProgress();
            int index = progress.getProgress();
            int max = progress.getMaxProgress();
            SubSample sampleContent = progress.getSubSample();
            ModelState state = presenter.queryTrainState(progress);
            // Worked example with max 5: if progress 4 is already uploaded, the name form opens
            // and onCreate returns; if progress 2 is uploaded, the index moves to 3 and sentence 4
            // of 5 is shown.
            if (ModelState.upload_finish == state) {
                // 上传完成的话进入下个sentence
                if (index == max - 1) {
                    showInputMode();
                    return;
                }
                List<SessionProgress> progressList = presenter.getSessionProgresses();
                index++;
                sampleContent = progressList.get(index).getSubSample();
            }

            // When the shown sentence is the last one, such as index 4 of max 5, the finish label
            // reads 完成.
            if (index == max - 1) {
                finishText.setText("完成");
            }
            recordingLayout.setVisibility(View.VISIBLE);
            uploadLoading.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.GONE);
            // The index is zero-based internally and shown one-based.
            indexView.setText("" + (index + 1));
            totalView.setText(String.format(getResources().getString(R.string.voice_train_hint), String.valueOf(max)));

            if (null != sampleContent) {
                hintView.setText(sampleContent.getContent());
            }
            // The presenter is told which sentence is on screen, and the screen starts idle
            // without animation.
            presenter.setCurrentIndex(index);
            resetState(false);
        } else {
            // With no training in progress there is nothing to record, so the screen shows a toast
            // and closes.
            showToast("异常");
            finish();
        }

    }

    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void resetState(boolean anim) {
        // Idle state: start background, initial time text, and no status text or play button.
        // onCreate passes false to skip the animation.
        state = TrainStatus.IDLE;
        actionText.setText(getResources().getString(R.string.voice_train_time_init));
        actionText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        playButtonLayout.setVisibility(View.GONE);
        recordButton.setBackgroundResource(R.drawable.ra_btn_bg_voice_train_play);
        if (anim) {
            animateRecordButton();
        }
    }

    final void showPlayState(boolean anim) {
        // Play state: the play button appears and the record background is set.
        state = TrainStatus.PLAYING;
        actionText.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        playButtonLayout.setVisibility(View.VISIBLE);
        recordButton.setBackgroundResource(R.drawable.ra_btn_bg_voice_train_record);
        if (anim) {
            animateRecordButton();
        }
    }

    final void animateRecordButton() {
        Animation scaleTo = AnimationUtils.loadAnimation(this, R.anim.ra_scale_voice_train_btn_narrow);
        // The 200 ms set here overrides whatever duration the animation resource declares.
        scaleTo.setDuration(200L);
        recordButton.startAnimation(scaleTo);
        Animation scaleBack = AnimationUtils.loadAnimation(this, R.anim.ra_scale_voice_train_btn_enlarge);
        scaleBack.setDuration(200L);
        recordButton.startAnimation(scaleBack);
    }

    /**
     * 切换到输入页面
     */
    public final void showInputMode() {
        // Hides every other section; onCreate calls this when the last sentence is already
        // uploaded.
        titleView.setCenterText("上传声音");
        recordingLayout.setVisibility(View.GONE);
        uploadLoading.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        // Opens the keyboard for the name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        nameInput.requestFocus();
    }

    final void confirmExit() {
        // While training is in progress the user must confirm leaving, and UnfinishedDialogHandler
        // handles the answer; otherwise the activity finishes at once.
        if (presenter.isVoiceTraining()) {
            CommonDialogBuilder builder = new CommonDialogBuilder();
            builder.setMessage(getResources().getString(R.string.voice_train_quit_text))
                    .setCancelText("取消")
                    .setConfirmText("退出")
                    .setCancelColor(getResources().getColor(R.color.blue_0077ff))
                    .setConfirmColor(getResources().getColor(R.color.blue_0077ff))
                    .disableCanceledOnTouchOutside()
                    .setDismissPolicy(new UnfinishedDialogHandler(this))
                    .show(this);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is always consumed, and confirmExit runs only when no upload is in progress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (uploadLoading.getVisibility() == View.GONE) {
                confirmExit();
            }
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkLogger.debug("VoiceTrainActivity", "onDestroy()");
    }

}
