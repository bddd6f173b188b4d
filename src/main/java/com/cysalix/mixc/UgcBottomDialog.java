/*
 * Full-width dialog anchored to the bottom of the screen, with a title and three buttons. Both
 * constructors apply the dialog style and then call setUpViews, which sets the content view, the
 * window layout and the click handlers. Each button calls the optional ActionListener and then
 * dismisses the dialog. The text setters only change text on views found during construction, so
 * they work any time after the constructor returns.
 */
package com.cysalix.mixc;

import androidx.annotation.NonNull;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class UgcBottomDialog extends Dialog {
    /**
     * May be null. Button clicks then just dismiss the dialog without any callback.
     */
    public ActionListener actionListener;
    public TextView tvTitle;
    public TextView tvDiscard;
    public TextView tvBack;
    public TextView tvConfirm;

    public interface ActionListener {
       void onDiscard();
       void onBack();
       void onConfirm();
    }

    public UgcBottomDialog(@NonNull Context context) {
        super(context, com.cysalix.mixc.ugc.R.style.dialog);
        setUpViews();
    }

    public UgcBottomDialog(@NonNull Context context, ActionListener actionListener) {
        super(context, com.cysalix.mixc.ugc.R.style.dialog);
        this.actionListener = actionListener;
        setUpViews();
    }

    public final void setUpViews() {
        Window window = this.getWindow();
        // The content view must be set before the findViewById calls below; otherwise those calls
        // would find no views.
        setContentView(com.cysalix.mixc.ugc.R.layout.layout_ugc_bottom_dialog);
        WindowManager.LayoutParams wmLayoutParams = window.getAttributes();
        // Full width and wrapped height, together with bottom gravity, place the dialog as a sheet
        // along the bottom edge.
        wmLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLayoutParams.gravity = Gravity.BOTTOM;
        wmLayoutParams.windowAnimations = com.melretec.commonview.R.style.downSlideAnim;
        window.setAttributes(wmLayoutParams);
        // Pressing back or touching outside the dialog closes it without calling any
        // ActionListener method.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        tvTitle = findViewById(com.cysalix.mixc.ugc.R.id.tv_title);
        tvDiscard = findViewById(com.cysalix.mixc.ugc.R.id.tv_discard);
        tvDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In all three handlers the listener runs first and the dialog is dismissed right
                // after, even if the listener is null.
                if(actionListener != null) {
                    actionListener.onDiscard();
                }
                dismiss();
            }
        });
        tvConfirm = findViewById(com.cysalix.mixc.ugc.R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null) {
                    actionListener.onConfirm();
                }
                dismiss();
            }
        });
        tvBack = findViewById(com.cysalix.mixc.ugc.R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null) {
                    actionListener.onBack();
                }
                dismiss();
            }
        });

    }

    /**
     * This and the other setters below only change the text of views found in setUpViews; they
     * never touch the listener or the window.
     */
    public void setBackText(String backText) {
        tvBack.setText(backText);
    }

    public void setConfirmText(String confirmText) {
        tvConfirm.setText(confirmText);
    }

    public void setDiscardText(String discardText) {
        tvDiscard.setText(discardText);
    }

    public void setTitleSpanned(Spanned title) {
        tvTitle.setText(title);
    }

    public void setTitleText(String titleText) {
        tvTitle.setText(titleText);
    }
}
