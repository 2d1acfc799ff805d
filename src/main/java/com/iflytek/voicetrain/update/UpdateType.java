package com.iflytek.voicetrain.update;

/**
 * Constant names are the exact needupdate strings parsed by VersionInfo.
 */
public enum UpdateType {

    // 无需更新
    noUpdate,

    // 选择更新
    chooseUpdate,

    // 强制更新
    forceUpdate,

    // 后台更新
    backgroundUpdate
}
