/*
 * Wait condition that requests an anonymous login to obtain a uid; UidResultListener reports the
 * outcome to the stored listener.
 */
package com.iflytek.voiceplatform.request.response;

import com.iflytek.command.condition.ConditionListener;
import com.iflytek.command.condition.WaitCondition;
import com.iflytek.login.anonymous.AnonLoginFactory;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.request.RequestParams;

final class UidRequestStep implements WaitCondition {
    /**
     * There is a single listener, replaced on each addListener; if it is still null when the login
     * result arrives, nothing is signalled.
     */
    ConditionListener listener;

    @Override
    public void addListener(ConditionListener listener) {
        this.listener = listener;
    }

    @Override
    public void startWaiting() {
        // Starts anonymous login at the stored anonymous login URL; the result reaches this step
        // through UidResultListener.
        AnonLoginFactory.create(PlatformConfig.getContext()).request(PlatformConfig.getAnonLoginUrl(),
                RequestParams.create().toHeaderParams(), new UidResultListener(this));
    }
}
