/*
 * Opens PhoneRegisterActivity in plain register mode when the login screen's title subtitle is
 * tapped. The mode extra is set to false and ActivityUtil.startActivitySafely performs the launch.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Intent;
import android.view.View;

import com.iflytek.voicetrain.base.util.ActivityUtil;

final class RegisterClickListener
        implements View.OnClickListener {

    final PhoneLoginActivity activity;

    RegisterClickListener(final PhoneLoginActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(this.activity, PhoneRegisterActivity.class);
        intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
        ActivityUtil.startActivitySafely(this.activity, intent);
    }
}
