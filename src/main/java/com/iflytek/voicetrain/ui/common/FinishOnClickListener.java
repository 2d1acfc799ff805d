/*
 * Click listener that finishes the hosting page when its stored context is an Activity; with any
 * other context, such as an application context, the click does nothing.
 */
package com.iflytek.voicetrain.ui.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 点击关闭界面
 */
final class FinishOnClickListener implements View.OnClickListener {
	final Context context;
	final PageTitleView pageTitleView;
	
	FinishOnClickListener(PageTitleView pageTitleView, Context context) {
		super();
		
		this.pageTitleView = pageTitleView;
		this.context = context;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.context instanceof Activity) {
			((Activity) this.context).finish();
		}
	}
}
