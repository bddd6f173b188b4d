/*
 * Hosts an expandable publish-menu view inside a transparent dialog and passes calls through to
 * it. Showing the dialog also starts the view's expand animation.
 */
package com.melretec.basecommonlib.view.dialog;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.BaseTransparentDialog;
import androidx.annotation.NonNull;

public class UGCAddNewContentDialog extends BaseTransparentDialog {
    public UGCAddNewContentView contentView;
    public UGCAddNewContentDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        contentView = new UGCAddNewContentView(getContext());
        setContentView(contentView);

    }

    public void setOuterButton(View outerButton) {
        contentView.setOuterButton(outerButton);
    }

    @Override
    public void show() {
        // The window is shown first so the expand animation plays on views that are already
        // attached.
        super.show();
        contentView.expand();
    }

    public void setContentViewListener(UGCAddNewContentView.ContentViewListener contentViewListener) {
        contentView.setContentViewListener(contentViewListener);
    }

    public void hideContentInstantly() {
        contentView.hideInstantly();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
