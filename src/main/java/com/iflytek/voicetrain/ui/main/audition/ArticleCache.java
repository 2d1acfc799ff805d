/*
 * Stores the user's custom audition text in the "VP_Settings" store under one fixed key; reading
 * returns "" when nothing has been saved.
 */
package com.iflytek.voicetrain.ui.main.audition;

import com.iflytek.b.b.settings.SettingsManager;

/**
 * Description: 编辑的自定义文本缓存到本地 <br>
 */
public final class ArticleCache {

    public static String getCachedArticle() {
        return SettingsManager.get("VP_Settings").getStringWithDefault(
                "article_content_key", "");
    }

    public static void saveCachedArticle(String text) {
        SettingsManager.get("VP_Settings").setString("article_content_key",
                text);
    }
}
