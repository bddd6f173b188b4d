/*
 * A NestedScrollView subclass that SpecialDetailOutView finds by type and moves by translation;
 * its measuring just calls the parent class.
 */
package com.melretec.special.specialView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class SpecialScrollView extends NestedScrollView {
    public SpecialScrollView(Context context) {
        super(context);
    }

    public SpecialScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
