package com.iflytek.voicetrain.ui.home;

/**
 * The features Home asks HomeBizProxy for.
 */
public final class BizIds {
    /**
     * Home's feature id is the splash type, so both always have the same value.
     */
    public static final int HOME_BIZ = BizType.SPLASH;
}
