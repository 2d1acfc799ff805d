/*
 * Keeps the current user session in memory and persists it as a JSON string under one settings
 * key, so a user stays signed in across restarts. The constructor reloads that string, and a null
 * userInfo means anonymous. startLogin opens the phone login screen and stamps a request id. login
 * writes the profile and registers it with the passport and push services, and logout clears it.
 * Both post a UserStateChangeEvent on the main-thread bus carrying that id, so listeners can match
 * the outcome to their start request.
 */
package com.iflytek.voicetrain.session;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.settings.SettingsStore;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.push.PushController;
import com.iflytek.voicetrain.core.session.model.UserInfo;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voicetrain.ui.login.phone.PhoneLoginActivity;

import org.json.JSONObject;

/**
 * 用户会话
 * 
 */
public final class UserSessionManagerImpl implements UserSession {
    
    private SettingsStore settings = SettingsManager.get("VP_Settings");
    
    private UserInfo userInfo;
    
    /**
     * Millisecond timestamp from startLogin, used as the request id on state events; -1 means no
     * login is pending.
     */
    private long loginStartTime = -1;
    
    /**
     * Returns the instance of UserSessionManagerImpl
     */
    public static UserSessionManagerImpl getInstance() {
        return SessionHolder.instance;
    }
    
    /**
     * Package-private, so instances come from SessionHolder; loading the cache here makes
     * isAnonymous correct from the first call.
     */
    UserSessionManagerImpl () {
        loadUserInfoCache();
    }

	@Override
	public boolean isAnonymous() {
		return (userInfo == null);
	}
    
	/**
	 * 跳转登录
	 */
    @Override
	public long startLogin(Activity activity) {
		ActivityUtil.startActivitySafely(activity, new Intent(activity, PhoneLoginActivity.class));
		// The time is taken after launching the activity and becomes the id returned to the caller
		// and attached to the next login or logout event.
		loginStartTime =System.currentTimeMillis();
		return loginStartTime;
	}
    

    @Override
	public void logout() {
        if (!isAnonymous()) {
            // Clearing the stored JSON first means a restart after logout loads no user.
            settings.setString("com.iflytek.readassistant.KEY_USER_INFO", null);
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("UserSessionManagerImpl", "user cache cleared, user is anonymous.");
            }
            userInfo = null;
            // Retcode "000000" with action 1 tells listeners the user signed out; the event
            // carries the id from the last startLogin, and the id is reset after posting.
            UserStateChangeEvent evt = new UserStateChangeEvent("000000", "");
            evt.setRequestId(loginStartTime);
            // 1: 登出
            evt.setAction(1);
            EventBuses.getBus(BusThread.MAIN).post(evt);
            loginStartTime = -1;
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("UserSessionManagerImpl", "logout done, user is anonymous.");
            }
        }
    }

    // 从缓存加载用户数据
    private void loadUserInfoCache() {
        if (SdkLogger.isEnabled()) {
            SdkLogger.debug("UserSessionManagerImpl", "begin to load user cache.");
        }
        String userCache = settings.getString("com.iflytek.readassistant.KEY_USER_INFO");
        // A null or empty string counts as no cached user.
        boolean hasUserCache = !StringUtils.isEmpty(userCache);
        
        if (hasUserCache) {
            try {
                UserInfo info = new UserInfo();
                if (!CommonUtil.isEmpty(userCache)) {
                    // optString yields an empty string for a missing key and optDouble yields NaN,
                    // so a partial JSON still loads as a user; malformed JSON throws and leaves
                    // the session anonymous.
                    JSONObject infoJson = new JSONObject(userCache);
                    info.setUserId(infoJson.optString("id"));
                    info.setSid(infoJson.optString("sid"));
                    info.setUserName(infoJson.optString("username"));
                    info.setNickName(infoJson.optString("nickName"));
                    info.setUserPic(infoJson.optString("userPic"));
                    info.setSignature(infoJson.optString("signature"));
                    info.setCoinNum((float) infoJson.optDouble("coinNum"));
                }
                userInfo = info;
                
                if (SdkLogger.isEnabled()) {
                    SdkLogger.debug("UserSessionManagerImpl", "user cache exist, user id: " + info.getUserId());
                }
                return;
            } catch (Exception e) {
                SdkLogger.debug("UserSessionManagerImpl", "loadUserInfoCache()| error happened", e);
            }
        } else {
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("UserSessionManagerImpl", "user cache does't exist, user is anonymous.");
            }
        }
        // Reached when no cache exists or parsing failed, so both cases end anonymous.
        userInfo = null;
    }
    
    /**
     * 保存用户信息到cache中
     */
	public void login(String uid, String uname,String nickName, String userPic,String sessionId) {
		// Signature and coin count are never set here, so they are written with their defaults, a
		// null signature and zero coins.
		UserInfo info = new UserInfo();
		info.setUserId(uid);
		info.setUserName(uname);
		info.setNickName(nickName);
		info.setUserPic(userPic);
		info.setSid(sessionId);

		try {
			JSONObject infoJson = new JSONObject();
			infoJson.put("id", info.getUserId());
			infoJson.put("sid", info.getSid());
			infoJson.put("username", info.getUserName());
			infoJson.put("nickName", info.getNickName());
			infoJson.put("userPic", info.getUserPic());
			infoJson.put("signature", info.getSignature());
			infoJson.put("coinNum", info.getCoinNum());
			settings.setString("com.iflytek.readassistant.KEY_USER_INFO", infoJson.toString());
		} catch (Exception e) {
			SdkLogger.debug("UserSessionManagerImpl", "login()| error happened", e);
		}
		// Only the id and session id go to the platform passport, which uses its own UserInfo type
		// of the same name.
		com.iflytek.drip.passport.sdk.model.UserInfo passport = new com.iflytek.drip.passport.sdk.model.UserInfo();
        passport.setUserId(uid);
        passport.setSid(sessionId);
        VoicePlatform.setPassport(passport);

        // The push alias is set to the user id before any event is posted.
        PushController.getInstance().setExclusiveAlias(uid);

		// When a user was already held in memory, the new user replaces it and the login event is
		// posted without reloading the cache.
		if (!isAnonymous()) {
			userInfo = info;
			UserStateChangeEvent evt = new UserStateChangeEvent("000000", "");
			evt.setRequestId(loginStartTime);
			// 0: 登录
			evt.setAction(0);
			EventBuses.getBus(BusThread.MAIN).post(evt);
		} else {
			// Reloads from the cache just written; if the reload fails, a "-1" retcode event
			// reports the failed login and no login success is recorded.
			loadUserInfoCache();
			if (!isAnonymous()) {
				if (SdkLogger.isEnabled()) {
					SdkLogger.debug("UserSessionManagerImpl",
							"user logined, post EventUserStateChange.");
				}
				UserStateChangeEvent evt = new UserStateChangeEvent("000000", "");
				evt.setRequestId(loginStartTime);
				evt.setAction(0);
				EventBuses.getBus(BusThread.MAIN).post(evt);
				// 标记为无效值
				loginStartTime = -1;
			} else {
				UserStateChangeEvent evt = new UserStateChangeEvent("-1", "");
				evt.setRequestId(loginStartTime);
				evt.setAction(0);
				EventBuses.getBus(BusThread.MAIN).post(evt);
				return;
			}

		}
		//记录登录成功的事件
		DefaultUmengEventHelper.recordEvent("loginSuccess");
	}


	@Override
	public UserInfo getUserInfo() {
		// Null while anonymous; this is the live instance, so setters on it change the in-memory
		// session but not the stored JSON.
		return userInfo;
	}

}
