/*
 * Holds the status and description read from an XML response element.
 */
package com.iflytek.b.b.c.result;

import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

public class OsspXmlBaseResult {
    private String status;

    private String desc;

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final boolean isSuccess() {
        // The match ignores case, so "SUCCESS" also counts; a null status gives false.
        return "success".equalsIgnoreCase(this.status);
    }

    public static void parseXml(OsspXmlBaseResult result, XmlElement xml) {
        // A null element leaves both fields untouched; result itself must be non-null whenever xml
        // is.
        if (null != xml) {

            result.status = XmlUtils.getChildValue(xml, "status");

            // The description comes from the child named descinfo.
            result.desc = XmlUtils.getChildValue(xml, "descinfo");
        }
    }

    @Override
    public String toString() {
        return "OSSPXMLBaseResult{" +
                "mStatus='" + status + '\'' +
                ", mDesc='" + desc + '\'' +
                '}';
    }
}
