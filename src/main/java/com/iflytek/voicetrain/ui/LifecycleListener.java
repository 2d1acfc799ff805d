/*
 * Callbacks a host forwards from its own create, new-intent, resume and pause events.
 */
package com.iflytek.voicetrain.ui;

import android.content.Intent;
import android.os.Bundle;

/**
 * 生命周期回调
 */
public interface LifecycleListener {

	public abstract void resume();

	public abstract void handleNewIntent(Intent intent);

	public abstract void create(Bundle savedInstanceState);

	public abstract void pause();

}
