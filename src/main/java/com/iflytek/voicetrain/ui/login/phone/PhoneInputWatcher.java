package com.iflytek.voicetrain.ui.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-runs the login form check on each phone edit and toggles the button's enabled state and style
 * to match.
 */
final class PhoneInputWatcher
        implements TextWatcher {

    final PhoneLoginActivity activity;

    PhoneInputWatcher(final PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int after) {
        // showError is false so typing never raises toasts. The side effect still refreshes the
        // activity's phoneNum and password.
        if (this.activity.checkInput(false) == true) {
            this.activity.loginButton.setEnabled(true);
            this.activity.loginButton.setBackgroundResource(2130837539);
            this.activity.loginButtonText.setTextColor(this.activity.getResources().getColor(2131165195));
        } else {
            this.activity.loginButton.setEnabled(false);
            this.activity.loginButton.setBackgroundResource(2130837540);
            this.activity.loginButtonText.setTextColor(this.activity.getResources().getColor(2131165217));
        }
    }
}
