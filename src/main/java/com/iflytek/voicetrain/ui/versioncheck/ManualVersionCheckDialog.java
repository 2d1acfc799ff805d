/*
 * Shows a dialog that runs a manual update check and switches its top area among three groups:
 * checking, update found and no update. Each show creates a fresh presenter and attaches this
 * dialog. Attaching starts the check and calls onVersionCheckWaiting to start the spinning icon.
 * The presenter later calls back onVersionCheckSuccess or onVersionCheckFail. Dismissing detaches
 * the presenter, so later results are dropped. A valid update adds an upgrade button whose
 * UpdateClickListener reaches the presenter field to open the download address, then dismisses the
 * dialog.
 */
package com.iflytek.voicetrain.ui.versioncheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.dialog.base.ButtonDialog;
import com.iflytek.voicetrain.ui.dialog.base.ClickHandler;
import com.iflytek.voicetrain.ui.dialog.base.DialogComponent;
import com.iflytek.voicetrain.ui.dialog.simple.TextDialogComponent;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.ui.versioncheck.mvp.VersionCheckPresenter;
import com.iflytek.voicetrain.ui.versioncheck.mvp.VersionCheckView;
import com.iflytek.voicetrain.update.UpdateType;
import com.iflytek.voicetrain.update.VersionInfo;

public final class ManualVersionCheckDialog extends ButtonDialog implements VersionCheckView {

    /**
     * 日志tag
     */
    private static final String TAG = "ManualVersionCheckDialog";

    /**
     * Replaced on every show and left package-visible so UpdateClickListener can open the download
     * address through it.
     */
    VersionCheckPresenter presenter;

    private View checkingView;

    /**
     * 加载图标
     */
    private ImageView loadingIcon;

    /**
     * 发现新版本
     */
    private View updateView;

    private View noUpdateView;

    private TextView updateText;

    public ManualVersionCheckDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected View createTopView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.update_top_container, null);
    }

    @Override
    protected void onTopViewAdded(View topView) {
        super.onTopViewAdded(topView);
        // The three groups come from update_top_container. loadingIcon and updateText are looked
        // up inside the checking and update groups, so those ids must sit under them in the
        // layout.
        checkingView = topView.findViewById(R.id.checking_views);
        noUpdateView = topView.findViewById(R.id.no_update_views);
        updateView = topView.findViewById(R.id.has_update_views);
        loadingIcon = (ImageView) checkingView.findViewById(R.id.update_anim_icon);
        updateText = (TextView) updateView.findViewById(R.id.update_text);
    }

    @Override
    public void show() {
        super.show();
        // Attaching starts the manual check and immediately calls onVersionCheckWaiting on this
        // dialog.
        presenter = new VersionCheckPresenter(context);
        presenter.attachView(this);
    }

    /**
     * The spin started in onVersionCheckWaiting repeats without end, so it is stopped here once
     * the dialog hides.
     */
    @Override
    protected void hideWithAnim(View animView) {
        super.hideWithAnim(animView);
        // 此处清除loadingIcon的动画
        loadingIcon.clearAnimation();
    }

    @Override
    public void dismiss() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "cancel update");
        }
        // Detaching sets the presenter's dismissed flag and unregisters it from the bus, so a
        // result arriving after this never touches the closed dialog.
        presenter.detachView();
        super.dismiss();
    }

    @Override
    protected void onLayoutReady(View rootLayout) {
        super.onLayoutReady(rootLayout);
        rootLayout.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected View createMiddleView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.update_middle_container, null);
    }

    @Override
    protected DialogComponent createBottomComponent(Context context, ClickHandler clickHandler) {
        return new TextDialogComponent(context, clickHandler);
    }

    @Override
    public void onVersionCheckSuccess(VersionInfo versionInfo) {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "onVersionCheckSuccess() versionInfo = " + versionInfo);
        }

        // Any type other than noUpdate needs both a non-empty trimmed version and a download
        // address that URLUtil accepts. For example, a version of "  " trims to empty and takes
        // the failure path, even when the address is valid.
        if (versionInfo.getUpdateType() != UpdateType.noUpdate) {
            final String version = StringUtils.trimToEmpty(versionInfo.getUpdateVersion());
            final String url = versionInfo.getDownloadUrl();
            if (!version.isEmpty() && URLUtil.isValidUrl(url)) {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.debug(TAG, "version info is valid");
                }
                checkingView.setVisibility(View.GONE);
                updateView.setVisibility(View.VISIBLE);

                updateText.setText(versionInfo.getUpdateDetail());
                // The button hands this same versionInfo to the listener, which opens its download
                // address and then dismisses.
                setExtraButton("立即升级", new UpdateClickListener(this, versionInfo));
            } else {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.debug(TAG, "version info is invalid");
                }
                notifyFailAndExit();
            }
        } else {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug(TAG, "no update");
            }
            // With no update, the dialog hides the spinner group, shows the no-update group and
            // offers only a primary acknowledge button.
            checkingView.setVisibility(View.GONE);
            noUpdateView.setVisibility(View.VISIBLE);
            setPrimaryButton("知道啦");
        }
    }

    /**
     * 这里都是检查失败，都是相同的错误提示
     */
    private void notifyFailAndExit() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "notifyFailAndExit()");
        }

        // Toasts first, while context is still usable, then dismisses, which also detaches the
        // presenter.
        ToastUtil.showToastWithDuration(context, "检查更新失败", false);
        dismiss();
    }

    @Override
    public void onVersionCheckFail(String error) {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "version check fail, error = " + error);
        }

        // Every failure, whatever the error text, ends the same way as a success result with an
        // invalid version or address.
        notifyFailAndExit();
    }

    @Override
    public void onVersionCheckWaiting() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(TAG, "onVersionCheckWaiting()");
        }

        checkingView.setVisibility(View.VISIBLE);
        // One full turn per second about the icon's center, linear and repeating forever until
        // hideWithAnim clears it.
        final Animation anim = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        loadingIcon.startAnimation(anim);
    }
}
