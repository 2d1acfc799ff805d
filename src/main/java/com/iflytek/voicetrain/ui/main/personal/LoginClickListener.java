package com.iflytek.voicetrain.ui.main.personal;

import android.app.Activity;
import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.dialog.DialogItem;
import com.iflytek.voicetrain.ui.dialog.DialogItemViews;
import com.iflytek.voicetrain.ui.dialog.MoreDialog;

import java.util.ArrayList;
import java.util.List;

final class LoginClickListener implements View.OnClickListener {
    final LoginSettingView loginSettingView;

    LoginClickListener(LoginSettingView loginSettingView) {
        this.loginSettingView = loginSettingView;
    }

    @Override
    public final void onClick(View v) {
        // Anonymous users start login; signed-in users get a menu with a single logout entry.
        if (loginSettingView.userSession.isAnonymous()) {
            // The context must be an Activity for this cast, so the view has to sit directly
            // inside one.
            UserSessions.get().startLogin((Activity) loginSettingView.getContext());
        } else {
            List<DialogItem> itemViews = new ArrayList<DialogItem>();
            DialogItem itemView = new DialogItem("退出登录", loginSettingView.getResources().getDrawable(R.drawable.icon_logout_option));
            itemViews.add(itemView);
            List<View> views = DialogItemViews.createItemViews(loginSettingView.getContext(), itemViews);
            MoreDialog dialog = new MoreDialog(loginSettingView.getContext(), views);
            // The shared logoutListener on the view handles the one menu item, asking for
            // confirmation before logging out.
            dialog.setListener(loginSettingView.logoutListener);
            dialog.show();
        }
    }
}
