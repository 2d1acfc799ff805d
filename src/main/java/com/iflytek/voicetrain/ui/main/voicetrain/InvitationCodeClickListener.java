/*
 * Handles the two buttons of AddInvitationCodeActivity. Submit hides the soft keyboard and then
 * binds the entered invitation code. The text link opens the in-app browser on the application
 * page. Other view ids are ignored.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.ui.browser.BrowserData;

final class InvitationCodeClickListener implements View.OnClickListener {
    final AddInvitationCodeActivity activity;

    InvitationCodeClickListener(AddInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // The window token comes from invitationCodeInput, so hiding only works while that
                // input is attached to a window. Binding runs after the keyboard request.
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.invitationCodeInput.getWindowToken(),
                        0);   // 强制隐藏键盘
                AddInvitationCodeActivity.bindInvitationCode(activity);
                break;
            case R.id.submit_text:
                ActivityUtil.startBrowser(
                        activity,
                        BrowserData.create()
                                .setTitle("")
                                .setUrl("http://s1.apply.example/yousheng/liusheng_apply/liushengh5.html"));
                break;
            default:
                break;
        }
    }
}
