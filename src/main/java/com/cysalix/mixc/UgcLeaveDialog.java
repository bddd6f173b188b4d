/*
 * Full-screen dialog with discard and save buttons that report the user's choice to a
 * LeaveDialogListener. initContentView sets the layout and binds both buttons. Each tap calls the
 * matching listener method if a listener is set, and neither handler dismisses the dialog itself.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class UgcLeaveDialog extends FullScreenDialog {
    /**
     * Read when a tap happens, so reassigning this public field after construction changes which
     * listener is called, and null makes taps do nothing.
     */
    public LeaveDialogListener listener;

    public interface LeaveDialogListener {
        void onDiscard();

        void onSave();
    }

    public UgcLeaveDialog(@NonNull Context context, LeaveDialogListener leaveDialogListener) {
        super(context);
        this.listener = leaveDialogListener;
    }

    @Override // com.cysalix.mixc.FullScreenDialog
    public void initContentView() {
        setContentView(com.cysalix.mixc.ugc.R.layout.layout_ugc_leave_dialog);
        findViewById(com.cysalix.mixc.ugc.R.id.ugc_pub_leave_no_save).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (UgcLeaveDialog.this.listener != null) {
                    UgcLeaveDialog.this.listener.onDiscard();
                }
            }
        });
        findViewById(com.cysalix.mixc.ugc.R.id.ugc_pub_leave_save).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (UgcLeaveDialog.this.listener != null) {
                    UgcLeaveDialog.this.listener.onSave();
                }
            }
        });
    }
}
