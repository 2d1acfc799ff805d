/*
 * Delayed task that answers the owner's pending generic query with a null result.
 */
package com.iflytek.voiceplatform.delayed;

final class GenericQueryDelayTask implements Runnable {
    final GenericQueryMock owner;

    GenericQueryDelayTask(GenericQueryMock owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onResult(null);
    }
}
