/*
 * Click handler for Home's second title action that opens the in-app browser with a fixed survey
 * title and address, using Home as the launching context.
 */
package com.iflytek.voicetrain.ui;

import android.view.View;

import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.ui.browser.BrowserData;

final class FeedbackClickListener implements View.OnClickListener {

	final Home home;

	FeedbackClickListener(Home home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		ActivityUtil.startBrowser(home, BrowserData.create().setTitle("留声吐槽问卷").setUrl("https://www.wjx.top/jq/15991407.aspx"));
	}
}
