package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK (an outside service, not served by any registry): the
 * settings have no effect here.
 */
public final class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setChannel(String name) {
    }
}
