/*
 * Static front door of the passport SDK: init stores the SdkConfig in a static field and sets up
 * the SNS, settings, uid cache and device-environment helpers, and every other public call then
 * goes through checkConfig before doing any work. Each account call masks secrets in its debug
 * log, rejects empty required input by reporting message plus code "-1" to the caller's listener,
 * and otherwise builds a one-shot handler from the account package and starts it. The static
 * UserInfoHolder is shared state: it is cleared before code sending, code checking and profile
 * updates, and set to the given user before logout.
 */
package com.iflytek.drip.passport.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.drip.passport.sdk.account.LoginHandler;
import com.iflytek.drip.passport.sdk.account.LogoutHandler;
import com.iflytek.drip.passport.sdk.account.RegisterHandler;
import com.iflytek.drip.passport.sdk.account.SendVerifyCodeHandler;
import com.iflytek.drip.passport.sdk.account.UpUserHandler;
import com.iflytek.drip.passport.sdk.account.VerifyCodeHandler;
import com.iflytek.drip.passport.sdk.util.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.ListenerDispatcher;
import com.iflytek.drip.passport.sdk.util.SettingHolder;
import com.iflytek.drip.passport.sdk.util.UidCache;
import com.iflytek.drip.passport.sdk.util.UserInfoHolder;
import com.iflytek.drip.passport.sdk.model.AccountAction;
import com.iflytek.drip.passport.sdk.model.LoginType;
import com.iflytek.drip.passport.sdk.model.SdkConfig;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.listener.AccountListener;
import com.iflytek.drip.passport.sdk.listener.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.SnsManager;
import com.iflytek.drip.passport.sdk.sns.config.SnsConfigBuilder;

/**
 * Static entry point; init must run before any other call, which each checks via checkConfig.
 */
public final class PassportManager {

	//配置信息
	private static SdkConfig config;

	/**
	 * 登录平台，使用手机+密码登陆
	 * 
	 * @param userName
	 * 手机号
	 * @param password
	 * 密码
	 * @param callBack
	 * 回调函数
	 */
	public static void loginWithPassword(String userName, String password, LoginCallback callBack) {
		// Only the user name is logged; the password is replaced by a fixed mask so it never
		// reaches the log.
		SdkLogger.debug("AccountPlatform", "loginWithPassword() userName = " + userName
				+ ", password = ******");
		// Runs before input validation, so a missing init or an incomplete config surfaces as an
		// IllegalStateException thrown to the caller rather than as a callback.
		checkConfig();
		if (TextUtils.isEmpty(userName)) {
			SdkLogger.debug("AccountPlatform", "loginWithPassword() userName is empty");
			// LoginCallback failures go through ListenerDispatcher, while the
			// AccountListener-based calls below use CallbackDispatcher; both report code "-1" for
			// rejected input.
			ListenerDispatcher.dispatchResult(callBack, "userName is empty", "-1");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			SdkLogger.debug("AccountPlatform", "loginWithPassword() password is empty");
			ListenerDispatcher.dispatchResult(callBack, "password is empty", "-1");
			return;
		}
		// 发起登录
		LoginHandler handler = new LoginHandler(userName, password, LoginType.PHONE_WITH_PASSWORD, callBack);
		// The handler is created per call and kept nowhere, so each login attempt is independent
		// of earlier ones.
		handler.login();
	}

	/**
	 * 发送验证码
	 * 
	 * @param userName
	 * 手机号或是邮箱
	 * @param verifyType
	 * 发送验证码类型，注册，重置密码等
	 * @param listener
	 * 发送回调
	 */
	public static void sendVerifyCode(String userName, AccountAction verifyType, AccountListener listener) {
		SdkLogger.debug("AccountPlatform", "sendVerifyCode() userName = " + userName + ", userInfo = " + null
				+ ", verifyType = " + verifyType);
		checkConfig();
		if (TextUtils.isEmpty(userName)) {
			SdkLogger.debug("AccountPlatform", "sendVerifyCode() userName is empty");
			CallbackDispatcher.notifyResult(listener, "userName is empty",
					"-1");
			return;
		}
		// Clears any user left in UserInfoHolder by an earlier logout, so the handler runs with no
		// stored user.
		UserInfoHolder.setUserInfo(null);
		SendVerifyCodeHandler handler = new SendVerifyCodeHandler(userName, verifyType, listener);
		handler.sendVerifyCode();
	}

	/**
	 * 验证短信验证码
	 * 
	 * @param userName
	 * 手机号或是邮箱
	 * @param code
	 * 验证码
	 * @param verifyType
	 * 发送验证码类型，注册，重置密码等
	 * @param listener
	 * 验证回调
	 */
	public static void verifyCode(String userName, String code, AccountAction verifyType, AccountListener listener) {
		SdkLogger.debug("AccountPlatform", "verifyCode() userName = " + userName + ", code = ******"
				+ ", userInfo = " + null + ", verifyType = " + verifyType);
		checkConfig();
		if (TextUtils.isEmpty(userName)) {
			SdkLogger.debug("AccountPlatform", "verifyCode() userName is empty");
			CallbackDispatcher.notifyResult(listener, "userName is empty", "-1");
			return;
		}
		if (TextUtils.isEmpty(code)) {
			SdkLogger.debug("AccountPlatform", "verifyCode() code is empty");
			CallbackDispatcher.notifyResult(listener, "code is empty",
					"-1");
			return;
		}
		// Same reset as in sendVerifyCode: the verification runs with no stored user.
		UserInfoHolder.setUserInfo(null);
		VerifyCodeHandler handler = new VerifyCodeHandler(userName, code, verifyType, listener);
		handler.verifyCode();
	}

