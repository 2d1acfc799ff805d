/*
 * Holds a signed-in user's profile, coin count and session id as a serializable value object, with
 * plain getters and setters and no checks on any value. Two instances are equal exactly when their
 * user ids are equal or both null, and hashCode follows the same id, so profile changes don't
 * affect set or map membership.
 */
package com.iflytek.voicetrain.core.session.model;

import java.io.Serializable;

/**
 * 用户信息
 * 
 */
public final class UserInfo implements Serializable {
	
	private String userId;
	
	private String userName; // 用户名称
	
	private String nickName; // 用户昵称

	private String userPic; // 用户头像

	private String signature; // 标语

	/**
	 * Stored as a float; UserSessionManagerImpl fills it from a JSON double, so a missing key
	 * reads back as NaN.
	 */
	private float coinNum; // 币数量
	
	private String sid; // sessionid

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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public float getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(float coinNum) {
		this.coinNum = coinNum;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		UserInfo userInfo = (UserInfo) o;

		// Only userId takes part in equality, so two objects with different names but the same id
		// compare equal.
		if (userId != null ? !userId.equals(userInfo.userId) : userInfo.userId != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return userId != null ? userId.hashCode() : 0;
	}

	@Override
	public String toString() {
		// The field labels carry an m prefix that the field names don't.
		final StringBuilder sb = new StringBuilder("UserInfo{");
		sb.append("mUserId='").append(userId).append('\'');
		sb.append(", mUserName='").append(userName).append('\'');
		sb.append(", mNickName='").append(nickName).append('\'');
		sb.append(", mUserPic='").append(userPic).append('\'');
		sb.append(", mSignature='").append(signature).append('\'');
		sb.append(", mCoinNum=").append(coinNum);
		sb.append(", mSId='").append(sid).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
