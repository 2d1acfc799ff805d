/*
 * Serializable holder for the title and URL passed to BrowserActivity as an intent extra; the
 * setters return the same instance, so values can be chained after create().
 */
package com.iflytek.voicetrain.ui.browser;

import java.io.Serializable;

/**
 * 本页面需要传递进来的参数。
 */
public final class BrowserData implements Serializable {

    /**
     * Either field may stay null: the activity then uses the page's title or loads its default
     * page.
     */
    private String title;
    private String url;

    /**
     * 获取一个{@link BrowserData}实例。
     */
    public static BrowserData create() {
        return new BrowserData();
    }

    /**
     * 获取标题。
     */
    public final String getTitle() {
        return title;
    }

    /**
     * 设置标题。
     */
    public final BrowserData setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 获取url。
     */
    public final String getUrl() {
        return url;
    }

    /**
     * 设置url。
     */
    public final BrowserData setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public final String toString() {
        // Printed in the activity's debug log when data is loaded.
        return "BrowserData{"
                + "mTitle='" + title + "'"
                + ", mUrl='" + url + "'"
                + "}";
    }
}
