/*
 * Settings row for feedback. It supplies an icon, a title and the SUGGESTION_SETTING type to
 * CommonSettingView, and on click opens ProductSuggestActivity with no extras. Its 10dp top margin
 * makes PersonalFragment start a new group here and hide the divider of the row above.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;

/**
 * 意见反馈设置项的触发UI
 */
public final class SuggestionSettingView extends CommonSettingView {

    public SuggestionSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_feedback;
    }

    @Override
    protected String getTitle() {
        return "意见反馈";
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.SUGGESTION_SETTING;
    }

    @Override
    protected void onItemClick() {
        ActivityUtil.startActivityWithExtras(getContext(), ProductSuggestActivity.class, null);
    }

    @Override
    public int getTopMargin() {
        return ToastUtil.dipToPx(context, 10.0);
    }
}
