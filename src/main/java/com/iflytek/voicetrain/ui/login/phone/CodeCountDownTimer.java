/*
 * Runs the 120-second lockout on the register screen's get-code button. Each tick shows the
 * remaining seconds as the button text, and the end re-enables and restyles the button.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.os.CountDownTimer;

import com.iflytek.voicetrain.R;

final class CodeCountDownTimer
        extends CountDownTimer {

    final PhoneRegisterActivity activity;

    CodeCountDownTimer(final PhoneRegisterActivity activity) {
        super(120000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // RegisterViewImpl.resetSendCodeButton also calls this directly after cancel, which
        // restores the button early.
        this.activity.getCodeButton.setEnabled(true);
        this.activity.getCodeButton.setBackgroundResource(R.drawable.ra_btn_bg_register_verification);
        this.activity.getCodeButton.setTextColor(this.activity.getResources().getColor(R.color.color_white_text));
        this.activity.getCodeButton.setText("获取验证码");
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division floors, so 45300 ms left shows as 45s.
        this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "s");
    }
}
