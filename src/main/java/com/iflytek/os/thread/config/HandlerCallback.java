package com.iflytek.os.thread.config;

// Marker type for callbacks registered on a CallbackHandler.
public interface HandlerCallback {
}
