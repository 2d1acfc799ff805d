/*
 * Collects plugins and default bridge settings, then copies them into a fresh WebViewConfig and
 * installs it on a WebViewEx with applyTo.
 */
package com.iflytek.voicetrain.ui.browser.common;

import com.iflytek.voicetrain.ui.browser.common.listener.BaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link WebViewEx}的配置类建造者。
 */
public final class WebViewConfigBuilder {

    private List<BaseListener> plugins;
    private String prefix;
    private String bridgeName;
    private boolean enabled;

    public WebViewConfigBuilder() {
        this.plugins = new ArrayList<BaseListener>();
        this.prefix = "iflytek:";
        this.bridgeName = "ifly_kt";
        this.enabled = true;
    }

    /**
     * 为{@link WebViewEx}增加插件功能。
     */
    public final WebViewConfigBuilder addPlugin(BaseListener plugin) {
        // A plugin already present by equals is ignored, so adding the same instance twice
        // registers it once.
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
        return this;
    }

    /**
     * 将当前配置应用到{@link WebViewEx}上。
     */
    public final void applyTo(WebViewEx webView) {
        final WebViewConfig config = new WebViewConfig();

        // The list itself is shared, not copied, so plugins added to this builder later also
        // appear in the applied config.
        config.plugins = this.plugins;
        config.prefix = this.prefix;
        config.bridgeName = this.bridgeName;
        config.enabled = this.enabled;

        webView.setConfig(config);
    }

}
