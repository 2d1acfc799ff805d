/*
 * Carries a toast request onto the main thread by keeping the context, text and duration flag,
 * then replaying them into showToastWithDuration there.
 */
package com.iflytek.voicetrain.base.util;

import android.content.Context;

final class ToastShowRunnable implements Runnable {

	final Context context;
	final String message;
	final boolean longDuration;

	ToastShowRunnable(Context context, String message, boolean longDuration) {
		this.context = context;
		this.message = message;
		this.longDuration = longDuration;
	}

	@Override
	public final void run() {
		ToastUtil.showToastWithDuration(context, message, longDuration);
	}

}
