/*
 * Shared screen for phone registration and password recovery, chosen by a boolean intent extra
 * read in onCreate. Its views feed one click listener and one text watcher, and both call
 * checkInput to gate the submit button. The click listener passes the trimmed phone, code and
 * password to PhoneRegisterPresenter. The presenter reports back through RegisterViewImpl to show
 * loading, run the code countdown or close. The countdown timer lives from construction until
 * onDestroy cancels and clears it.
 */
package com.iflytek.voicetrain.ui.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;

public class PhoneRegisterActivity extends BaseActivity {
    private PageTitleView titleView;
    private TextView phoneLabel;
    private TextView codeLabel;
    private TextView passwordLabel;
    /**
     * Package-visible fields are accessed directly by the listener, watcher, view and timer
     * classes in this package.
     */
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    TextView getCodeButton;
    CheckBox passwordToggle;
    LinearLayout submitButton;
    TextView submitText;
    private LinearLayout agreementLayout;
    private CheckBox agreementCheck;
    private TextView protocolLink;
    SmallLoadingView loadingView;
    private LinearLayout inviteLayout;
    EditText inviteInput;
    private TextView applyLink;
    /**
     * phone, code and password are trimmed copies filled by checkInput. inviteCode is set
     * untrimmed by the submit click.
     */
    String phone;
    String code;
    String password;
    String inviteCode;
    PhoneRegisterPresenter presenter;
    /**
     * false means register and true means find password. The presenter also receives this value to
     * choose the SMS action.
     */
    boolean findPasswordMode;
    CountDownTimer countDownTimer;
    private View.OnClickListener clickListener = new PhoneRegisterClickListener(this);
    private PhoneRegisterView viewCallback = new RegisterViewImpl(this);
    private TextWatcher inputWatcher = new RegisterInputWatcher(this);

    /**
     * The timer is built here, before onCreate, so it exists for
     * RegisterViewImpl.startSendCodeCountdown as soon as the presenter calls it.
     */
    public PhoneRegisterActivity()
    {
        this.findPasswordMode = false;
        this.countDownTimer = new CodeCountDownTimer(this);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_phone_register);
        this.titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        this.phoneLabel = (TextView) findViewById(R.id.phone_register_phone_textview);
        this.phoneInput = (EditText) findViewById(R.id.phone_register_phone_edittext);
        this.codeLabel = (TextView) findViewById(R.id.phone_register_verification_textview);
        this.codeInput = (EditText) findViewById(R.id.phone_register_verification_edittext);
        this.passwordLabel = (TextView) findViewById(R.id.phone_register_password_textview);
        this.passwordInput = (EditText) findViewById(R.id.phone_register_password_edittext);
        this.passwordToggle = (CheckBox) findViewById(R.id.phone_register_password_checkbox);
        this.getCodeButton = (TextView) findViewById(R.id.phone_register_verification_btn);
        this.submitButton = (LinearLayout) findViewById(R.id.phone_register_ensure_btn);
        this.submitText = (TextView) findViewById(R.id.phone_register_ensure_btn_textview);
        this.agreementLayout = (LinearLayout) findViewById(R.id.phone_register_agreement_part);
        this.agreementCheck = (CheckBox) findViewById(R.id.phone_register_agreement_checkbox);
        this.protocolLink = (TextView) findViewById(R.id.phone_register_agreement_btn);
        this.loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);
        this.inviteLayout = (LinearLayout) findViewById(R.id.phone_register_invitationcode_part);
        this.inviteInput = (EditText) findViewById(R.id.phone_register_invitationcode_edittext);
        this.applyLink = (TextView) findViewById(R.id.phone_register_invitation_code_btn);
        this.titleView.setCenterTextSize().
                setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0D), ToastUtil.dipToPx(this, 15.0D)).
                setLeftButtonClickListener(new RegisterBackClickListener(this));
        // Submit starts disabled and gray. Only RegisterInputWatcher or the agreement checkbox
        // click enables it, and only after checkInput passes.
        this.submitButton.setEnabled(false);
        this.submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
        this.submitText.setTextColor(getResources().getColor(R.color.ra_color_content_supplement));
        this.getCodeButton.setOnClickListener(this.clickListener);
        this.submitButton.setOnClickListener(this.clickListener);
        this.protocolLink.setOnClickListener(this.clickListener);
        this.agreementCheck.setOnClickListener(this.clickListener);
        this.passwordToggle.setOnClickListener(this.clickListener);
        this.applyLink.setOnClickListener(this.clickListener);
        // The invitation field gets no watcher because checkInput does not look at it.
        this.phoneInput.addTextChangedListener(this.inputWatcher);
        this.passwordInput.addTextChangedListener(this.inputWatcher);
        this.codeInput.addTextChangedListener(this.inputWatcher);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        phoneInput.requestFocus();
        // Without an intent or the extra, the default false keeps register mode.
        Intent i = getIntent();
        if (i != null) {
            this.findPasswordMode = i.getBooleanExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
        }
        // Register mode shows the agreement and invitation rows. Find-password mode hides both,
        // and checkInput then skips the agreement rule.
        if (!this.findPasswordMode) {
            this.titleView.setCenterText("注册");
            this.phoneInput.setHint("请输入手机号");
            this.passwordLabel.setText("设密码：");
            this.submitText.setText("注册");
            this.agreementLayout.setVisibility(View.VISIBLE);
            this.inviteLayout.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setCenterText("找回密码");
            this.phoneInput.setHint("请输入手机号");
            this.passwordLabel.setText("重设密码：");
            this.submitText.setText("确定");
            this.agreementLayout.setVisibility(View.GONE);
            this.inviteLayout.setVisibility(View.GONE);
        }
        // The mode must reach the presenter before any code request, since requestSmsCode picks
        // the SMS action from it.
        this.presenter = new PhoneRegisterPresenter(this);
        this.presenter.setFindPasswordMode(this.findPasswordMode);
        this.presenter.setView(this.viewCallback);
    }

    /**
     * Rules run in order and the first failure wins. Phone, code and password must be non-empty
     * after trimming, the password must have at least 6 characters, and register mode needs the
     * agreement box checked. Example: password "abc12" in register mode fails the length rule and,
     * with showError set, toasts the too-short message. Each call overwrites phone, code and
     * password, even on failure. The phone format is checked only by the get-code click.
     */
    boolean checkInput(boolean showError){
        boolean isPass = false;
        if (phoneInput.getText().toString() == null ||
                codeInput.getText().toString() == null ||
                passwordInput.getText().toString() == null)
            return isPass;
        this.phone = phoneInput.getText().toString().trim();
        this.code  = codeInput.getText().toString().trim();
        this.password = passwordInput.getText().toString().trim();
        if (this.phone.equals(""))
        {
            if (showError)
                showToast("手机号不能为空");
        }
        else if (this.code.equals(""))
        {
            if (showError)
                showToast("验证码不能为空");
        }
        else if (this.password.equals(""))
        {
            if (showError)
                showToast("密码不能为空");
        }
        else if (this.password.length()<6 && this.password.length()<6){
            if (showError)
                showToast("密码太短");
        }
        else if (this.findPasswordMode == true || agreementCheck.isChecked()){
            isPass = true;
        }
        else{
            if (showError)
                showToast("还未同意注册协议");
        }
        return isPass;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after the screen is gone. The null
        // that follows is what resetSendCodeButton checks for.
        this.countDownTimer.cancel();
        this.countDownTimer = null;
    }
}
