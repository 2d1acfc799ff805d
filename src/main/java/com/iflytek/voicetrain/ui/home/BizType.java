package com.iflytek.voicetrain.ui.home;

/**
 * Types of the features the home screen builds (HomeBizProxy).
 */
public final class BizType {
    /**
     * Used both as a type here and as Home's feature id in BizIds.
     */
    public static final int SPLASH = 1;
}
