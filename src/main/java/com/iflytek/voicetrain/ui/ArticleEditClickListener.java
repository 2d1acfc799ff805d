/*
 * Click handler for Home's first title action that opens ArticleEditActivity with no extras; a
 * failed launch is only logged inside ActivityUtil.
 */
package com.iflytek.voicetrain.ui;

import android.view.View;

import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.ui.main.audition.ArticleEditActivity;

final class ArticleEditClickListener implements View.OnClickListener {
	
	final Home home;

	ArticleEditClickListener(Home home) {
		this.home = home;
	}
	
	@Override
	public final void onClick(View v) {
		ActivityUtil.startActivityWithExtras(home, ArticleEditActivity.class, null);
	}

}
