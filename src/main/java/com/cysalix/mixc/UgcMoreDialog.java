/*
 * Full-screen dialog with delete and cancel buttons. The delete button's label is set from message
 * each time the dialog is shown. Delete dismisses and then notifies the listener if one exists;
 * cancel only dismisses.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public class UgcMoreDialog extends FullScreenDialog {

    public TextView deleteButton;
    public TextView cancelButton;
    public UgcMoreDialog.DeleteListener listener;

    public String message;

    public UgcMoreDialog(@NonNull Context context, DeleteListener listener, String message){
        super(context);
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void initContentView() {
        setContentView(com.cysalix.mixc.ugc.R.layout.layout_ugc_dialog_detail_do_more);
        deleteButton = (TextView)findViewById(com.cysalix.mixc.ugc.R.id.ugc_detail_more_delete);
        cancelButton = (TextView)findViewById(com.cysalix.mixc.ugc.R.id.ugc_detail_more_cancel);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener makes delete behave like cancel.
                if (listener != null){
                    listener.onDelete();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Relies on initContentView having already found deleteButton; otherwise this dereference
        // fails.
        deleteButton.setText(message);
        super.show();
    }

    public  interface DeleteListener{
        void onDelete();
    }
}
