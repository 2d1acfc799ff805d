/*
 * Holds the app id, server URL, download source, timeout and engine path given to the synthesizer
 * at init. Only the first three have setters, and the timeout changes only through resetTimeout.
 */
package com.iflytek.speech;

/**
 * 语音合成配置项
 */
public final class SynthesizeConfig {

    private String mAppId;
    private String mServerUrl;
    private String mDownloadFrom;
    /**
     * Stays 0 until resetTimeout sets it to 10000.
     */
    private int mTimeout;
    private String mEnginePath;

    /**
     * 获取开发者的appid
     *
     * @return 开发者的appid
     */
    public final String getAppId() {
        return mAppId;
    }

    /**
     * 设置开发者的appid
     *
     * @param appId 开发者的appid
     */
    public final void setAppId(final String appId) {
        this.mAppId = appId;
    }

    public final String getServerUrl() {
        return mServerUrl;
    }

    public final void setServerUrl(final String serverUrl) {
        this.mServerUrl = serverUrl;
    }

    public final String getDownloadFrom() {
        return mDownloadFrom;
    }

    public final void setDownloadFrom(String downloadFrom) {
        this.mDownloadFrom = downloadFrom;
    }

    public final int getTimeout() {
        return mTimeout;
    }

    public final void resetTimeout() {
        this.mTimeout = 10000;
    }

    @Override
    public final String toString() {
        // Prints all five fields, with unset ones shown as the text null.
        return "SynthesizeConfig{" +
                "mAppId='" + mAppId + '\'' +
                ", mServerUrl='" + mServerUrl + '\'' +
                ", mDownloadFrom='" + mDownloadFrom + '\'' +
                ", mTimeout=" + mTimeout +
                ", mEnginePath='" + mEnginePath + '\'' +
                '}';
    }
}
