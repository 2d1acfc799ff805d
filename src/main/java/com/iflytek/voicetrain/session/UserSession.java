package com.iflytek.voicetrain.session;

import android.app.Activity;

import com.iflytek.voicetrain.core.session.model.UserInfo;

/**
 * 用户会话，提供登录、登出、获取用户信息等方法。
 * 
 */
public interface UserSession {
    
    /**
     * 获取当前用户信息。
     * @return 返回用户信息
     */
    public UserInfo getUserInfo();
    
    /**
     * 从客户端跳转到登录页面。
     * @param activity Android Activity对象，不可为空
     * @return 返回本次登录请求的id，用来区别多次登录
     */
    public long startLogin(Activity activity);

    /**
     * 用户登录。
     * @param uid 用户id
     * @param uname 用户名
     * @param nickName 用户昵称
     * @param userPic 用户头像URL
     * @param sessionId 会话id
     */
    public void login(String uid, String uname, String nickName, String userPic, String sessionId);
    
    /**
     * 是否匿名状态。
     */
    public boolean isAnonymous();

    /**
     * 退出登录
     */
    public void logout();
    
}
