/*
 * Lazily builds one Handler bound to the main looper, held in a nested holder class so the JVM
 * creates it once, on the first getMainHandler call.
 */
package com.iflytek.voicetrain.base.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main thread handler
 */
public final class MainThreadHandler {

	private Handler mainHandler;

	private static class Holder {
		static MainThreadHandler instance = new MainThreadHandler();
	}

	private MainThreadHandler() {
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	public static Handler getMainHandler() {
		return Holder.instance.mainHandler;
	}
}
