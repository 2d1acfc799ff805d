/*
 * Shows a ToastHelper's toast; ToastHelper.show posts it to the main thread.
 */
package com.iflytek.voicetrain.ui.common;

/**
 * 在主线程显示Toast
 */
final class ToastShowTask implements Runnable {
	
	final ToastHelper helper;
	
	ToastShowTask(ToastHelper helper) {
		super();
		
		this.helper = helper;
	}
	
	@Override
	public final void run() {
		// Checked again at run time, because destroy may run after posting and nulls the toast.
		if (!helper.destroyed) {
			helper.toast.show();
		}
	}
}
