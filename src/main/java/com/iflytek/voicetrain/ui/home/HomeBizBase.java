/*
 * Base for home-screen features. It holds a ContextHolder and exposes its container and
 * application context, returning null when either the host or the value is missing. onDestroy is
 * fixed to call release, the one teardown hook that subclasses supply.
 */
package com.iflytek.voicetrain.ui.home;

import android.content.Context;
import android.view.ViewGroup;

import com.iflytek.voicetrain.ui.ContextHolder;
import com.iflytek.voicetrain.ui.LifecycleListener;

abstract class HomeBizBase implements LifecycleListener {
    private ContextHolder host;

    public HomeBizBase(ContextHolder host) {
        this.host = host;
    }

    protected final ViewGroup getContainer() {
        if ((this.host != null) && (this.host.getContainer() != null))
            return this.host.getContainer();
        return null;
    }

    protected final Context getContext() {
        if ((this.host != null) && (this.host.getAppContext() != null))
            return this.host.getAppContext();
        return null;
    }

    public final void onDestroy() {
        release();
    }

    protected abstract void release();
}
