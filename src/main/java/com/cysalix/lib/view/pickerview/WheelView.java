/*
 * Draws a vertical list of adapter texts around a centre band and turns touch into motion. Drags
 * call doScroll directly, while flings and animated setCurrentItem start the Scroller;
 * scrollRunnable feeds its per-frame deltas into the same doScroll and calls justify when the
 * Scroller stops. doScroll alone turns pixel offset into a change of currentItem: it keeps
 * scrollingOffset under one row and tells the listeners. onDraw only reads currentItem and
 * scrollingOffset. isScrollingPerformed marks a gesture or animation in progress so that a new
 * touch can stop it.
 */
package com.cysalix.lib.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. The current item sits in the middle between two lines; the user drags or
 * flings the wheel and it settles on the nearest item. Listeners hear every change of the current
 * item, whether made by the user or by {@link #setCurrentItem(int)}.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int TEXT_SIZE_DP = 17;
    private static final int ITEM_PADDING_DP = 12;
    private static final int SIDE_PADDING_DP = 8;
    /**
     * Duration in milliseconds of settling and of animated moves.
     */
    private static final int SETTLE_DURATION = 300;
    /**
     * VALUE_COLOR paints the row in the centre band, ITEM_COLOR the other rows with fading alpha,
     * and LINE_COLOR the two band lines.
     */
    private static final int VALUE_COLOR = 0xFF222222;
    private static final int ITEM_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private ArrayWheelAdapter<?> adapter;
    /**
     * Adapter index of the row in the centre band; kept between 0 and count - 1 while the adapter
     * has items.
     */
    private int currentItem;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Height of one row: the text size plus item padding above and below, fixed at construction.
     */
    private final int itemHeight;
    private final int sidePadding;

    /**
     * Offset of the wheel in pixels from the rest position of the current item; positive when the
     * content is pulled down (towards earlier items). Kept within one item height.
     */
    private int scrollingOffset;
    /**
     * Last Scroller y read by scrollRunnable. It is reset to 0 before each fling or startScroll
     * because both start at y 0, so the differences are per-frame deltas.
     */
    private int lastScrollY;
    /**
     * Set by drags, flings and animated moves; onDown reads it to stop an animation in progress,
     * and justify clears it once the wheel rests on an item.
     */
    private boolean isScrollingPerformed;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset advances the animation to the current time; false means it had
            // already finished, so only settling is left.
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                int delta = currY - lastScrollY;
                lastScrollY = currY;
                // Only the change since the last frame is applied, so the frames add up to the
                // whole scroll distance.
                if (delta != 0) {
                    doScroll(delta);
                }
                if (scroller.isFinished()) {
                    // When the animation ends, justify either stops, if the offset is already 0 or
                    // a full row, or starts a short settle.
                    justify();
                } else {
                    // Runs this again on the next display frame.
                    postOnAnimation(this);
                }
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP,
                getResources().getDisplayMetrics());
        itemPaint.setTextSize(textSize);
        itemPaint.setColor(ITEM_COLOR);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(VALUE_COLOR);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(LINE_COLOR);
        // Stroke of half a dp but never under 1 px: at density 3, dp(1) is 3 and the stroke is
        // 1.5.
        linePaint.setStrokeWidth(Math.max(1, dp(1) / 2f));
        // Example at density 3: text of 51 px plus 36 px of padding above and below gives 123 px
        // per row.
        itemHeight = (int) textSize + dp(ITEM_PADDING_DP) * 2;
        sidePadding = dp(SIDE_PADDING_DP);

        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a fling or settle in progress, so the finger takes over at the
                // current offset.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollRunnable);
                }
                // Returning true on down lets onTouchEvent claim the gesture, so the view receives
                // the moves and the release that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isScrollingPerformed = true;
                // distanceY is the old position minus the new one, so it is negated: dragging down
                // gives a positive delta, which moves towards earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Bounds wide enough to be unlimited in practice; half of MAX_VALUE keeps the
                // range from -maxY to maxY within int.
                int maxY = Integer.MAX_VALUE / 2;
                // Flings from y 0 at the finger's vertical speed; a non-cyclic wheel stops at its
                // ends inside doScroll, not through these bounds.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -maxY, maxY);
                isScrollingPerformed = true;
                postOnAnimation(scrollRunnable);
                return true;
            }
        });
        // With long press off, holding the finger still before dragging does not stop scroll
        // events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * Shows the items of adapter. The current item is kept if it still exists, else the first
     * item becomes current.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A running animation is stopped and the offset cleared so the new items start at rest.
        scroller.forceFinished(true);
        scrollingOffset = 0;
        // Example: current item 7 with a new adapter of 5 items resets to 0, while with 10 items
        // it stays 7. Listeners are not told of this reset.
        if (currentItem >= getItemsCount()) {
            currentItem = 0;
        }
        // Remeasure, because the width depends on the item texts.
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Number of items shown at once; the wheel is that many items high.
     */
    public void setVisibleItems(int count) {
        // Counts below 1 become 1.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * A cyclic wheel goes on from the last item to the first and back.
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Only a redraw: the measured size does not depend on cycling.
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item and tells the listeners. A cyclic wheel wraps an index outside
     * the items; any other wheel ignores it. With animated the wheel rolls there.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Example with 5 items: -1 wraps to 4 and 7 to 2; adding count before the second
            // modulo keeps negative results in range.
            index = ((index % count) + count) % count;
        }
        // The same item changes nothing, and the listeners are not told.
        if (index == currentItem) {
            return;
        }
        if (animated) {
            scroller.forceFinished(true);
            lastScrollY = 0;
            // The distance is one row per item between the current item and the target, minus the
            // offset already present. Example: from item 2 to 5 with 123 px rows at offset 0 gives
            // -369 px; doScroll then changes currentItem as each row is crossed and tells the
            // listeners each time.
            scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight - scrollingOffset, SETTLE_DURATION);
            isScrollingPerformed = true;
            postOnAnimation(scrollRunnable);
            return;
        }
        int old = currentItem;
        currentItem = index;
        // A jump without animation drops any partial offset.
        scrollingOffset = 0;
        notifyChangingListeners(old, currentItem);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener can add or remove listeners during its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Moves the wheel by delta pixels; whole items passed make the item they reach current.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Example with 123 px rows on item 4: offset 30 plus delta 200 is 230, so 1 row is passed,
        // item 3 becomes current and 107 is kept; with delta -200 the offset is -170, -1 row is
        // passed, item 5 becomes current and -47 is kept.
        scrollingOffset += delta;
        // Integer division truncates toward zero, so the remainder keeps the sign of the offset
        // and stays under one row.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0 || pos >= count) {
            // the wheel stops at its first and last item
            pos = pos < 0 ? 0 : count - 1;
            // At an end the offset is set to exactly the rows up to the end item, so the remainder
            // becomes 0 and the wheel cannot drift past it.
            passed = currentItem - pos;
            scrollingOffset = passed * itemHeight;
        }
        int offset = scrollingOffset - passed * itemHeight;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            // A delta that crosses several rows at once reports only the old and the new item.
            notifyChangingListeners(old, currentItem);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * Rolls the wheel onto the nearest item once the user lets go.
     */
    private void justify() {
        int count = getItemsCount();
        int target = 0;
        // Example with 123 px rows: offset 70 is over 61, so the wheel rolls on to 123, which
        // doScroll turns into the previous item at offset 0, while offset 40 rolls back to 0. With
        // no neighbour on that side the target stays 0.
        if (Math.abs(scrollingOffset) > itemHeight / 2 && count > 0) {
            boolean hasPrev = isCyclic || currentItem > 0;
            boolean hasNext = isCyclic || currentItem < count - 1;
            if (scrollingOffset > 0 && hasPrev) {
                target = itemHeight;
            } else if (scrollingOffset < 0 && hasNext) {
                target = -itemHeight;
            }
        }
        int distance = target - scrollingOffset;
        // Already resting on an item: the gesture is over.
        if (distance == 0) {
            isScrollingPerformed = false;
            return;
        }
        lastScrollY = 0;
        // The settle runs through scrollRunnable, which calls justify again at its end; the
        // distance is then 0 and it stops.
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        postOnAnimation(scrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes touches, so they do not pass to views behind
        // it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release with no fling running settles at once; after a fling, scrollRunnable settles
        // when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        // The release counts as handled even when the detector did not report it.
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        int count = getItemsCount();
        // Only the first getMaximumLength items, capped at the item count, are measured for the
        // width.
        int measured = adapter == null ? 0 : Math.min(count, Math.max(0, adapter.getMaximumLength()));
        for (int i = 0; i < measured; i++) {
            String text = adapter.getItem(i);
            if (text != null) {
                width = Math.max(width, (int) Math.ceil(valuePaint.measureText(text)) + sidePadding * 2);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        // Example: 5 visible rows of 123 px give 615 px plus vertical padding.
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps to an exact or at-most size from the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        // The band lines are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        if (count == 0) {
            return;
        }
        // One row more than half the visible count on each side, so rows partly scrolled into view
        // are drawn too: with 5 visible, rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // A positive offset moves every row down, the same sign doScroll uses.
            float itemCenter = centerY + i * itemHeight + scrollingOffset;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            // The row less than half a row from the centre uses the value paint at full opacity.
            Paint paint = distance < 0.5f ? valuePaint : itemPaint;
            // Other rows fade with distance, never under 25%. Example with 5 visible (half 3): a
            // row one away gives 1 - 1/3.5, about 0.71, so alpha 182.
            int alpha = (int) (255 * Math.max(0.25f, 1f - distance / (half + 0.5f)));
            paint.setAlpha(paint == valuePaint ? 255 : alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Setting the baseline this way puts the middle of ascent and descent on the row
            // centre, so the text is centred vertically.
            float baseline = itemCenter - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }

    private int dp(float value) {
        // The cast truncates: 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
