package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;

/**
 * 关于设置项
 *
 */
public final class AboutSettingView extends CommonSettingView {
	
	public AboutSettingView(Context context) {
		super(context);
	}

	@Override
	protected final int getIconRes() {
		return R.drawable.icon_about_setting;
	}

	@Override
	protected final String getTitle() {
		return "关于";
	}

	@Override
	protected final SettingItemType getSettingType() {
		return SettingItemType.ABOUT;
	}
	
	@Override
	protected final void onItemClick() {
		// Uses the context the view was built with, so that context must be able to start an
		// activity.
		ActivityUtil.startActivityWithExtras(context, AboutActivity.class, null);
	}

}
