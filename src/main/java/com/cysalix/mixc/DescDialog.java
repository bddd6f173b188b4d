/*
 * Shows a fixed-layout dialog whose title and body are set after construction through setDescTitle
 * and setDescContent. The close view dismisses it, and an outside touch cancels it.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melretec.shop.R;

/**
 * A dialog with a title and a text, closed by its button or outside touch.
 */
public class DescDialog extends Dialog {
    /**
     * Public, so callers can reach the views directly; the setters below only set their text.
     */
    public TextView titleView;
    public TextView contentView;

    public DescDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_desc);
        setCanceledOnTouchOutside(true);
        titleView = findViewById(R.id.tv_desc_title);
        contentView = findViewById(R.id.tv_desc_content);
        findViewById(R.id.tv_desc_close).setOnClickListener(v -> dismiss());
    }

    public void setDescTitle(String title) {
        titleView.setText(title);
    }

    public void setDescContent(String content) {
        contentView.setText(content);
    }
}
