/*
 * One watcher is shared by the phone, code and password fields of the register screen. Each change
 * reruns the silent checkInput. The submit button becomes enabled and colored when every rule
 * passes, and disabled and gray otherwise.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.voicetrain.R;

final class RegisterInputWatcher
        implements TextWatcher {

    final PhoneRegisterActivity activity;

    RegisterInputWatcher(final PhoneRegisterActivity activity) {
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
        // checkInput also looks at the agreement box, but ticking it fires no watcher. The click
        // listener repeats this logic for that case.
        if (this.activity.checkInput(false) == true) {
            this.activity.submitButton.setEnabled(true);
            this.activity.submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login);
            this.activity.submitText.setTextColor(this.activity.getResources().getColor(R.color.color_white_text));
        } else {
            this.activity.submitButton.setEnabled(false);
            this.activity.submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
            this.activity.submitText.setTextColor(this.activity.getResources().getColor(R.color.ra_color_content_supplement));
        }
    }
}
