/*
 * Full-screen delete confirmation dialog. Cancel hides it, and confirm calls the
 * DeleteConfirmListener given at construction and then dismisses it.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.View;

import com.cysalix.mixc.ugc.R;

/**
 *  删除弹窗
 */
public class UgcDeleteDialog extends FullScreenDialog {

    public DeleteConfirmListener confirmListener;

    public UgcDeleteDialog(@NonNull Context context, DeleteConfirmListener listener) {
        super(context);
        this.confirmListener = listener;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.layout_ugc_detail_delete_dialog);
        findViewById(R.id.layout_ugc_detail_delete_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() only hides the window, whereas the confirm path dismisses it.
                hide();
            }
        });
        findViewById(R.id.layout_ugc_detail_delete_dialog_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the dialog still dismisses either way.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }


    /**
     * Callback fired once per tap on the confirm button, before the dialog is dismissed.
     */
    public interface DeleteConfirmListener {
        void onConfirm();
    }


}
