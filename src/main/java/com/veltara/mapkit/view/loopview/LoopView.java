/*
 * A vertical picker: up to five items around the selected index are drawn centred in rows of
 * itemHeight, and a vertical drag moves the index by whole rows. setItems, setCurrentPosition and
 * the style setters change state and redraw. Only the release of a drag reports to the listener,
 * never a change made in code.
 */
package com.veltara.mapkit.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cysalix.mixc.IntValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of texts: the selected one sits in the middle between two divider lines, a drag turns
 * the wheel item by item and the listener hears the index it stops at.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private IntValueListener listener;
    /**
     * current is an index into items, kept within 0 to size − 1, or 0 for an empty list.
     */
    private int current, dividerColor = Color.LTGRAY;
    private float textSize, downY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamps the selection to the new list: current 7 with a list of 3 becomes 2, and with an
        // empty list it becomes 0.
        current = Math.min(current, Math.max(0, this.items.size() - 1));
        invalidate();
    }

    public void setTextSize(int sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions are ignored, and the listener is not told of the change.
        if (position >= 0 && position < items.size()) {
            current = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return current;
    }

    public void setListener(IntValueListener listener) {
        this.listener = listener;
    }

    /** Draws again with the style set so far. */
    public void applyStyle() {
        invalidate();
    }

    private float itemHeight() {
        // Row height scales with the text: 16sp at 3× density is 48px, giving 105.6px rows and a
        // default height of 528px for five rows.
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight(), middle = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, paint);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, paint);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws from current − 2 to current + 2, clipped to the list, so an empty list draws only
        // the dividers.
        for (int i = Math.max(0, current - VISIBLE_ITEMS / 2); i <= Math.min(items.size() - 1, current + VISIBLE_ITEMS / 2); i++) {
            paint.setColor(i == current ? Color.BLACK : Color.GRAY);
            // Each row sits (i − current) row heights from the middle; adding textSize / 3 lowers
            // the baseline so the text looks centred between the dividers.
            canvas.drawText(items.get(i), getWidth() / 2f, middle + (i - current) * h + textSize / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Dragging up moves to later items, in whole rows only. With 100px rows, a drag up of
            // 250px gives 2 steps; downY then resets to the current point, so the leftover 50px
            // does not count toward the next step.
            int steps = (int) ((downY - event.getY()) / itemHeight());
            if (steps != 0 && !items.isEmpty()) {
                current = Math.max(0, Math.min(items.size() - 1, current + steps));
                downY = event.getY();
                invalidate();
            }
            // The listener hears the index on every release, even if it did not change; a
            // cancelled gesture reports nothing.
            if (event.getAction() == MotionEvent.ACTION_UP && listener != null && !items.isEmpty()) {
                listener.onValue(current);
            }
        }
        // Always returns true so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
