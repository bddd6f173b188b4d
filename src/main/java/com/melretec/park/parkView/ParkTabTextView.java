/*
 * A text view that, while selected, draws a filled bar in the accent colour centred on its bottom
 * edge, 17 dp wide and 2 dp high. onMeasure works out the bar's bounds from the measured size, and
 * onDraw paints the bar over the text only when isSelected() is true.
 */
package com.melretec.park.parkView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import com.melretec.park.R;

/**
 * 停车场的tab
 */

public class ParkTabTextView extends AppCompatTextView {
    public int indicatorTop;
    public int indicatorLeft;
    public int indicatorRight;
    public int indicatorWidth;
    public int indicatorHeight;

    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ParkTabTextView(Context context) {
        super(context);
        init();
    }

    public ParkTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParkTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        indicatorWidth = ScreenUtils.dp2px(17);
        indicatorHeight = ScreenUtils.dp2px(2);
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_fe8a3d));
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // The bar runs from indicatorTop down to the measured height, so it sits flush with
            // the bottom edge.
            canvas.drawRect(indicatorLeft, indicatorTop, indicatorRight, getMeasuredHeight(), indicatorPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centres the bar: with a measured width of 200 px and a bar width of 51 px, left is 74
        // and right is 126.
        indicatorLeft = (getMeasuredWidth() - indicatorWidth) / 2;
        indicatorRight = getMeasuredWidth() - indicatorLeft;
        indicatorTop = getMeasuredHeight() - indicatorHeight;
    }
}
