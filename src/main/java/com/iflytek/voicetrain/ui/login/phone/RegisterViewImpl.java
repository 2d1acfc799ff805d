/*
 * Lets PhoneRegisterPresenter drive PhoneRegisterActivity's widgets through the PhoneRegisterView
 * calls. Progress messages go to the loading view, the countdown calls lock and restore the
 * get-code button, and closing finishes the screen.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;

final class RegisterViewImpl implements PhoneRegisterView {

    final PhoneRegisterActivity activity;

    RegisterViewImpl(final PhoneRegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void closePage() {
        this.activity.finish();
    }

    @Override
    public final void hideLoading()
    {
        if (this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void resetSendCodeButton(){
        // The timer is null once onDestroy has run. cancel stops the ticks but does not run
        // onFinish, so the direct onFinish call restores the button at once.
        if (this.activity.countDownTimer != null){
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer.onFinish();
        }
    }

    /**
     * Starts the 120 s resend lockout, disables the code button and moves focus to the code
     * field.
     */
    @Override
    public final void startSendCodeCountdown(){
        this.activity.countDownTimer.start();
        this.activity.getCodeButton.setEnabled(false);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.ra_btn_bg_register_verification_gray);
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.ra_color_content_supplement));
        this.activity.codeInput.requestFocus();
    }

    @Override
    public final void showMessage(String message)
    {
        if (this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.loadingView.showLoading();
            // An empty message keeps whatever text the loading view showed last.
            if (!CommonUtil.isEmpty(message)) {
                this.activity.loadingView.setMessage(message);
            }
        }
    }
}
