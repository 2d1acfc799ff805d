/*
 * Runs on the main looper and shows ToastUtil's shared toast, which must already exist.
 */
package com.iflytek.voicetrain.base.util;

final class ToastDisplayRunnable implements Runnable {

	@Override
	public final void run() {
		ToastUtil.toast.show();
	}

}
