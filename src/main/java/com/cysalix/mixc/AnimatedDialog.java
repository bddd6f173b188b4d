/*
 * A dialog whose content view grows from zero scale when shown and shrinks back to zero before it
 * really closes. Both show and dismiss go through animateContent, and the real Dialog dismiss runs
 * only when the hide animation ends, so the window stays open for the whole shrink.
 */
package com.cysalix.mixc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

@Deprecated
public class AnimatedDialog extends Dialog {
    public static final long SHOW_DURATION = 250L;
    public static final long HIDE_DURATION = 150L;

    public final View contentView;

    public AnimatedDialog(Context context, View content) {
        super(context);
        this.contentView = content;
    }

    public final void animateContent(final boolean visible) {
        final float initialScale = visible ? 0f : 1f;
        final float finalScale = visible ? 1f : 0f;
        final long duration = visible ? SHOW_DURATION : HIDE_DURATION;

        contentView.setScaleX(initialScale);
        contentView.setScaleY(initialScale);
        contentView.animate()
                .scaleX(finalScale)
                .scaleY(finalScale)
                .setDuration(duration)
                .setInterpolator(new EaseInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Calling super here skips the overridden dismiss. That override would
                        // only start another hide animation and never close the dialog.
                        if (!visible) AnimatedDialog.super.dismiss();
                    }
                }).start();
    }

    @Override
    public void dismiss() {
        animateContent(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any press that reaches the dialog without being handled by its views dismisses it, with
        // the hide animation.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The scale is set to zero before super.show, so the content never appears at full size
        // first.
        animateContent(true);
        super.show();
    }
}
