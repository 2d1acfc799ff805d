package com.iflytek.voicetrain.ui.main.personal;

/**
 * 设置项类型枚举
 */
public enum SettingItemType {
    /**
     * DEFAULT has no item view; PersonalFragment skips it.
     */
    DEFAULT,

    ADD_INVITATION_CODE, // 填写邀请码

    SUGGESTION_SETTING, // 意见反馈

    VERSION_UPDATE, // 软件更新

    LOGIN, // 登录

    ABOUT, // 关于

    EMAIL, // 发送邮件

    TEL, // 拨打电话

    CUSTOM_SERVICE, // 客服

    USER_HELP // 使用帮助
}
