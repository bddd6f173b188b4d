/*
 * Builds a wait dialog from the wait layout, with the iOS-style animation and no dimmed
 * background.
 */
package com.zenvono.library.widget.dialogs;

import android.content.Context;
import android.widget.TextView;

import com.zenvono.library.R;
import com.zenvono.library.base.AnimStyles;
import com.zenvono.library.dialog.BaseDialog;

public final class WaitDialog extends BaseDialog.Builder<WaitDialog> {

    public WaitDialog(Context context) {
        super(context);
        setContentView(R.layout.metro_dialog_wait);
        setAnimStyle(AnimStyles.iosAnimStyle);
        setBackgroundDimEnabled(false);

        // Marked not cancelable, so whoever shows it must also dismiss it.
        setCancelable(false);

        TextView tvMessage = findViewById(R.id.tv_wait_message);
    }
}
