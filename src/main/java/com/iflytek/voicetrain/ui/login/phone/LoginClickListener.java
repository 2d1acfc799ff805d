/*
 * Handles taps on the login screen by reading the activity's fields and calling back into it.
 * Login checks the network and then the inputs before starting a password login. Forgot-password
 * opens the register screen with the find-password flag set. The checkbox toggles whether the
 * password text is shown.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;

/**
 * Click handler for the login button, the forgot-password text and the password visibility
 * toggle. Each case id matches a view looked up in onCreate.
 */
final class LoginClickListener
        implements View.OnClickListener {

    final PhoneLoginActivity activity;

    LoginClickListener(final PhoneLoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (v.getId()) {
            // The keyboard is hidden before any check, so it closes even when the network or input
            // check stops the login.
            case R.id.phone_login_login_btn: {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(this.activity.passwordToggle.getWindowToken(), 0);
                if (!DeviceEnvironment.isNetworkAvailable()){
                    this.activity.showDefaultToast();
                }else if (this.activity.checkInput(true)){
                    // checkInput(true) has just filled phoneNum and password with the trimmed
                    // field text, so these values are current. The spinner is shown only once the
                    // request has been sent.
                    PassportManager.loginWithPassword(this.activity.phoneNum,
                            this.activity.password, new LoginCallback(this.activity));
                    this.activity.setLoadingVisible(true);
                }
                break;
            }
            case R.id.phone_login_findpassword_btn: {
                Intent intent = new Intent(this.activity, PhoneRegisterActivity.class);
                // true selects find-password mode in PhoneRegisterActivity.onCreate;
                // RegisterClickListener passes false for plain registration.
                intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", true);
                ActivityUtil.startActivitySafely(this.activity, intent);
                break;
            }
            case R.id.phone_login_password_checkbox: {
                // Setting the input type moves the cursor, so it is put back at the end.
                if (this.activity.passwordToggle.isChecked()) {
                    this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().length());
                } else {
                    this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().length());
                }
                break;
            }
        }
    }
}
