/*
 * Sends an anonymous-login request and returns its id; the result arrives through the callback.
 */
package com.iflytek.login.anonymous;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.xml.tree.XmlElement;

public interface AnonLoginRequester {
    long request(String url, XmlElement requestXml, ResultCallback<AnonLoginInfo> callback);
}
