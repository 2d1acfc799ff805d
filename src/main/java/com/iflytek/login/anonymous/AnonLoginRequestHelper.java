/*
 * Sends one anonymous-login XML request at a time and parses the reply. sendRequest stores the
 * caller's callback and the request id. AnonLoginRequestCallback matches replies against that id,
 * sets it to -1 when done and forwards the outcome. parseResult turns the XML document into an
 * AnonLoginInfo.
 */
package com.iflytek.login.anonymous;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.KeyedRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

final class AnonLoginRequestHelper {
    private final Context appContext;
    ResultCallback<AnonLoginInfo> callback;
    /**
     * Zero before the first request, the in-flight id while busy, and -1 afterwards; a positive
     * value means busy.
     */
    long requestId;
    private ResultCallback<XmlDocument> resultCallback;

    AnonLoginRequestHelper(Context context) {
        this.resultCallback = new AnonLoginRequestCallback(this);
        appContext = context.getApplicationContext();
    }

    final long sendRequest(String url, XmlElement entity, ResultCallback<AnonLoginInfo> callback) {
        // While busy, the new caller gets error 801704 with id -1 and the in-flight id is
        // returned; the stored callback stays unchanged.
        if (requestId > 0) {
            if (callback != null) {
                callback.onError("801704", "", -1);
            }
        } else {
            this.callback = callback;

            requestId = RequestBuilder.newXmlRequest()
                    .setName("AnonyLoginRequestHelper")
                    .setCommand("anonlogin")
                    .setBase(entity)
                    .setEncrypt(new KeyedRequestEncrypt())
                    .setUrl(url)
                    .deliverOnMainThread()
                    .setRequestType(49)
                    .reset()
                    .setCallback(resultCallback)
                    .execute();
        }

        return requestId;
    }

    static AnonLoginInfo parseResult(XmlDocument xmlDocument) {
        AnonLoginInfo info;

        if (xmlDocument == null) {
            info = null;
        } else {
            info = new AnonLoginInfo();
            XmlElement root = xmlDocument.getRoot();
            AnonLoginInfo.parseXml(info, root);
            // Without a userinfo element, uid and sid stay null and isNewUser stays true.
            XmlElement userInfo = XmlUtils.getChild(root, "userinfo");
            if (userInfo != null) {
                String uid = XmlUtils.getChildValue(userInfo, "uid");
                String sid = XmlUtils.getChildValue(userInfo, "sid");
                boolean isNewUser = parseBooleanFlag(XmlUtils.getChildValue(userInfo, "isnew"));
                info.setUid(uid);
                info.setSid(sid);
                info.setNewUser(isNewUser);
            }
        }

        return info;
    }

    /**
     * Null or empty gives true, and a number gives true only when it is 1, so 0 or 2 give false.
     * Non-numeric text is logged and gives true.
     */
    static boolean parseBooleanFlag(String data) {
        boolean result = true;

        if (!TextUtils.isEmpty(data)) {
            try {
                result = Integer.parseInt(data) == 1;
            } catch (Exception e) {
                SdkLogger.error("AnonyLoginRequestHelper", "", e);
            }
        }

        return result;
    }
}
