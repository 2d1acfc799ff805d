/*
 * Gives callers the shared session manager, typed only as the UserSession interface.
 */
package com.iflytek.voicetrain.session;

/**
 * 用户会话接口类
 * 
 */
public final class UserSessions {
	
	/**
	 * 获取UserSession的实例
	 * @return
	 */
    public static UserSession get() {
    	return SessionHolder.instance;
    }
    
}
