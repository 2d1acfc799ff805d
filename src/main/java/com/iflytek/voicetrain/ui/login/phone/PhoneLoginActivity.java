/*
 * Phone-and-password login screen. onCreate wires the views to a shared click listener and two
 * text watchers, and these read and write the package-visible fields here. checkInput validates
 * the input and copies the trimmed text into phoneNum and password, which the login click then
 * hands to PassportManager. LoginCallback reports back through setLoadingVisible, showToast and
 * finish. The screen also closes when a PhoneLoginFinishEvent arrives on the USER bus, which it
 * joins in onCreate and leaves in onDestroy.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.eventparam.EventBaseParam;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;

public class PhoneLoginActivity extends BaseActivity {
    private PageTitleView titleView;
    private EditText phoneInput;
    /**
     * Fields without private are accessed directly by the listener, watcher and callback classes
     * in this package.
     */
    EditText passwordInput;
    CheckBox passwordToggle;
    LinearLayout loginButton;
    TextView loginButtonText;
    private TextView findPasswordText;
    private SmallLoadingView loadingView;
    /**
     * Trimmed copies of the inputs, set only by checkInput. They hold whatever the last check saw,
     * even when that check failed.
     */
    String phoneNum;
    String password;
    /**
     * Built in field initializers, so they exist before onCreate attaches them; each holds a
     * reference to this activity.
     */
    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    private TextWatcher phoneWatcher = new PhoneInputWatcher(this);
    private TextWatcher passwordWatcher = new PasswordInputWatcher(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_phone_login);
        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        phoneInput = (EditText) findViewById(R.id.phone_login_phone_edittext);
        passwordInput = (EditText) findViewById(R.id.phone_login_password_edittext);
        passwordToggle = (CheckBox) findViewById(R.id.phone_login_password_checkbox);
        loginButton = (LinearLayout) findViewById(R.id.phone_login_login_btn);
        loginButtonText = (TextView) findViewById(R.id.phone_login_login_btn_textview);
        findPasswordText = (TextView) findViewById(R.id.phone_login_findpassword_btn);
        loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
        phoneInput.addTextChangedListener(phoneWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        titleView.setCenterText("登录").setCenterTextSize().
                setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0D), ToastUtil.dipToPx(this, 15.0D)).
                setSubtitleText("注册").
                setSubtitleSize(16.0F).showSubtitle().
                setSubtitleColor(getResources().getColor(R.color.ra_color_content)).
                setSubtitleClickListener(new RegisterClickListener(this));
        loadingView.setMessage("正在登录");
        // The button starts enabled even with empty fields. The watchers only re-evaluate it after
        // the first edit, and a tap with empty fields is caught by checkInput(true).
        loginButton.setEnabled(true);
        loginButton.setOnClickListener(loginClickListener);
        // The "forgot password" text goes through the shared listener, which opens the register
        // screen in find-password mode. The title subtitle opens it in plain register mode instead.
        findPasswordText.setOnClickListener(loginClickListener);
        passwordToggle.setOnClickListener(loginClickListener);
        // The keyboard opens with the phone field focused.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        phoneInput.requestFocus();
        // Joins the USER bus so onEventMainThread can receive PhoneLoginFinishEvent; onDestroy
        // leaves it again.
        EventBuses.registerIfAbsent(this, BusThread.USER);
    }

    /**
     * Returns true only when both trimmed fields are non-empty, checking the phone first. With
     * showError set, it toasts the first rule that fails. Example: phone "  " with password "abc"
     * trims to an empty phone, toasts the empty-phone message and returns false.
     */
    boolean checkInput(boolean showError){
        boolean isPass = false;
        if (phoneInput.getText().toString() == null ||
                passwordInput.getText().toString() == null)
            return isPass;
        this.phoneNum = phoneInput.getText().toString().trim();
        this.password = passwordInput.getText().toString().trim();
        if (this.phoneNum.equals(""))
        {
            if (showError)
                showToast("手机号不能为空");
        }
        else if (this.password.equals(""))
        {
            if (showError)
                showToast("密码不能为空");
        }
        else{
            isPass = true;
        }
        return isPass;
    }

    /**
     * Null-checked because callbacks may arrive after the view is gone.
     */
    final void setLoadingVisible(boolean loadingVisible) {
        if (loadingView != null) {
            // Shown when the login request is sent, and hidden by LoginCallback on either result.
            if (loadingVisible) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        // Other event types on the bus are ignored; only PhoneLoginFinishEvent closes this screen.
        if (eventBaseParam != null && eventBaseParam instanceof PhoneLoginFinishEvent) {
            SdkLogger.debug("PhoneLoginActivity", "EventPhoneLoginFinish");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBuses.unregisterIfRegistered(this, BusThread.USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered to PassportManager.
        PassportManager.onActivityResult(requestCode, resultCode, data);
    }
}
