/*
 * Read-only settings that WebViewConfigBuilder fills in and WebViewEx holds: the JavaScript bridge
 * prefix, a bridge name, an enabled flag, and the plugin list that the chrome client and download
 * handler query by type.
 */
package com.iflytek.voicetrain.ui.browser.common;

import com.iflytek.voicetrain.ui.browser.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link WebViewEx}的配置类。
 */
public final class WebViewConfig {

    WebViewConfig() {
    }

    String prefix;
    String bridgeName;
    boolean enabled;
    List<BaseListener> plugins;

    /**
     * 获取js调用的前缀。
     */
    public final String getPrefix() {
        return prefix;
    }

    public final String getBridgeName() {
        return bridgeName;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * 获取当前配备的某类插件。
     */
    public final <T> List<T> getPlugins(Class<T> clazz) {
        // Filters by runtime type into a new list, keeping insertion order; a plugin that
        // implements several listener types appears in each matching query.
        final List<T> list = new ArrayList<T>();
        for (BaseListener l : plugins) {
            if (clazz.isInstance(l)) {
                list.add((T) l);
            }
        }
        return list;
    }

    /**
     * Same as {@link #getPlugins(Class)}.
     */
    public final <T> List<T> getListeners(Class<T> clazz) {
        return getPlugins(clazz);
    }

}
