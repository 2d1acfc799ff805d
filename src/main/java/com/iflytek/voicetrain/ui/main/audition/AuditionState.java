/*
 * Int display states of the audition page, 0 to 4, one for each condition the page shows.
 */
package com.iflytek.voicetrain.ui.main.audition;

/**
 * 试听页的显示状态
 */
final class AuditionState {
    /** 未登录 */
    static final int NOT_LOGIN = 0;
    /** 音库列表 */
    static final int CONTENT = 1;
    /** 空列表 */
    static final int EMPTY = 2;
    /** 加载失败 */
    static final int ERROR = 3;
    /** 加载中 */
    static final int LOADING = 4;

    private AuditionState() {
    }
}
