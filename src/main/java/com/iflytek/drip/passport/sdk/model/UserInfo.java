/*
 * Carries a user's session id, user id, name, contact details, gender and figure URL. It converts
 * them to and from JSON using the same eight lower-case keys in both directions. fromJson logs any
 * parse failure at debug level and returns null instead of throwing.
 */
package com.iflytek.drip.passport.sdk.model;

import com.iflytek.b.b.util.SdkLogger;

import java.io.Serializable;

import org.json.JSONObject;

public final class UserInfo implements Serializable {

    private String sid;
    private String userId;
    private String userName;
    private String email;
    private String nickname;
    private String phone;
    private String gender;
    private String figureUrl;

    /**
     * optString turns a missing key into an empty string, so a parsed object has no null fields; a
     * value of another JSON type is turned into its text, as in {"userid":123} giving "123".
     */
    public static UserInfo fromJson(String json) {
        UserInfo info;
        try {
            info = new UserInfo();
            JSONObject jsonObject = new JSONObject(json);
            info.sid = jsonObject.optString("sid");
            info.userId = jsonObject.optString("userid");
            info.userName = jsonObject.optString("username");
            info.email = jsonObject.optString("email");
            info.nickname = jsonObject.optString("nickname");
            info.phone = jsonObject.optString("phone");
            info.gender = jsonObject.optString("gender");
            info.figureUrl = jsonObject.optString("figureurl");
        } catch (Exception e) {
            // Any exception discards the partly filled object, so callers get either a complete
            // result or null.
            info = null;
            SdkLogger.debug("UserInfo", "parseUserInfo() e = " + e);
        }

        return info;
    }

    /**
     * Writes the same keys fromJson reads; toString is its only caller here, and it returns null
     * if building the JSON fails.
     */
    private String toJson() {
        String result;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sid", sid);
            jsonObject.put("userid", userId);
            jsonObject.put("username", userName);
            jsonObject.put("email", email);
            jsonObject.put("nickname", nickname);
            jsonObject.put("phone", phone);
            jsonObject.put("gender", gender);
            jsonObject.put("figureurl", figureUrl);

            result = jsonObject.toString();
        } catch (Exception e) {
            result = null;
            SdkLogger.debug("UserInfo", "toJson() e = " + e);
        }

        return result;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    @Override
    public String toString() {
        // Returns the JSON text, or null when toJson failed.
        return toJson();
    }

}
