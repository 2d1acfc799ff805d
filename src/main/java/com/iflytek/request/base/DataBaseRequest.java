/*
 * Serializes an XML document as the request body and parses the UTF-8 response into an XML tree.
 * wrapParam builds the outer <request> document that subclasses then extend in processParam.
 */
package com.iflytek.request.base;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlParser;
import com.iflytek.xml.tree.XmlUtils;
import com.iflytek.xml.tree.XmlWriter;

import java.io.UnsupportedEncodingException;

/**
 * 基于Xml格式的请求封装
 */
public abstract class DataBaseRequest extends BaseRequest {
    @Override
    protected byte[] encodeParam(Object param) {
        // Receives the document processParam returned, not the caller's original element.
        return serializeDocument((XmlDocument) param);
    }

    /**
     * 默认创建<request><param /></request>结构
     */
    @Override
    protected final Object wrapParam(Object param) {
        XmlElement element = (XmlElement) param;
        XmlDocument doc = new XmlDocument();
        XmlElement requestElement = doc.createRoot("request");
        // With no caller element, an empty <param/> keeps the <request><param/></request> shape.
        if (element == null) {
            requestElement.createSubElement("param");
        } else {
            requestElement.addSubElement(element);
        }

        return doc;
    }

    /**
     * {@link WrappedRequest#decodeResult(byte[])}
     */
    @Override
    protected final Object decodeResult(byte[] data) throws UnsupportedEncodingException {
        // The response, already decrypted by decodeBody, is assumed to be UTF-8.
        String xml = new String(data, "utf-8");
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "result = " + xml);
        }

        return XmlParser.parse(xml);
    }

    protected byte[] serializeDocument(XmlDocument doc) {
        String xml = null;
        byte[] body = null;
        // A null document gives a null body, and the log then shows "null".
        if (doc != null) {
            xml = XmlWriter.serialize(doc);
            body = StringUtils.toBytes(xml, "utf-8");
        }

        if (SdkLogger.isEnabled()) {
            SdkLogger.debug(getLogTag(), "final customParam = " + xml);
        }

        return body;
    }

    /**
     * 将请求参数加入到<param />结构中
     */
    protected static void putParam(XmlElement param, String name, String value) {
        // Sets a child value under the given element through XmlUtils.setChildValue, which is how
        // callers fill the <param/> element.
        XmlUtils.setChildValue(param, name, value);
    }
}
