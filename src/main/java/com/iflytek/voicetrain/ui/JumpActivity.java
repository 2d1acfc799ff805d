/*
 * Trampoline activity: it starts Home in a new or brought-to-front task and finishes itself at
 * once, so it never stays in the back stack.
 */
package com.iflytek.voicetrain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 跳转：启动Home页面后关闭自身。
 */
public final class JumpActivity extends Activity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(intent);
		finish();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

}
