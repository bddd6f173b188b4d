/*
 * Shows a PromptDialog with content and only its cancel button. It checks the texts and that the
 * confirm button is hidden, then that one click runs the listener once and dismisses the dialog.
 */
package com.cysalix.lib.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cysalix.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PromptDialogTest {

    @Test
    public void showsContentAndCallsBackOnButtonClick() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AtomicInteger serves as a mutable counter that the lambda can change.
        AtomicInteger clicks = new AtomicInteger();
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setContent("确定要退出登录吗？");
        dialog.justShowCancleBtn("退出", v -> clicks.incrementAndGet());
        dialog.show();

        TextView content = dialog.findViewById(R.id.tv_text_dialog_content);
        TextView button = dialog.findViewById(R.id.btn_cancel);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals("确定要退出登录吗？", content.getText().toString());
        assertEquals("退出", button.getText().toString());
        // Only the cancel button is asked for, so the confirm button must be gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_sure).getVisibility());

        button.performClick();

        assertEquals(1, clicks.get());
        // The same click both counts and closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
