/*
 * Screen for entering an invitation code. onCreate binds the layout, shows the stored invitation
 * count, and wires up a click listener and a text watcher. The watcher keeps the submit button
 * enabled only while the field holds non-blank text. A submit click validates the text again,
 * checks the network, shows the loading view, and passes the trimmed code with bindCallback to a
 * new BindInvitationCodeHelper. The static methods give the package's listener and callback
 * classes access to the private loading state.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.invitation.BindInvitationCodeHelper;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.common.SmallLoadingView;

/**
 * 填写邀请码界面
 */
public class AddInvitationCodeActivity extends BaseActivity {
    /**
     * One listener serves both the submit text and the submit button, so tapping either area
     * starts the same action.
     */
    private View.OnClickListener clickListener = new InvitationCodeClickListener(this);

    /**
     * Package-visible so the static bindInvitationCode can hand it to the helper.
     */
    ResultCallback bindCallback = new BindInvitationCodeCallback(this);
    private PageTitleView titleView;
    private TextView invitationCountView;
    EditText invitationCodeInput;
    private LinearLayout submitButton;
    private TextView submitText;
    private SmallLoadingView loadingView;

    private TextWatcher inputWatcher = new InvitationCodeTextWatcher(this);

    /**
     * 校验输入后提交邀请码
     */
    static void bindInvitationCode(AddInvitationCodeActivity activity) {
        String code = activity.invitationCodeInput.getText().toString();
        // Empty and whitespace-only input is rejected; for "  ab12 " the helper receives "ab12".
        if (!CommonUtil.isEmpty(code) && !CommonUtil.isEmpty(code.trim())) {
            if (!DeviceEnvironment.isNetworkAvailable()) {
                SdkLogger.debug("AddInvitationCodeActivity", "bindInvitationCode() | not net");
                activity.showToast("网络未连接");
            } else {
                // The loading view is shown before the request starts and stays up until
                // hideLoading runs.
                activity.setLoading(true);
                new BindInvitationCodeHelper().bindInvitationCode(code.trim(), activity.bindCallback);
            }
        } else {
            SdkLogger.debug("AddInvitationCodeActivity", "bindInvitationCode() | invitationCode is null");
            activity.showToast("邀请码不能为空");
        }
    }

    static void hideLoading(AddInvitationCodeActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_add_invitation_code);
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        invitationCountView = (TextView) findViewById(R.id.invitation_count);
        invitationCodeInput = (EditText) findViewById(R.id.invitation_code_input);
        submitButton = (LinearLayout) findViewById(R.id.submit_btn);
        submitText = (TextView) findViewById(R.id.submit_text);

        loadingView = (SmallLoadingView) findViewById(R.id.add_invitationcode_loading_view);
        loadingView.setMessage("正在提交");

        titleView.setCenterText("输入邀请码");

        int invitationCount = InvitationCodeSettings.getInvitationCodeCount();
        // The count is appended directly after the resource string; for example, a count of 3
        // gives that label followed by 3.
        invitationCountView.setText(getResources().getString(R.string.voice_train_invitation_code_num) + invitationCount);

        submitText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        invitationCodeInput.addTextChangedListener(inputWatcher);
        // Sets the initial button state, since the watcher only reacts to later edits.
        updateSubmitState();
    }

    private void setLoading(boolean loading) {
        // The null check covers calls made before onCreate has bound loadingView.
        if (null != loadingView) {
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    final void updateSubmitState() {
        String input = invitationCodeInput.getText().toString();
        // This is the same blank check as bindInvitationCode, so a disabled button matches input a
        // submit would reject; the gray background marks the disabled state.
        if (CommonUtil.isEmpty(input) || CommonUtil.isEmpty(input.trim())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login_gray);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.ra_btn_bg_phone_login);
        }
    }

}
