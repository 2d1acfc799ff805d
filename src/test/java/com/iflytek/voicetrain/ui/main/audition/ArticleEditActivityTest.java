/*
 * Tests the editor for the audition text kept in ArticleCache. The screen opens with the cached
 * text. Saving through the action-bar subtitle trims the text, stores it and closes the screen.
 * Blank text is refused, and leaving with unsaved edits first shows a confirm dialog.
 */
package com.iflytek.voicetrain.ui.main.audition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleEditActivityTest {

    @Test
    public void savedTextIsKeptForListening() {
        // Seeds the cache before the activity is built, since the editor is filled from it when
        // the screen is created.
        ArticleCache.saveCachedArticle("你好");
        ArticleEditActivity activity = Robolectric.buildActivity(ArticleEditActivity.class).setup().get();
        EditText editor = activity.findViewById(R.id.content_edit_text);
        assertEquals("你好", editor.getText().toString());

        // The surrounding spaces are dropped on save, so the cache holds the trimmed text.
        editor.setText(" 今天天气很好 ");
        activity.findViewById(R.id.actionbar_subtitle).performClick();
        // The save toast is posted, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("今天天气很好", ArticleCache.getCachedArticle());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankTextIsRefusedAndUnsavedEditsAskBeforeLeaving() {
        ArticleCache.saveCachedArticle("你好");
        ArticleEditActivity activity = Robolectric.buildActivity(ArticleEditActivity.class).setup().get();
        EditText editor = activity.findViewById(R.id.content_edit_text);
        // Spaces alone count as blank and are refused without closing the screen.
        editor.setText("   ");
        activity.findViewById(R.id.actionbar_subtitle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("试听文本不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        editor.setText("改过的文本");
        // A down and up pair makes a full back press; the edited text makes the screen ask instead
        // of closing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("编辑未保存，确定退出吗？",
                ((TextView) dialog.findViewById(R.id.message_dialog_message)).getText().toString());
        dialog.findViewById(R.id.message_dialog_confirm_button).performClick();
        assertTrue(activity.isFinishing());
        // Confirming the exit discards the edit; the cache still holds the earlier saved text.
        assertEquals("你好", ArticleCache.getCachedArticle());
    }
}
