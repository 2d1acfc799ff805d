/*
 * Handles clicks on the feedback screen and picks the action by view id. The submit button checks
 * that feedback text was entered and that the network is up. It then hands the question and
 * contact text to the suggest component and hides the keyboard. The description view opens a chat
 * URI built from the activity's hintText.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.suggest.SuggestFactory;

final class ProductSuggestClickListener implements View.OnClickListener {
    final ProductSuggestActivity activity;

    ProductSuggestClickListener(ProductSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                String question = activity.suggestionEdit.getText().toString();
                // Only the question is checked; the contact text is sent as typed, even when it is
                // empty.
                if (CommonUtil.isEmpty(question)) {
                    activity.showToast("请输入反馈内容");
                    return;
                }

                if (!DeviceEnvironment.isNetworkAvailable()) {
                    activity.showToast("网络未连接");
                    return;
                }

                activity.showToast("正在提交，请稍后");
                // 提交问题
                String contact = activity.contactEdit.getText().toString();
                SuggestFactory.getSuggest(activity.getApplicationContext()).request(question, contact);

                // 隐藏输入法
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // This uses the contact field's window token, which both fields share because they
                // sit in the same activity window, so the keyboard closes whichever field has
                // focus.
                inputMethodManager.hideSoftInputFromWindow(activity.contactEdit.getWindowToken(), 0);
                break;
            case R.id.titleDiscriptionView:
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + activity.hintText;//uin是发送过去的qq号码
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(activity, "您的QQ版本暂不支持快速发起会话", Toast.LENGTH_LONG).show();
                }
                break;
            default:
        }
    }
}
