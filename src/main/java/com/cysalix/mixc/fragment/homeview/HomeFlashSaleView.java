/*
 * Paints a white, anti-aliased rectangle behind this LinearLayout's children, leaving a strip 9dp
 * tall at the top unpainted. The inset and the paint are set up once, at construction.
 */
package com.cysalix.mixc.fragment.homeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cysalix.mixc.utils.ContextHelper;

public class HomeFlashSaleView extends LinearLayout {

    private ContextHelper densityUtil;
    private Paint paint;
    private int topInset;
    private int bottomInset;

    public HomeFlashSaleView(Context context) {
        super(context);
        initViews();
    }

    public HomeFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomeFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        densityUtil = new ContextHelper(getContext());
        topInset = densityUtil.dpToPx(9.0F);
        bottomInset = densityUtil.dpToPx(5.0F);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffffff"));

        // LinearLayout skips onDraw by default, so without this call the rectangles would never be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Fills everything from topInset down to the bottom edge, using measured rather than
        // laid-out size.
        canvas.drawRect(0, topInset, getMeasuredWidth(), getMeasuredHeight(), paint);
        canvas.drawRect(0, getMeasuredHeight() - topInset, getMeasuredWidth(), getMeasuredHeight(), paint);
        // The superclass draw runs after the rectangles, so anything it paints lands on top of the
        // white fill.
        super.onDraw(canvas);
    }
}
