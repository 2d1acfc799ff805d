/*
 * Keeps the login button in step with the inputs. Every change to the password field reruns the
 * login screen's silent input check. The button becomes enabled with a colored background and
 * white text when both fields are non-blank, and disabled and gray otherwise.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.voicetrain.R;

final class PasswordInputWatcher
        implements TextWatcher {

    final PhoneLoginActivity activity;

    PasswordInputWatcher(final PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // checkInput(false) shows no toast but still overwrites phoneNum and password with the
        // trimmed text as a side effect.
        if (this.activity.checkInput(false) == true) {
            this.activity.loginButton.setEnabled(true);
            this.activity.loginButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login);
            this.activity.loginButtonText.setTextColor(this.activity.getResources().getColor(R.color.color_white_text));
        } else {
            this.activity.loginButton.setEnabled(false);
            this.activity.loginButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
            this.activity.loginButtonText.setTextColor(this.activity.getResources().getColor(R.color.ra_color_content_supplement));
        }
    }
}
