package com.iflytek.voicetrain.ui.main.personal;

import android.app.Activity;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;
import com.iflytek.voicetrain.ui.dialog.MoreDialogListener;

final class LogoutListener implements MoreDialogListener {
    final LoginSettingView loginSettingView;

    LogoutListener(LoginSettingView loginSettingView) {
        this.loginSettingView = loginSettingView;
    }


    @Override
    public final void onItemSelected() {
        CommonDialogBuilder builder = new CommonDialogBuilder();
        builder.setMessage("确定退出当前账号吗？");
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setCancelColor(loginSettingView.getResources().getColor(R.color.block_title_color));
        builder.setConfirmColor(loginSettingView.getResources().getColor(R.color.block_title_color));
        // Touches outside the dialog do not cancel it, so the user has to choose a button.
        builder.disableCanceledOnTouchOutside();
        // Logout itself happens in the confirm policy, only after the user presses the confirm
        // button.
        builder.setDismissPolicy(new LogoutActionListener(this));
        // The builder needs an Activity, so the view's context is cast to one here.
        builder.show((Activity) loginSettingView.getContext());
    }
}
