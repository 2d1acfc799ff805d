/*
 * Holds weak references to an app context, a context, its activity when that context is one, and a
 * container, so it does not keep them alive. Setters ignore null and keep the earlier reference.
 * Release clears every reference, after which the getters return null.
 */
package com.iflytek.voicetrain.ui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ContextHolder {

	private WeakReference<Context> appContext;
	private WeakReference<Context> context;
	private WeakReference<ViewGroup> container;
	private WeakReference<Activity> activity;

	public final Context getAppContext() {
		// Null if the app context was never set, has been released or was already collected.
		return appContext != null ? appContext.get() : null;
	}

	public final void setAppContext(Context context) {
		if (context != null) {
			this.appContext = new WeakReference<Context>(context);
		}
	}

	public final void setContext(Context context) {
		if (context != null) {
			this.context = new WeakReference<Context>(context);
			// Only an Activity context fills the activity slot; a non-Activity context leaves any
			// earlier activity reference in place.
			if (context instanceof Activity) {
				this.activity = new WeakReference<Activity>((Activity) context);
			}
		}
	}

	public final ViewGroup getContainer() {
		return container != null ? container.get() : null;
	}

	public final void setContainer(ViewGroup container) {
		if (container != null) {
			this.container = new WeakReference<ViewGroup>(container);
		}
	}

	public final void release() {
		if (this.activity != null) {
			this.activity.clear();
		}
		if (this.context != null) {
			this.context.clear();
		}
		if (this.container != null) {
			this.container.clear();
		}
		if (this.appContext != null) {
			this.appContext.clear();
		}
	}
}
