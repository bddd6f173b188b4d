/*
 * Subclass of DisCountInfoView that adds no behavior; each constructor passes straight to the
 * matching parent constructor.
 */
package com.cysalix.mixc.view.discountView;

import android.content.Context;
import android.util.AttributeSet;

public class DisCountView extends DisCountInfoView {
    public DisCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisCountView(Context context) {
        super(context);
    }

}
