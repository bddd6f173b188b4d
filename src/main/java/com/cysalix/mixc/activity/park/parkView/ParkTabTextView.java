/*
 * Draws a text tab that, while selected, paints a filled bar 60dp wide and 2dp tall centred along
 * its bottom edge. onMeasure works out the bar's bounds from the measured size, and onDraw paints
 * it after the text.
 */
package com.cysalix.mixc.activity.park.parkView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.y;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cysalix.mixc.R;
import com.cysalix.mixc.utils.ContextHelper;

/**
 * description：Tab按钮的文本控件，选中时在底部绘制指示条
 */
public class ParkTabTextView extends AppCompatTextView{
	private ContextHelper displayUtils;
	private int indicatorWidth, indicatorHeight, indicatorLeft, indicatorTop, indicatorRight;
	private Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ParkTabTextView(Context context) {
		super(context);
		initIndicator();
	}

	public ParkTabTextView(Context context, @y AttributeSet attrs) {
		super(context, attrs);
		initIndicator();
	}

	public ParkTabTextView(Context context, @y AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initIndicator();
	}

	private void initIndicator() {
		displayUtils = new ContextHelper(getContext());
		indicatorWidth = displayUtils.dip2px(60.0F);
		indicatorHeight = displayUtils.dip2px(2.0F);
		indicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_fe8a3d));
		indicatorPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Centring example: a measured width of 300px with a 120px bar gives left 90 and right
		// 210. A view narrower than the bar gives a negative left, so the bar extends past both
		// sides.
		indicatorLeft = (getMeasuredWidth()-indicatorWidth)/2;
		indicatorRight = getMeasuredWidth()-indicatorLeft;
		indicatorTop = getMeasuredHeight() - indicatorHeight;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isSelected()) {
			// The bar's bottom is the measured height, so it sits flush with the bottom edge and
			// is drawn only while isSelected() is true.
			canvas.drawRect(indicatorLeft, indicatorTop, indicatorRight, getMeasuredHeight(), indicatorPaint);
		}
	}
}
