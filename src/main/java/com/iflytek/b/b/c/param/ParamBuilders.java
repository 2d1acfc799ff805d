/*
 * Factory exposing the package-private JSON and XML parameter builders, a fresh instance per call.
 */
package com.iflytek.b.b.c.param;

import com.iflytek.xml.tree.XmlElement;

import org.json.JSONObject;

public final class ParamBuilders {
    public static ParamBuilder<JSONObject> newJsonBuilder() {
        return new JsonParamBuilder();
    }

    public static ParamBuilder<XmlElement> newXmlBuilder() {
        return new XmlParamBuilder();
    }
}
