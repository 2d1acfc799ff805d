/*
 * Base for handlers whose messages run on a background HandlerThread shared per ThreadType, with
 * results sent back to the main thread through a WeakCallbackHandler. Subclasses implement
 * execute.
 */
package com.iflytek.os.thread;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.iflytek.os.thread.config.HandlerCallback;
import com.iflytek.os.thread.config.ThreadType;

public abstract class CallbackHandler extends Handler {
    private Handler mHandler;
    private HandlerCallback mCallback;

    public CallbackHandler(ThreadType type) {
        super(ThreadManager.getThread(type.getId(), type.getName(), Process.THREAD_PRIORITY_BACKGROUND).getLooper());
    }

    public CallbackHandler(ThreadType type, int priority) {
        super(ThreadManager.getThread(type.getId(), type.getName(), priority).getLooper());
    }

    /**
     * Only the first call creates the main-thread handler, so later calls change mCallback but not
     * the callback that handler holds.
     */
    public void registCallback(HandlerCallback callback) {
        if (mHandler == null) {
            mHandler = new WeakCallbackHandler(callback);
        }
        this.mCallback = callback;
    }

    public void release() {
    }

    /**
     * Messages are dropped until a callback has been registered.
     */
    protected void onBack(Message msg) {
        if (mHandler == null || mCallback == null) {
            return;
        }
        mHandler.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        execute(msg);
    }

    protected abstract void execute(Message msg);
}
