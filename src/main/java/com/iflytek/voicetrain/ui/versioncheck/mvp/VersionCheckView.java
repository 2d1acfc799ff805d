package com.iflytek.voicetrain.ui.versioncheck.mvp;

import com.iflytek.voicetrain.update.VersionInfo;

/**
 * Callbacks the presenter sends to its view; they arrive from onEventMainThread.
 */
public interface VersionCheckView {

    void onVersionCheckSuccess(VersionInfo versionInfo);

    void onVersionCheckFail(String error);

    void onVersionCheckWaiting();
}
