package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK (an outside service, not served by any registry): result of
 * {@link PushAgent#register}.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
