/*
 * Full-screen dialog with a delete action and a cancel action. Both actions dismiss it, and delete
 * also notifies the optional listener.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.ugc.R;

/**
 * description ： 详情页更多 dialog
 */
public class DetailMoreDialog extends FullScreenDialog {
    public OnDeleteListener listener;
    public String content;
    public TextView deleteText;
    public TextView cancelText;

    public DetailMoreDialog(@NonNull Context context, OnDeleteListener listener, String content) {
        super(context);
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.layout_ugc_dialog_detail_do_more);
        deleteText = findViewById(R.id.ugc_detail_more_delete);
        cancelText = findViewById(R.id.ugc_detail_more_cancel);
        // Delete dismisses the dialog before calling onDelete, so the listener runs while the
        // dialog is already closing; a null listener is skipped.
        deleteText.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The delete button shows the content string given to the constructor. deleteText is only
        // looked up in initContentView, which must therefore run before show.
        deleteText.setText(content);
        super.show();
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
