/*
 * Hands out the training helpers behind their request API interfaces, choosing on each call
 * between the real helper in this package and a delayed mock according to useMock. Every call
 * returns a new instance, so the per-call fields the helpers keep are never shared between
 * callers.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.request.api.GenericQueryApi;
import com.iflytek.voiceplatform.request.api.JobCreateApi;
import com.iflytek.voiceplatform.request.api.JobDetailQueryApi;
import com.iflytek.voiceplatform.request.api.JobInfoQueryApi;
import com.iflytek.voiceplatform.request.api.JobStartApi;
import com.iflytek.voiceplatform.request.api.JobUpdateApi;
import com.iflytek.voiceplatform.request.api.TextContentQueryApi;
import com.iflytek.voiceplatform.delayed.JobUpdateMock;
import com.iflytek.voiceplatform.delayed.JobDetailQueryMock;
import com.iflytek.voiceplatform.delayed.GenericQueryMock;
import com.iflytek.voiceplatform.delayed.JobCreateMock;
import com.iflytek.voiceplatform.delayed.JobInfoQueryMock;
import com.iflytek.voiceplatform.delayed.JobStartMock;
import com.iflytek.voiceplatform.delayed.TextContentQueryMock;

/**
 * 帮助类的工厂
 *
 * 屏蔽真实逻辑执行类和模拟延迟类
 */
public final class HelperFactory {

    /**
     * Read on every factory call, so changing it affects only helpers created afterwards; polling
     * asks for a new check helper on each attempt and so picks up a change mid-polling.
     */
    public static boolean useMock = false;

    public static JobUpdateApi createSubmitHelper() {
        return useMock ? new JobUpdateMock() : new SubmitSessionHelper();
    }

    public static JobInfoQueryApi createCreateSessionHelper() {
        return useMock ? new JobInfoQueryMock() : new CreateSessionHelper();
    }

    public static TextContentQueryApi createQuerySampleHelper() {
        return useMock ? new TextContentQueryMock() : new QuerySampleInfoHelper();
    }

    public static GenericQueryApi createCheckHelper() {
        // The real check performs no request and answers with a null result.
        return useMock ? new GenericQueryMock() : new DefaultCheckHelper();
    }

    public static JobDetailQueryApi createTrainAuthorizeHelper() {
        return useMock ? new JobDetailQueryMock() : new TrainAuthorizeHelper();
    }

    public static JobCreateApi createAudioUploadHelper() {
        return useMock ? new JobCreateMock() : new AudioUploadHelper();
    }

    public static JobStartApi createCheckAudioUploadHelper() {
        return useMock ? new JobStartMock() : new CheckAudioUploadHelper();
    }
}
