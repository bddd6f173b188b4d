package com.cysalix.lib.view.loadingview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cysalix.lib.R;

/**
 * Image view playing a frame animation (R.drawable.loading_anim unless resetAnim picks another).
 * The animation runs while the view is attached and visible, and stops otherwise.
 */
public class LoadingAnimImageView extends AppCompatImageView {

    public LoadingAnimImageView(Context context) {
        this(context, null);
    }

    public LoadingAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            setImageResource(R.drawable.loading_anim);
        }
    }

    /**
     * Replaces the animation with the drawable resId and plays it if the view is showing.
     */
    public void resetAnim(int resId) {
        stopAnim();
        setImageResource(resId);
        updateAnim();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnim();
    }

    private void updateAnim() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable anim = (AnimationDrawable) drawable;
        if (isAttachedToWindow() && isShown()) {
            if (!anim.isRunning()) {
                anim.start();
            }
        } else {
            anim.stop();
        }
    }

    private void stopAnim() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
