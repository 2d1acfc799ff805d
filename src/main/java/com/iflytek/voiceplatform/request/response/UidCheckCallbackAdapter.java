/*
 * Wraps a UidCheckCallback as a command: running it reports the uid as ready, and cancelling it
 * reports a uid error.
 */
package com.iflytek.voiceplatform.request.response;

import com.iflytek.command.condition.AbstractCommand;

final class UidCheckCallbackAdapter extends AbstractCommand {
    final UidCheckCallback callback;

    UidCheckCallbackAdapter(UidCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onUidReady();
    }

    @Override
    public void onCancel() {
        callback.onUidError();
    }
}
