/*
 * Scales and fades each page by its offset from the centre. The centred page is full size and
 * opaque; scale drops linearly to MIN_SCALE and alpha to MIN_ALPHA at one page width to either
 * side, and both stay there beyond that.
 */
package com.cysalix.lib.view.gallery.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 一个带有缩放、透明渐变效果的PageTransformer
 */

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    // 最小透明度
    private static final float MIN_ALPHA = 0.75f;
    // 最小缩放因子
    private static final float MIN_SCALE = 0.910f;
    private static final float MAX_SCALE = 1f;


    private void setPageAlpha(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
        } else if (position < 0) {
            // At position -0.5 alpha is 0.5 × 0.25 + 0.75 = 0.875; the else branch mirrors this
            // for 0 to 1.
            float alpha = (position + 1) * (1 - MIN_ALPHA) + MIN_ALPHA;
            page.setAlpha(alpha);
        } else {
            float alpha = (1 - position) * (1 - MIN_ALPHA) + MIN_ALPHA;
            page.setAlpha(alpha);
        }
    }

    private void setScaleAndTranslation(View page, float position) {
        if (position >= -1 && position <= MAX_SCALE) {
            // At position 0.5 the factor is 0.91 + 0.5 × 0.09 = 0.955.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);

            float translationDistance = 0;
            // Side pages are nudged about 2 px toward the centre, e.g. -1.91 px at position 0.5;
            // at exactly 0 the translation is left as it was.
            if (position > 0) {
                translationDistance = -scaleFactor * 2;
                page.setTranslationX(translationDistance);
            } else if (position < 0) {
                translationDistance = scaleFactor * 2;
                page.setTranslationX(translationDistance);
            }

            page.setScaleY(scaleFactor);
        } else {
            // Pages beyond one width to either side get the minimum scale, and their translation is
            // unchanged.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }


    @Override
    public void transformPage(@NonNull View view, float position) {
        setScaleAndTranslation(view, position);
        setPageAlpha(view, position);
    }
}
