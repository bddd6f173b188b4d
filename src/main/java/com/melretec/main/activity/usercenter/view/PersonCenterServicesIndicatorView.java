/*
 * Draws a horizontal scroll indicator for a RecyclerView: a rounded light track across the whole
 * view and a darker thumb whose length is the list's visible share of its content and whose
 * position follows the scroll offset. onLayout sizes the track and corner radius from the view's
 * own bounds. bindRecyclerView waits for the list's next global layout to size the thumb, then
 * removes that listener and adds a scroll listener that calls updateThumbPosition on every scroll.
 * The shared scrollable flag gates drawing, so nothing is drawn while the content fits inside the
 * list.
 */
package com.melretec.main.activity.usercenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.utils.LogUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.main.R;

/**
 * @作用:个人中心业务网格指示器
 */
public class PersonCenterServicesIndicatorView extends View {
    //轨道画笔
    public Paint trackPaint;
    //滑块画笔
    public Paint thumbPaint;

    //控件宽
    public int viewWidth;
    //控件高
    public int viewHeight;

    //轨道矩形
    public RectF trackRect;
    //滑块矩形
    public RectF thumbRect;
    public float cornerRadius = 0f;

    //recyclerview整体的长度
    public float contentLength;
    //滑块可移动的距离
    public float trackLength;

    //recyclerView自身的长度
    public float recyclerLength;

    //外部比例 viewWidth / contentLength
    public float outerRatio;
    //滑块长度 recyclerLength / contentLength * viewWidth
    public float thumbLength;
    //是否可以滑动
    public boolean scrollable = false;
    public PersonCenterServicesIndicatorView(Context context) {
        this(context,null);
    }

    public PersonCenterServicesIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonCenterServicesIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void bindRecyclerView(final RecyclerView recyclerView) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener runs after the list is laid out, so the scroll range and width are
                // real values rather than zero.
                contentLength = recyclerView.computeHorizontalScrollRange();
                recyclerLength = recyclerView.getWidth();
                // Equal lengths count as not scrollable, and the method returns before any thumb
                // geometry is computed, so thumbRect stays unset.
                scrollable = contentLength > recyclerLength;

                if (!scrollable) {
                    return;
                }

                outerRatio =  viewWidth / contentLength;

                // Thumb length is the list's visible fraction scaled to this view: a 500px list
                // over 1500px of content in a 60px indicator gives a 20px thumb.
                thumbLength = recyclerLength  / contentLength * viewWidth;

                //计算滑块可移动的距离
                trackLength = getWidth() - thumbLength;

                // The thumb starts at the left edge, and updateThumbPosition only moves this
                // rect's left and right, so it relies on this layout pass having found scrollable
                // content.
                thumbRect = new RectF(0, 0, thumbLength, viewHeight);
                invalidate();

                LogUtil.e("计算indicator", "indicator的值 /n recylerView整体长度:" + contentLength
                        + ",\nrecyclerview长度:" + recyclerLength
                        + "\n控件长度: " + getWidth() + ",\n外围比例 " + outerRatio + ",\n滑块长度 " + thumbLength);

                //只调用一次
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The scroll listener is added inside the one-shot layout callback, so one bind
                // adds exactly one scroll listener.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        updateThumbPosition(recyclerView);
                    }
                });
            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both rects come from layout callbacks, and this check keeps them from being drawn when
        // the content fits.
        if (!scrollable) {
            return;
        }
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        canvas.drawRoundRect(thumbRect, cornerRadius, cornerRadius, thumbPaint);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These sizes feed thumb length and travel in both bindRecyclerView and
        // updateThumbPosition, so layout must run before the list scrolls.
        viewWidth = getWidth();
        viewHeight = getHeight();
        trackRect = new RectF(0, 0, viewWidth, viewHeight);
        // Float division: a height of 9 gives a radius of 4.5.
        cornerRadius = viewHeight / 2f;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public final void initPaints() {
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setDither(true);
        trackPaint.setColor(getContext().getResources().getColor(R.color.color_d9d9d9));
        trackPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setDither(true);
        thumbPaint.setColor(getContext().getResources().getColor(R.color.color_333333));
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Recomputes thumb size from scroll range and extent on every scroll, so content that grows or
     * shrinks after binding is tracked. Example: range 1500, extent 500 and offset 500 on a 60px
     * view give maxScroll 1000, a 20px thumb, 40px of travel, offset 500/1000*40 = 20, so the
     * thumb spans 20 to 40.
     */
    public void updateThumbPosition(RecyclerView recyclerView) {
        float totalContentWidth = recyclerView.computeHorizontalScrollRange();
        float recyclerWidth = recyclerView.computeHorizontalScrollExtent() ;

        float scrolled = recyclerView.computeHorizontalScrollOffset();
        float maxScroll = totalContentWidth - recyclerWidth;
        // When nothing can scroll, the thumb is left alone and the redraw lets onDraw hide both
        // shapes.
        scrollable = maxScroll > 0;
        if (!scrollable) {
            invalidate();
            return;
        }
        thumbLength = recyclerWidth / totalContentWidth * viewWidth;
        trackLength = viewWidth - thumbLength;

        float thumbOffset = (scrolled / maxScroll) * trackLength;

        //指示器的位置
        thumbRect.left = thumbOffset;
        thumbRect.right = thumbOffset+ thumbLength;

        invalidate();
    }
}
