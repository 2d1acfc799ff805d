/*
 * Receives the push agent's registration result for PushController.register and only logs it under
 * the PushController tag: the device token on success, or the error code and message on failure.
 * It keeps a reference to the controller but never calls it, so the token is not stored anywhere.
 */
package com.iflytek.voicetrain.push;

import com.iflytek.b.b.util.SdkLogger;
import com.umeng.message.IUmengRegisterCallback;

/**
 * 消息推送注册回调
 */
final class PushRegisterCallback implements IUmengRegisterCallback {
    // 消息推送控制器
    final PushController controller;

    /**
     * 构造方法
     *
     * @param controller 消息推送控制器
     */
    PushRegisterCallback(PushController controller) {
        this.controller = controller;
    }

    ////////////////////////////////////////////// Override Methods //////////////////////////////////////////////

    /**
     * 注册成功
     *
     * @param deviceToken 设备标识
     */
    @Override
    public final void onSuccess(String deviceToken) {
        SdkLogger.debug("PushController", "register() | deviceToken = " + deviceToken);
    }

    /**
     * 注册失败
     *
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     */
    @Override
    public final void onFailure(String errorCode, String errorMessage) {
        SdkLogger.debug("PushController", "register() | failure : " + errorCode + " , " + errorMessage);
    }
}
