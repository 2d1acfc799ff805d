/*
 * Screen operations the phone presenter and its callbacks call to show messages, manage loading
 * and the send-code button, and close.
 */
package com.iflytek.voicetrain.ui.login.phone;

/**
 * Description: 注册视图接口 <br>
 */
public interface PhoneRegisterView {

    void showMessage(String msg);

    void startSendCodeCountdown();

    void hideLoading();

    void resetSendCodeButton();

    void closePage();
}
