/*
 * Routes each tap on the register screen by view id. Get-code validates the phone and the network,
 * then asks the presenter for an SMS code. Submit validates through checkInput and hands off to
 * resetPassword or checkInvitationCode depending on the mode. The remaining ids toggle password
 * visibility, show the agreement dialog, refresh the submit button or open the
 * invitation-application page.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ActivityUtil;
import com.iflytek.voicetrain.ui.browser.BrowserData;
import com.iflytek.voicetrain.ui.dialog.RegisterAgreementDialog;

final class PhoneRegisterClickListener
        implements View.OnClickListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterClickListener(final PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_register_verification_btn: {
                final String phoneNum = this.activity.phoneInput.getText().toString().trim();
                // The phone must be exactly 11 digits starting with 1: 13800000000 passes, while
                // 12 digits or a leading 2 fail. A failing check returns before the presenter is
                // called, so no countdown starts.
                if (TextUtils.isEmpty(phoneNum) || !phoneNum.matches("[1]\\d{10}")) {
                    activity.showToast("手机号不合法");
                    return;
                }
                if (!DeviceEnvironment.isNetworkAvailable()) {
                    activity.showToast("网络未连接");
                    return;
                }
                // requestSmsCode starts the countdown before sending the request, so the button
                // locks at once.
                this.activity.presenter.requestSmsCode(phoneNum);
                break;
            }
            // Password visibility toggle as on the login screen; the cursor is moved back to the end.
            case R.id.phone_register_password_checkbox: {
                if (this.activity.passwordToggle.isChecked()) {
                    this.activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().length());
                } else {
                    this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().length());
                }
                break;
            }
            case R.id.phone_register_agreement_btn: {
                final RegisterAgreementDialog dialog = new RegisterAgreementDialog(this.activity);
                dialog.setButtonText("关闭");
                dialog.show();
                break;
            }
            // Ticking the agreement box changes no text, so no watcher fires. This case reruns the
            // silent check to update the submit button instead.
            case R.id.phone_register_agreement_checkbox: {
                if (this.activity.checkInput(false) == true) {
                    this.activity.submitButton.setEnabled(true);
                    this.activity.submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login);
                    this.activity.submitText.setTextColor(this.activity.getResources().getColor(R.color.color_white_text));
                    return;
                }
                this.activity.submitButton.setEnabled(false);
                this.activity.submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
                this.activity.submitText.setTextColor(this.activity.getResources().getColor(R.color.ra_color_content_supplement));
                break;
            }
            case R.id.phone_register_ensure_btn: {
                ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(this.activity.passwordToggle.getWindowToken(), 0);
                // Both modes check the network before the inputs, so a tap while offline shows
                // only the default toast and no field toasts.
                if (this.activity.findPasswordMode) {
                    if (!DeviceEnvironment.isNetworkAvailable()){
                        this.activity.showDefaultToast();
                    } else if (this.activity.checkInput(true)) {
                        // Argument order here is phone, password, code, matching resetPassword's
                        // signature.
                        this.activity.presenter.resetPassword(this.activity.phone,
                                this.activity.password, this.activity.code);
                    }
                }else if (!DeviceEnvironment.isNetworkAvailable()){
                    this.activity.showDefaultToast();
                }
                else if (this.activity.checkInput(true)) {
                    // The invitation text is not trimmed here. checkInvitationCode treats blank or
                    // whitespace-only text as absent and registers directly.
                    this.activity.inviteCode = this.activity.inviteInput.getText().toString();
                    this.activity.presenter.checkInvitationCode(this.activity.phone,
                            this.activity.password, this.activity.code, this.activity.inviteCode);
                    break;
                }
                break;
            }
            case R.id.phone_register_invitation_code_btn: {
                // The page title is left empty and the page address is fixed.
                ActivityUtil.startBrowser(this.activity, BrowserData.create().
                        setTitle("").
                        setUrl("http://s1.apply.example/register/apply.html"));
                break;
            }
        }
    }
}
