/*
 * Reads the account service's XML replies. It takes the first userinfo element into a UserInfo,
 * the first status element's value as the status code, and the first descinfo element's value as
 * the description. Each parser catches every exception, logs it at debug level and returns a
 * fallback instead: null, "-2" or the exception text.
 */
package com.iflytek.drip.passport.sdk.util;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

import java.util.List;

public final class XmlUtils {

    public static UserInfo parseUserInfo(XmlDocument doc) {
        UserInfo info;
        try {
            XmlElement eRoot = doc.getRoot();
            // Only the first userinfo child is read; without one, get(0) or the list lookup
            // throws, and the result is null.
            XmlElement eUserinfo = eRoot.getChildren("userinfo").get(0);
            info = new UserInfo();
            info.setSid(getXmlValue(eUserinfo, "sid"));
            info.setUserId(getXmlValue(eUserinfo, "userid"));
            info.setUserName(getXmlValue(eUserinfo, "username"));
            info.setEmail(getXmlValue(eUserinfo, "email"));
            info.setNickname(getXmlValue(eUserinfo, "nickname"));
            info.setPhone(getXmlValue(eUserinfo, "phone"));
            info.setGender(getXmlValue(eUserinfo, "gender"));
            info.setFigureUrl(getXmlValue(eUserinfo, "figureurl"));
        } catch (Exception e) {
            info = null;
            SdkLogger.debug("XmlUtils", "parseUserInfo() e = " + e);
        }

        return info;
    }

    /**
     * Returns null rather than an empty string when the parent, id or element is missing. Absent
     * fields therefore stay null here, whereas UserInfo.fromJson gives empty strings.
     */
    private static String getXmlValue(XmlElement parent, String id) {
        String result = null;
        if (parent != null && !TextUtils.isEmpty(id)) {
            List<XmlElement> children = parent.getChildren(id);
            if (children != null && !children.isEmpty()) {
                result = children.get(0).getValue();
            }
        }

        return result;
    }

    public static String parseStatusCode(XmlDocument doc) {
        String code;
        try {
            XmlElement eRoot = doc.getRoot();
            XmlElement eStatus = eRoot.getChildren("status").get(0);
            code = eStatus.getValue();
        } catch (Exception e) {
            // A failed parse yields "-2", so callers always receive a code string instead of an
            // exception.
            code = "-2";
            SdkLogger.debug("XmlUtils", "getStatusCode() e = " + e);
        }

        return code;
    }

    public static String parseDescription(XmlDocument doc) {
        String description;
        try {
            XmlElement eRoot = doc.getRoot();
            XmlElement eDesc = eRoot.getChildren("descinfo").get(0);
            description = eDesc.getValue();
        } catch (Exception e) {
            // On failure, the exception text is returned as the description.
            description = e.toString();
            SdkLogger.debug("XmlUtils", "getDescription() e = " + e);
        }

        return description;
    }
}
