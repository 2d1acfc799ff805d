package com.iflytek.voicetrain.ui.browser.common.listener;

//通用的监听器
public interface BaseListener {
}
