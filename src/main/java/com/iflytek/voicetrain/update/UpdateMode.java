package com.iflytek.voicetrain.update;

/**
 * Values are matched by name, so renaming a constant changes behavior.
 */
public enum UpdateMode {

    auto, // 自动升级模式

    manual; // 手动升级模式
}
