/*
 * Adds no behavior to DisCountInfoView; each constructor forwards unchanged, so it shows discount
 * rows exactly as its parent does.
 */
package com.melretec.basecommonlib.view.discountView;

import android.content.Context;
import android.util.AttributeSet;

public class DisCountView extends DisCountInfoView {

    public DisCountView(Context context) {
        super(context);
    }

    public DisCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
