/*
 * A text view that paints a separately set string as a column, one character per row. The column
 * is centred vertically on the baseline and placed after any left drawable, and then the normal
 * TextView drawing runs on top. The text set through setVerticalText is kept apart from the
 * TextView's own text.
 */
package com.melretec.main.fragment.homeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;

public class VerticalTextView extends AppCompatTextView {

    private TextPaint textPaint;
    private CharSequence text= "";
    private int spacing;    // 字间距
    private float offset = 0.0F;
    private boolean enabled = true;
    private int offsetMargin;

    public VerticalTextView(Context context) {
        this(context,null);
    }

    public VerticalTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VerticalTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        spacing = ScreenUtils.dp2px(context,4.0F);
        offsetMargin = ScreenUtils.dp2px(context,8.0F);
    }

    /**
     * The offset is capped at rightOffset = targetOffset/2 − offsetMargin, and below the cap it
     * moves at half speed toward it. For example, with targetOffset 100 and offsetMargin 16,
     * rightOffset is 34, so 50 becomes 34 and 20 becomes 34 + (20 − 34)/2 = 27.
     */
    public void setOffset(float offset,float targetOffset) {
        this.offset = offset;
        float rightOffset = targetOffset/2.0f - offsetMargin;
        if (offset >= rightOffset) {
            this.offset = rightOffset;
        } else {
            this.offset = rightOffset + (offset - rightOffset)/2.0f;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTypeface(getTypeface());
        CharSequence text = this.text;
        // Null, empty or whitespace-only text skips the vertical drawing.
        if (text != null && !text.toString().trim().equals("")) {
            Rect rect = new Rect();
            this.textPaint.getTextBounds(text.toString(), 0, text.length(), rect);
            // The x position adds the left padding, the width of the left compound drawable when
            // there is one, and the drawable padding.
            float startX = getLayout().getLineLeft(0) + (float) getPaddingLeft();
            if (getCompoundDrawables()[0] != null) {
                Rect bounds = getCompoundDrawables()[0].getBounds();
                startX += (float) (bounds.right - bounds.left);
            }
            startX += (float) getCompoundDrawablePadding();
            float startY = getBaseline();


            // The row step is the bounding height of the whole string plus the dp spacing, so
            // every character gets the same pitch.
            int padding = rect.bottom - rect.top + this.spacing;
            // This lifts the first row by half the column height. With 5 characters and a step of
            // 20, it moves up 40, and the rows land at −40 … +40 around the baseline.
            startY -= (text.length() - 1) * padding / 2;

            for (int index = 0; index < text.length(); index++) {
                canvas.drawText(String.valueOf(text.charAt(index)), startX, index * padding + startY, textPaint);
            }
        }

        // The normal TextView drawing comes after the column, so any regular text is painted over
        // it.
        super.onDraw(canvas);
    }

    /** 设置垂直显示的文本 */
    public void setVerticalText(CharSequence text) {
        // Null or empty input is ignored, and the previous vertical text stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.text = text;
        invalidate();
    }
}
