package com.iflytek.voicetrain.permission.interceptor;

/**
 * 权限拦截器的生命周期，定义起始方法
 *
 */
public interface PermissionInterceptor {
	
	/**
	 * 权限检查接口
	 */
	void start();

	/**
	 * 初始化接口
	 */
	void init();

	/**
	 * 销毁接口
	 */
	void destroy();
}
