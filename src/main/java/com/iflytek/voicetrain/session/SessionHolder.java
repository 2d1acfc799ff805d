/*
 * Holds the shared session manager, created when this class first initializes.
 */
package com.iflytek.voicetrain.session;

/**
 * 单例模式类，有延迟加载的特点。
 * 
 */
final class SessionHolder {
	static UserSessionManagerImpl instance = new UserSessionManagerImpl();
}
