/*
 * Process-wide holder of the push agent. init creates the one instance with double-checked
 * locking, and getInstance returns it, or null if init has not run. register and setExclusiveAlias
 * are synchronized on the instance: they check their inputs, log, and forward to the agent. The
 * callback objects they pass only log the outcome.
 */
package com.iflytek.voicetrain.push;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.umeng.message.PushAgent;

/**
 * 消息通知控制器
 */
public class PushController {
    // 单例对象
    private static PushController instance = null;

    /**
     * Once an instance exists, later calls are ignored, so the first context passed stays in use
     * for the life of the process.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (PushController.class) {
                if (instance == null) {
                    instance = new PushController(context);
                }
            }
        }
    }

    public static PushController getInstance() {
        return instance;
    }

    // 友盟Push实例
    private PushAgent pushAgent;
    private Context context;

    /**
     * The context is kept as given rather than as its application context, and the PushAgent is
     * fetched from it once here.
     */
    private PushController(Context context) {
        this.context = context;

        // 初始化消息推送
        pushAgent = PushAgent.getInstance(this.context);
    }

    ////////////////////////////////////////////// Register //////////////////////////////////////////////

    /**
     * 注册消息推送
     */
    public final synchronized void register() {
        // 判断注册器是否为空
        if (pushAgent == null) {
            SdkLogger.debug("PushController", "register() | pushAgent is null");
            return;
        }

        SdkLogger.debug("PushController", "register()");

        // 注册消息推送
        pushAgent.register(new PushRegisterCallback(this));
    }

    ////////////////////////////////////////////// Alias //////////////////////////////////////////////

    /**
     * 添加别名
     */
    public final synchronized void setExclusiveAlias(String alias) {
        // 判断别名是否为空
        if (CommonUtil.isEmpty(alias)) {
            // When CommonUtil.isEmpty accepts the alias, the call returns after logging, so the
            // agent is never asked and no callback fires.
            SdkLogger.debug("PushController", "setExclusiveAlias() | alias is null");
            return;
        }

        // 判断注册器是否为空
        if (pushAgent == null) {
            SdkLogger.debug("PushController", "setExclusiveAlias() | pushAgent is null");
            return;
        }

        // The alias goes to the agent under the fixed type string voice_push, and
        // PushAliasCallback only logs whether it succeeded.
        SdkLogger.debug("PushController", "setExclusiveAlias() | alias = " + alias);

        // 添加别名
        pushAgent.addExclusiveAlias(alias, "voice_push", new PushAliasCallback(this));
    }
}
