/*
 * Exercises the app's dialogs on a plain Activity. It covers CommonDialogBuilder in its two-button
 * message form and its single-button content form, MoreDialog rows built by DialogItemViews, and
 * RegisterAgreementDialog showing an asset page. The shared Policy counts canConfirm and canCancel
 * calls, refusing confirms and allowing cancels. Each test can therefore tell which button went
 * through the DismissPolicy and whether the dialog closed.
 */
package com.iflytek.voicetrain.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    private final Policy policy = new Policy();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void messageDialogConfirmAndCancelReachThePolicy() {
        new CommonDialogBuilder().setTitle("提示").setMessage("是否退出登录？").setConfirmText("确定")
                .setDismissPolicy(policy).show(activity);
        // Under Robolectric, getLatestDialog returns the dialog most recently shown.
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.message_dialog_confirm_button).performClick();
        assertEquals(1, policy.confirms);
        // canConfirm returned false, so the dialog stays up.
        assertTrue("a refused confirm keeps the dialog", dialog.isShowing());

        dialog.findViewById(R.id.message_dialog_cancel_button).performClick();
        assertEquals(1, policy.cancels);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void singleButtonFormPutsTheActionOnTheCancelSide() {
        // A null negative text gives the single-button form; here build() comes first and the
        // policy is set on the dialog itself.
        new CommonDialogBuilder().setContent("请确保环境安静").setPositiveText("确定").setNegativeText(null)
                .build().setDismissPolicy(policy).show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(View.GONE, dialog.findViewById(R.id.message_dialog_confirm_button).getVisibility());
        TextView button = (TextView) dialog.findViewById(R.id.message_dialog_cancel_button);
        assertEquals("确定", button.getText().toString());
        button.performClick();
        // The one visible button counts as a cancel, so canCancel decides, and its true closes the
        // dialog.
        assertEquals(1, policy.cancels);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreDialogRowReachesItsListener() {
        List<View> rows = DialogItemViews.createItemViews(activity,
                Collections.singletonList(new DialogItem("退出登录", null)));
        MoreDialog dialog = new MoreDialog(activity, rows);
        // An array so the anonymous listener can change the count.
        final int[] selected = new int[1];
        dialog.setListener(new MoreDialogListener() {
            @Override
            public void onItemSelected() {
                selected[0]++;
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        // Selecting a row calls the listener once and dismisses the dialog.
        rows.get(0).performClick();
        assertEquals(1, selected[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementDialogShowsTheAgreementPageFromAssets() throws Exception {
        RegisterAgreementDialog dialog = new RegisterAgreementDialog(activity);
        dialog.setButtonText("关闭");
        dialog.show();

        WebView page = (WebView) dialog.findViewById(R.id.register_agreement_webview);
        assertEquals("file:///android_asset/web/register_agreement.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("web/register_agreement.html")) {
            // Reading a first byte shows the asset exists, so the loaded URL points at real
            // content.
            assertTrue(in.read() > 0);
        }

        TextView close = (TextView) dialog.findViewById(R.id.text_handle_dialog_action);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    private static final class Policy extends DismissPolicy {
        int confirms;
        int cancels;

        @Override
        public boolean canConfirm() {
            confirms++;
            // Refusing every confirm lets the test see the dialog stay open after the confirm
            // button.
            return false;
        }

        @Override
        public boolean canCancel() {
            cancels++;
            return true;
        }
    }
}
