/*
 * Bobs a view down by 2.5 dp and back up using a translationY animation.
 */
package com.cysalix.lib.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class FloatAnimHelper {
    private ObjectAnimator translationYAnim;
    private static final int TRANSITION_DURATION = 700;
    private static final int REPEAT_COUNT = 2;
    private static final float TRANSITION_Y = 2.5f;

    public void cancelAnim() {
        try {
            // Only a running animation is cancelled and cleared.
            if (translationYAnim != null && translationYAnim.isRunning()) {
                translationYAnim.cancel();
                translationYAnim = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void floatAnim(View view, boolean isPrimaryAndTop) {
        float translateY = ScreenUtils.dp2px(view.getContext(), TRANSITION_Y);
        // Each cycle goes 0 → 2.5 dp → 0 over 700 ms; a repeat count of 2 plays three cycles,
        // about 2.1 s in all.
        translationYAnim = ObjectAnimator.ofFloat(view, "translationY", 0.0f, translateY, 0.0f);
        translationYAnim.setDuration(TRANSITION_DURATION);
        translationYAnim.setRepeatCount(REPEAT_COUNT);
        translationYAnim.start();
    }
}
