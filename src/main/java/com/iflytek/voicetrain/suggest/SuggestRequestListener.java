/*
 * Receives the raw XML reply for SuggestRequestHelper and passes either a status string or an
 * error to the helper's callback. Replies whose sessionId differs from helper.requestId are logged
 * and dropped. A matching reply first resets requestId to -1, so the helper accepts the next
 * request, and then reports.
 */
package com.iflytek.voicetrain.suggest;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

final class SuggestRequestListener implements ResultCallback<XmlDocument> {
    final SuggestRequestHelper helper;

    SuggestRequestListener(SuggestRequestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(XmlDocument result, long sessionId) {
        if (helper.requestId != sessionId) {
            SdkLogger.debug("SuggestRequestHelper","onResult()| not for this request requestId= " + sessionId + " currId= " + helper.requestId);
        } else {
            helper.requestId = -1;
            // A null document is reported as error 801706 rather than as a success.
            if (result == null) {
                // 请求ID已重置，直接通知结果回调
                if (null != helper.callback) {
                    helper.callback.onError("801706", "", sessionId);
                }
            } else {
                XmlElement root = result.getRoot();
                // The root's status child is passed on as the success text. When it is missing,
                // 801706 is sent through onSuccess instead, and SuggestFeedbackListener treats
                // that as a failure because it matches neither 000000 nor success.
                String statusCode = XmlUtils.getChildValue(root, "status");
                if (null == statusCode) {
                    statusCode = "801706";
                }

                if (null != helper.callback) {
                    helper.callback.onSuccess(statusCode, sessionId);
                }
            }
        }
    }

    @Override
    public final void onError(String code, String message, long sessionId) {
        if (helper.requestId != sessionId) {
            SdkLogger.debug("SuggestRequestHelper","onError()| not for this request requestId= " + sessionId + " currId= " + helper.requestId);
        } else {
            helper.requestId = -1;
            if (null != helper.callback) {
                helper.callback.onError(code, message, sessionId);
            }
        }
    }
}
