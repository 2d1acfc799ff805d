package com.iflytek.voiceplatform.request.response;

import com.iflytek.b.b.c.callback.SimpleResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.login.anonymous.AnonLoginInfo;
import com.iflytek.voiceplatform.PlatformConfig;

/**
 * Stores a returned uid and signals the waiting step; only errors and an empty uid trigger
 * command dispatch.
 */
final class UidResultListener extends SimpleResultCallback {
    final UidRequestStep step;

    UidResultListener(UidRequestStep step) {
        this.step = step;
    }

    @Override
    public void onSuccess(Object result, long sid) {
        AnonLoginInfo response = (AnonLoginInfo) result;
        String anonymousId = response.getUid();
        // An empty uid is handled like a login failure: the listener gets execute, as in onError.
        if (StringUtils.isEmpty(anonymousId)) {
            SdkLogger.debug("JudgeUidRequestHelper", "onResult()| uid is empty");
            if (null != step.listener) {
                step.listener.onExecuteCommand();
            }
        } else {
            PlatformConfig.setUid(anonymousId);
            if (null != step.listener) {
                step.listener.onConditionSatisfied();
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sid) {
        SdkLogger.debug("JudgeUidRequestHelper", "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        // Login failure goes to onExecuteCommand, which in this flow leads to UidCheckListener
        // cancelling the command and calling onUidError.
        if (null != step.listener) {
            step.listener.onExecuteCommand();
        }
    }
}
