/*
 * Settings row for user help. It supplies an icon, a title and the USER_HELP type to
 * CommonSettingView, and on click opens the in-app browser on a help page whose title matches the
 * row.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.ui.browser.BrowserData;

/**
 * 使用帮助设置项
 */
public final class UserHelpSettingView extends CommonSettingView {
    public UserHelpSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_userhelp;
    }

    @Override
    protected String getTitle() {
        return "使用帮助";
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.USER_HELP;
    }

    @Override
    protected void onItemClick() {
        ActivityUtil.startBrowser(getContext(),
                BrowserData.create()
                        .setTitle("使用帮助")
                        .setUrl("http://docs.example/help/user_help.html"));
    }

    @Override
    public int getTopMargin() {
        // 0dp converts to 0 pixels, so PersonalFragment adds no gap and this row joins the group
        // of the row above it.
        return ToastUtil.dipToPx(context, 0.0);
    }
}
