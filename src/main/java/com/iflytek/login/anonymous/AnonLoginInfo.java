/*
 * Result of an anonymous login. It extends the base XML result with the uid, sid and new-user flag
 * that AnonLoginRequestHelper.parseResult fills from the userinfo element.
 */
package com.iflytek.login.anonymous;

import com.iflytek.b.b.c.result.OsspXmlBaseResult;

public final class AnonLoginInfo extends OsspXmlBaseResult {

    private String uid;
    private String sid;
    /**
     * Starts true and stays true when the reply has no userinfo element.
     */
    private boolean isNewUser = true;

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setSid(String sid) { this.sid = sid; }

    public final void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    @Override
    public final String toString() {
        return super.toString()
                + "AnonyLoginInfo{" + "mUid='" + uid + '\''
                + ", mSid='" + sid + '\''
                + ", mIsNewUser=" + isNewUser
                + '}';
    }
}
