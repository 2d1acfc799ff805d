/*
 * Builds and sends one feedback request at a time. requestSuggest fills an XML param element with
 * type, info and contact, stores the caller's callback, and starts an encrypted XML request whose
 * id goes into requestId. SuggestRequestListener matches replies against that id, resets it to -1
 * and forwards the status. While requestId is positive, new calls fail at once.
 */
package com.iflytek.voicetrain.suggest;

import android.content.Context;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.KeyedRequestEncrypt;
import com.iflytek.b.b.c.request.RequestBuilder;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

import java.util.ArrayList;

public final class SuggestRequestHelper {
    private final Context context;

    /**
     * 请求回调
     */
    private ResultCallback<XmlDocument> resultListener = new SuggestRequestListener(this);

    /**
     * 结果回调
     */
    ResultCallback<String> callback;

    /**
     * 请求ID
     */
    long requestId;

    SuggestRequestHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    final long requestSuggest(String text, String contact, ResultCallback<String> callback) {
        // 判断是否正在请求中
        if (requestId > 0) {
            if (null != callback) {
                callback.onError("801704", "", -1);
            }
            return requestId;
        }

        // 构建xml请求
        XmlDocument document = new XmlDocument();
        XmlElement request = document.createRoot("request");

        RequestParams requestParams = new RequestParams();
        requestParams.add("type", "3");
        requestParams.add("info", text);
        requestParams.add("contact", contact);

        XmlElement param = request.createSubElement("param");
        ArrayList<RequestParam> params = requestParams.getParams();
        // Each entry becomes a child named by its key, so param gets the children type, info and
        // contact in that order, with type holding 3.
        for (int i = 0; i < params.size(); i++) {
            XmlElement element = param.createSubElement(params.get(i).key);
            element.setValue(params.get(i).value);
        }

        // SuggestRequestListener reads this field when the reply arrives, so it must hold the
        // current caller before execute starts the request.
        this.callback = callback;

        // SuggestUrlFormatter builds the final address by appending the t query parameter, and
        // results go on the main thread to resultListener.
        requestId = RequestBuilder.newXmlRequest().setName("SuggestRequestHelper").setCommand("feedback")
                .setBase(com.iflytek.voiceplatform.request.RequestParams.create().toHeaderParams()).setEncrypt(new KeyedRequestEncrypt()).setUrl("http://feedback.example/do.aspx")
                .setRequestParam(param).deliverOnMainThread().setRequestType(5).reset().setCallback(resultListener).setUrlBuilder(new SuggestUrlFormatter(this)).execute();

        return requestId;
    }
}
