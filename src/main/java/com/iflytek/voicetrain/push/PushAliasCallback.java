package com.iflytek.voicetrain.push;

import com.iflytek.b.b.util.SdkLogger;
import com.umeng.message.UTrack;

/**
 * 消息推送别名回调
 */
final class PushAliasCallback implements UTrack.ICallBack {
    // 消息推送控制器
    final PushController controller;

    /**
     * 构造方法
     *
     * @param controller 消息推送控制器
     */
    PushAliasCallback(PushController controller) {
        this.controller = controller;
    }

    ////////////////////////////////////////////// Override Methods //////////////////////////////////////////////

    /**
     * 别名设置结果
     *
     * @param isSuccess 是否成功
     * @param message   消息
     */
    @Override
    public final void onMessage(boolean isSuccess, String message) {
        // Only the success flag is logged; the message text is dropped.
        SdkLogger.debug("PushController", "setExclusiveAlias() | isSuccess = " + isSuccess);
    }
}
