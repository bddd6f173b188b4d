/*
 * Bottom-anchored dialog that offers two publishing choices for a post id. initView sets the
 * layout and stretches the window to full width at the bottom with a slide animation. It then
 * binds three views: close dismisses the dialog, and each item opens its publishing page through
 * UgcPublishNavigator before dismissing.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melretec.commonview.view.PubItemView;

public class PubPostDialog extends Dialog {

    public ImageView deleteButton;

    public PubItemView discountItem;

    public PubItemView noteItem;

    public String postId;

    /**
     * postId stays null here, and that null is what the navigator receives when an item is tapped.
     */
    public PubPostDialog(Context context) {
        super(context, com.melretec.commonview.R.style.dialog);
        initView();
    }

    public PubPostDialog(Context context, String postId) {
        super(context, com.melretec.commonview.R.style.dialog);
        this.postId = postId;
        initView();
    }

    /**
     * Final and called from both constructors, so subclasses cannot change the setup that runs
     * during construction.
     */
    public final void initView() {
        Window window = getWindow();
        setContentView(com.melretec.commonview.R.layout.pub_post_dialog);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = com.melretec.commonview.R.style.downSlideAnim;
        window.setAttributes(layoutParams);

        // The layout must contain all three ids; a missing one leaves a null field, and setting
        // its click listener below would throw.
        deleteButton = (ImageView) this.findViewById(com.melretec.commonview.R.id.iv_delete);
        discountItem = (PubItemView) this.findViewById(com.melretec.commonview.R.id.pub_discount);
        noteItem = (PubItemView) this.findViewById(com.melretec.commonview.R.id.pub_note);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        discountItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates first and then dismisses, so the new page opens while the dialog is
                // still closing.
                UgcPublishNavigator.openDiscountPublish(postId);
                dismiss();
            }
        });

        noteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UgcPublishNavigator.openUgcPublish(postId);
                dismiss();
            }
        });

        // Together with the next call, both the back key and a touch outside the window dismiss
        // the dialog.
        setCancelable(true);

        setCanceledOnTouchOutside(true);
    }

}
