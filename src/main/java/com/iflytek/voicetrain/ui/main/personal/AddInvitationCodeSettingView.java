package com.iflytek.voicetrain.ui.main.personal;

import android.app.Activity;
import android.content.Context;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.session.UserSession;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.ui.main.voicetrain.AddInvitationCodeActivity;

/**
 * “邀请码”设置项
 */
public final class AddInvitationCodeSettingView extends CommonSettingView {

    private UserSession userSession;

    public AddInvitationCodeSettingView(Context context) {
        super(context);
        // The session is read once when the view is built; onItemClick checks it on every tap, so
        // login state changes are still seen.
        userSession = UserSessions.get();
    }

    @Override
    protected final int getIconRes() {
        return R.drawable.icon_add_invitation_code;
    }

    @Override
    protected final String getTitle() {
        return "输入邀请码";
    }

    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.ADD_INVITATION_CODE;
    }

    @Override
    protected final void onItemClick() {
        if (userSession.isAnonymous()) {
            // The context is cast to Activity, so this view must be hosted directly in an activity
            // or the cast fails.
            UserSessions.get().startLogin((Activity) getContext());
        } else {
            ActivityUtil.startActivityWithExtras(getContext(), AddInvitationCodeActivity.class, null);
        }
    }

    @Override
    public final int getTopMargin() {
        return ToastUtil.dipToPx(context, 0.0);
    }

}
