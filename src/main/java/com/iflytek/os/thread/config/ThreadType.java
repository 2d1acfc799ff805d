/*
 * Distinct ids make ThreadManager give each engine kind its own HandlerThread, and the name
 * becomes the thread's name.
 */
package com.iflytek.os.thread.config;

public enum ThreadType {
    MSC_ENGINE_THREAD(0x01, "msc"),
    SPEECH_ENGINE_THREAD(0x02, "speech"),
    APP_LOAD_THREAD(0x03, "app_loader");

    private int id;

    private String name;

    ThreadType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }
}
