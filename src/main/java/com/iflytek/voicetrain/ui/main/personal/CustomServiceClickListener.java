package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

final class CustomServiceClickListener implements View.OnClickListener {
    final CustomServiceSettingView serviceSettingView;
    final Context context;
    CustomServiceClickListener(CustomServiceSettingView serviceSettingView,Context context) {
        this.serviceSettingView = serviceSettingView;
        this.context=context;
    }

    @Override
    public final void onClick(View v) {
        // Opens a chat through the QQ URI scheme with the number shown in the row.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789";
        try {
            serviceSettingView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Any failure to start the chat, such as no app handling the scheme, is reported as an
            // unsupported QQ version.
            Toast.makeText(context, "您的QQ版本暂不支持快速发起会话", Toast.LENGTH_LONG).show();
        }
    }
}
