/*
 * Shows an image whose height is derived from its width spec and a width-to-height ratio, taken
 * from the metroRatio attribute or from setRatio.
 */
package com.zenvono.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvono.library.R;

public class RatioImageView extends AppCompatImageView {

    private float ratio = 0;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MetroRatioImageView);

        ratio = a.getFloat(R.styleable.MetroRatioImageView_metroRatio, 0);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height follows width / ratio when a ratio is set
        if (ratio != 0) {
            // The height spec becomes EXACTLY: width 300 with ratio 1.5 forces height 200, while
            // ratio 0 leaves measurement untouched.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        // No relayout is requested here, so the new ratio only takes effect at the next measure
        // pass.
        this.ratio = ratio;
    }

}
