/*
 * Click handler for the telephone settings row. It starts an ACTION_CALL intent for a fixed number
 * through the context of the row it was built with, and shows a long toast through the stored
 * context if starting the call throws.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class CallClickListener implements View.OnClickListener {
    final TelephoneSettingView view;
    final Context context;

    /**
     * The onClick parameter shadows the field of the same name, so onClick reaches the row through
     * this.view.
     */
    CallClickListener(TelephoneSettingView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12345678901"));
            this.view.getContext().startActivity(callIntent);
        } catch (Exception e) {
            Toast.makeText(context, "暂不支持直接跳入拨号页面", Toast.LENGTH_LONG).show();
        }
    }
}
