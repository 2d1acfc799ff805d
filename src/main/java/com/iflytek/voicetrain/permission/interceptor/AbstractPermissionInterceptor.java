/*
 * Ties an interceptor's lifetime to the event bus: init registers it, destroy unregisters it, and
 * subclasses can register again through registerToEventBus.
 */
package com.iflytek.voicetrain.permission.interceptor;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;

/**
 * 权限拦截器基类，处理最基础的权限相关的模块的生命周期相关逻辑
 *
 */
public abstract class AbstractPermissionInterceptor implements PermissionInterceptor {
	
	private final String tag = "AbstractPermissionInterceptor";
	
	/**
	 * init --> 注册到EventBus相关
	 */
	@Override
	public final void init() {
		SdkLogger.debug(tag, "init");
		// PermissionHandler calls init right before start, so subclasses are registered before
		// they begin checking.
		registerToEventBus();
	}
	
	/**
	 * destroy --> 从EventBus中unregister
	 */
	@Override
	public final void destroy() {
		SdkLogger.debug(tag, "destroy");
		EventBuses.unregisterIfRegistered(this, BusThread.DEFAULT);
	}
	
	protected final void registerToEventBus(){
		EventBuses.registerIfAbsent(this, BusThread.DEFAULT);
	}
}
