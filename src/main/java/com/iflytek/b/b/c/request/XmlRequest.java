/*
 * Request target whose payload is an XmlElement; it keeps the command and a name used as its log
 * tag, and all other request behaviour is inherited from DataRequest.
 */
package com.iflytek.b.b.c.request;

import com.iflytek.request.DataRequest;
import com.iflytek.b.b.c.request.api.RequestExecutor;
import com.iflytek.b.b.c.request.api.RequestTarget;
import com.iflytek.xml.tree.XmlElement;

final class XmlRequest extends DataRequest implements RequestExecutor<XmlElement>, RequestTarget {
    private String command = "";
    /**
     * Without a setName call, the log tag is this default string.
     */
    private String requestName = "SimpleJsonRequest";
    private XmlElement requestXml;

    @Override
    public String getLogTag() {
        return requestName;
    }

    @Override
    public void setBase(Object object) {
        // Anything but an XmlElement throws ClassCastException; null is accepted and clears the
        // payload.
        requestXml = (XmlElement) object;
    }

    @Override
    public XmlElement getPayload() {
        return requestXml;
    }

    @Override
    public void setCommand(String command) {
        // Null is ignored, so the previous command, or the empty default, stays.
        if (command != null) {
            this.command = command;
        }
    }

    @Override
    public void setName(String name) {
        // Null is ignored, keeping the previous name as the log tag.
        if (name != null) {
            this.requestName = name;
        }
    }

    @Override
    public String getCommand() {
        return command;
    }
}
