package com.iflytek.drip.passport.sdk.sns;

import android.content.Context;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.sns.config.SnsConfigBuilder;

/**
 * Stand-in for the social sign-in SDK (an outside service): the app never starts a social
 * sign-in, so nothing is kept and no result is handled. Never throws.
 */
public final class SnsManager {
    private SnsManager() {
    }

    public static void init(Context context, SnsConfigBuilder config) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