	/**
	 * 注册新用户(手机)
	 * 
	 * @param userName
	 * 用户账户（手机）
	 * @param password
	 * 用户密码
	 * @param listener
	 * 注册回调
	 */
	public static void register(String userName, String password, AccountListener listener) {
		SdkLogger.debug("AccountPlatform", "register() userName = " + userName + ", password = ******"
				+ ", gender = " + null + ", nickName = " + null);
		checkConfig();
		if (TextUtils.isEmpty(userName)) {
			SdkLogger.debug("AccountPlatform", "register() userName is empty");
			CallbackDispatcher.notifyResult(listener, "userName is empty", "-1");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			SdkLogger.debug("AccountPlatform", "register() password is empty");
			CallbackDispatcher.notifyResult(listener, "password is empty", "-1");
			return;
		}
		// Unlike the other account calls, register leaves UserInfoHolder as it is.
		RegisterHandler handler = new RegisterHandler(userName, password, listener);
		handler.register();
	}

	/**
	 * 注销用户
	 * 
	 * @param userInfo
	 * 当前注销的用户
	 * @param listener
	 * 注销回调
	 */
	public static void logout(UserInfo userInfo, AccountListener listener) {
		SdkLogger.debug("AccountPlatform", "logout() userInfo = " + userInfo);
		checkConfig();
		// A user qualifies only when user id, user name and sid are all non-empty; for example a
		// user with a sid of "" is rejected with code "-1" and no handler is created.
		if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()) || TextUtils.isEmpty(userInfo.getUserName())
				|| TextUtils.isEmpty(userInfo.getSid())) {
			SdkLogger.debug("AccountPlatform", "logout() userInfo is invalid");
			CallbackDispatcher.notifyResult(listener, "userInfo is invalid", "-1");
			return;
		}
		// The whole user goes into UserInfoHolder before the handler starts, because the handler
		// itself receives only the user name.
		UserInfoHolder.setUserInfo(userInfo);
		LogoutHandler handler = new LogoutHandler(userInfo.getUserName(), listener);
		handler.logout();
	}

	/**
	 * 修改用户信息
	 * 
	 * @param updateInfo
	 * 修改的信息
	 * @param listener
	 * 修改回调
	 */
	public static void updateUserInfo(UpdateInfo updateInfo, AccountListener listener) {
		SdkLogger.debug("AccountPlatform", "updateUserInfo() updateInfo = " + updateInfo + ", userInfo = "
				+ null);
		checkConfig();
		// updateInfo must be non-null, as it is dereferenced before any check; only an empty user
		// name is reported through the listener.
		if (TextUtils.isEmpty(updateInfo.getUserName())) {
			SdkLogger.debug("AccountPlatform", "updateUserInfo() updateInfo is invalid");
			CallbackDispatcher.notifyResult(listener, "updateInfo is invalid",
					"-1");
			return;
		}
		UserInfoHolder.setUserInfo(null);
		UpUserHandler handler = new UpUserHandler(updateInfo, listener);
		handler.upUser();
	}

	/**
	 * 回调Activity的onActivityResult()方法
	 * 
	 * @param requestCode
	 * 请求码
	 * @param resultCode
	 * 结果码
	 * @param data
	 * 返回数据
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkLogger.debug("AccountPlatform", "onActivityResult() requestCode = " + requestCode
				+ ", resultCode = " + resultCode + ", data = " + data);
		checkConfig();
		// Passes the Activity result through unchanged so SnsManager can finish a third-party
		// sign-in it started.
		SnsManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Order of the checks matters: the null test comes first so the two getter calls after it
	 * cannot hit a null config.
	 */
	private static void checkConfig() {
		SdkLogger.debug("AccountPlatform", "checkConfig()");
		if (config == null) {
			throw new IllegalStateException("passport sdk not initialized");
		}
		if (TextUtils.isEmpty(config.getAid())) {
			throw new IllegalStateException("aid not set");
		}
		if (TextUtils.isEmpty(config.getDownloadId())) {
			throw new IllegalStateException("downloadId not set");
		}
	}

	/**
	 * SDK初始化
	 *
	 * @param context
	 * @param config
	 * SDK配置参数
	 */
	public static void init(Context context, SdkConfig config) {
		// SdkLogger keeps the first non-empty prefix, so the config's prefix wins over the fixed
		// one, which applies only when no prefix was set before.
		SdkLogger.setTagPrefix(config.getTagPrefix());
		// Called after the config's own prefix; which one takes effect is decided inside
		// SdkLogger.
		SdkLogger.setTagPrefix("AccountPlatform");
		SdkLogger.debug("AccountPlatform", "initialize() accountPlatformConfig = "
				+ config);
		// Stored before the other setup steps, so if one of them throws, the config is still in
		// place and later calls pass checkConfig.
		PassportManager.config=config;
		// Copies the four SNS values from the config into a builder; SnsManager is initialised
		// with the built result, not with the SdkConfig itself.
		SnsConfigBuilder snsBuilder = new SnsConfigBuilder();
		snsBuilder.setAppId(config.getSnsAppId());
		snsBuilder.setAppKey(config.getSnsAppKey());
		snsBuilder.setAppSecret(config.getSnsAppSecret());
		snsBuilder.setRedirectUrl(config.getSnsRedirectUrl());
		SnsManager.init(context, snsBuilder.build());
		// Settings are opened under the fixed name "AccountPlatform", the same tag used in every
		// log line of this class.
		SettingHolder.initSettings(context, "AccountPlatform");
		UidCache.init(context);
		DeviceEnvironment.init(context);
	}


	/**
	 * 获取配置信息
	 *
	 * @return 配置信息
	 */
	public static SdkConfig getConfig() {
		// Returns null until init has run, since nothing else assigns the field.
		return config;
	}
}
