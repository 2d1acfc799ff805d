/*
 * Back button for the register screen. It hides the soft keyboard using the password toggle's
 * window token, then finishes the activity.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class RegisterBackClickListener
        implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    RegisterBackClickListener(final PhoneRegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(this.activity.passwordToggle.getWindowToken(), 0);
        this.activity.finish();
    }
}
