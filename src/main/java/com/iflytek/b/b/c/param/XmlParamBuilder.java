/*
 * Collects string parameters as child values of an XML element named base.
 */
package com.iflytek.b.b.c.param;

import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

final class XmlParamBuilder extends ParamBuilder<XmlElement> {
    @Override
    protected XmlElement createParams() {
        return new XmlElement("base");
    }

    @Override
    protected void putParam(XmlElement xmlElement, String key, String value) {
        // Each key is written under the single base element through XmlUtils.
        XmlUtils.setChildValue(xmlElement, key, value);
    }
}
