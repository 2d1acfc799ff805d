package com.iflytek.voiceplatform.request.response;

import com.iflytek.command.condition.ConditionCommandExecutor;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.PlatformConfig;

public final class UidChecker {

    // runs the callback once a uid is present, requesting one first when it is missing
    public static void checkUid(UidCheckCallback callback) {
        boolean hasUid = !StringUtils.isEmpty(PlatformConfig.getUid());
        ConditionCommandExecutor.withIdentifier("uid_not_null")
                .setSatisfied(hasUid)
                .setCommand(new UidCheckCallbackAdapter(callback))
                .setWaitCondition(new UidRequestStep())
                .setCommandRunner(new UidCheckListener())
                .execute();
    }

}
