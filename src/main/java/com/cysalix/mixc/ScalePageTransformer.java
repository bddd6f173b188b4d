/*
 * Scales ViewPager pages by their offset from the center: position 0 is full size, pages one page
 * away or more shrink to minScale, and pages in between scale linearly. The pivot slides with the
 * position so a shrinking page stays anchored on its side nearest the center. The two-argument
 * constructor sets minScale and the inherited innerPageChangeListener; the one-argument
 * constructors delegate to it, while the no-argument one sets only the default scale.
 */
package com.cysalix.mixc;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer extends PageTransformer {
    public static final float DEFAULT_SCALE = 0.85f;

    public float minScale;

    public ScalePageTransformer() {
        this.minScale = DEFAULT_SCALE;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // Integer division puts the pivot at half the height rounded down, e.g. 101 gives 50.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);

        if (position < -1.0f) { // [-Infinity,-1.0f)
            page.setScaleX(this.minScale);
            page.setScaleY(this.minScale);
            page.setPivotX(pageWidth);

        } else if (position <= 1.0f) { // [-1.0f,1.0f]
            if (position < 0) { // [-1.0f,0.0f)
                // Example with minScale 0.85 and position -0.5: scale 0.5 × 0.15 + 0.85 = 0.925
                // and pivot X at 0.75 of the width; at -1 this reaches 0.85 and the right edge,
                // matching the branch above.
                float scaleFactor = (1.0f + position) * (1.0f - this.minScale) + this.minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));

            } else { // [0.0f,1.0f]
                // Mirror of the left side: position 0.5 gives scale 0.925 and pivot X at 0.25 of
                // the width; at 1 it reaches minScale with pivot 0, matching the branch below.
                float scaleFactor = (1.0f - position) * (1.0f - this.minScale) + this.minScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f * (1.0f - position)));
            }
        } else { // (1.0f,+Infinity]
            page.setPivotX(0.0f);
            page.setScaleX(this.minScale);
            page.setScaleY(this.minScale);
        }
    }

    public ScalePageTransformer(float minScale) {
        // NoOpPageChangeListener.INSTANCE fills the listener slot when none is given.
        this(minScale, NoOpPageChangeListener.INSTANCE);
    }

    public ScalePageTransformer(ViewPager.j innerPageChangeListener) {
        this(DEFAULT_SCALE, innerPageChangeListener);
    }

    public ScalePageTransformer(float minScale, ViewPager.j innerPageChangeListener) {
        this.minScale = minScale;
        this.innerPageChangeListener = innerPageChangeListener;
    }
}
