/*
 * Screen for editing the audition text. onCreate builds the title bar with a back button
 * (BackClickListener) and a save action (SaveClickListener), fills the editor from ArticleCache
 * and records the starting text as originalText. saveArticle rejects blank input, otherwise stores
 * the trimmed text, reports it to the stats helper and finishes. The title back button and the
 * hardware back key both go through confirmDiscardChanges, which shows an exit dialog when the
 * text is non-empty and differs from originalText.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.base.util.ToastUtil;
import com.iflytek.voicetrain.stats.umeng.DefaultUmengEventHelper;
import com.iflytek.voicetrain.ui.common.BaseActivity;
import com.iflytek.voicetrain.ui.common.PageTitleView;
import com.iflytek.voicetrain.ui.dialog.CommonDialogBuilder;

import java.util.HashMap;

/**
 * 编辑试听文本
 *
 */
public class ArticleEditActivity extends BaseActivity {
    EditText contentEditText;

    private PageTitleView titleView;
    /**
     * Snapshot of the editor text at open time; confirmDiscardChanges compares the current text
     * against it to detect unsaved edits.
     */
    private String originalText;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_edit);
        this.titleView = (PageTitleView) findViewById(R.id.title_view);
        titleView.showTitle().setTitleSize()
                .setTitleColor(getResources().getColor(R.color.black33))
                .setLeftButtonPadding(ToastUtil.dipToPx(this, 15.0),
                        ToastUtil.dipToPx(this, 15.0))
                .setLeftButtonClickListener(new BackClickListener(this))
                .setCenterText("编辑试听文本").setSubtitleText("保存").showSubtitle().setSubtitleSize(14.0f)
                .setSubtitleColor(getResources().getColor(R.color.themecolor))
                .setSubtitlePadding(ToastUtil.dipToPx(this, 15.0),
                        ToastUtil.dipToPx(this, 15.0))
                .setSubtitleClickListener(new SaveClickListener(this));

        contentEditText = (EditText) findViewById(R.id.content_edit_text);
        String cacheText = ArticleCache.getCachedArticle();
        contentEditText.setText(cacheText);
        // The keyboard opens together with the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        contentEditText.requestFocus();
        // Putting the selection at the text length places the cursor after the cached text, ready
        // for appending.
        if (cacheText != null) {
            contentEditText.setSelection(cacheText.length());
        }
        // Read back from the editor after setText, so the snapshot matches exactly what the user
        // first saw.
        this.originalText = contentEditText.getText().toString();
    }

    /**
     * 保存试听文本
     */
    void saveArticle() {
        String content = contentEditText.getText().toString();
        // 空串处理
        if (CommonUtil.isEmpty(content) || CommonUtil.isEmpty(content.trim())) {
            showToast("试听文本不能为空");
        } else {
            // 保存成功并且关闭
            showToast("保存成功");
            // The trimmed text is what gets stored, so "  hello " is saved as "hello"; the stats
            // value below is trimmed the same way.
            ArticleCache.saveCachedArticle(content.trim());
            // 统计保存文本
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("voice_content_save_content",  content.trim());
            DefaultUmengEventHelper.recordEventValue("voice_content_save_click", map);
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed only when the exit dialog was shown; otherwise default handling
        // closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (confirmDiscardChanges()) {
                return true;
            }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 检查未保存的修改
     */
    final boolean confirmDiscardChanges() {
        String text = contentEditText.getText().toString();
        // Empty text skips the dialog even if the original was not empty: clearing everything and
        // pressing back exits without a prompt, and the cache keeps its old value.
        if (!CommonUtil.isEmpty(text) && !text.equals(originalText)) {
            // 弹出对话框
            new CommonDialogBuilder().setMessage("编辑未保存，确定退出吗？")
                    .setCancelText("取消").setConfirmText("退出")
                    .setCancelColor(getResources().getColor(R.color.themecolor))
                    .setConfirmColor(getResources().getColor(R.color.themecolor))
                    .disableCanceledOnTouchOutside()
                    .setDismissPolicy(new ExitConfirmDialogCallback(this))
                    .show(this);
            // Returning true tells the caller that the dialog now decides whether the page closes.
            return true;
        }
        return false;
    }
}
