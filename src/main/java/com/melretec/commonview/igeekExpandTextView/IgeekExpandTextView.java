/*
 * Draws multi-line text that collapses to a set number of lines, with an ellipsis and an optional
 * expand icon, and expands to the full text on click with an animated height change.
 * setTextWithLines marks the view for layout, and the next onMeasure calls buildLayout.
 * buildLayout splits the text into ExpandTextLine records and computes the collapsed and expanded
 * heights. onDraw paints only the first shownLines records. A click switches shownLines between
 * maxLines and the line count, then animates the viewHeight property; its setter requests layout,
 * so onMeasure applies each animated height.
 */
package com.melretec.commonview.igeekExpandTextView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cysalix.mixc.ExpandTextLine;
import com.melretec.commonview.R;

import java.util.ArrayList;
import java.util.List;

public class IgeekExpandTextView extends View implements View.OnClickListener{
    public static final String TAG = "IgeekExpandTextView";

    // -----------变量----------------
    public TextPaint textPaint;
    /**
     * Lines shown while collapsed. The attribute default of -1 means no limit, and buildLayout
     * lowers the value to the real line count when it is -1 or larger than that count.
     */
    public int maxLines;
    public int animDuration;
    public Drawable expandDrawable, shrinkDrawable;
    public int drawableWidth, drawableHeight;
    public int expandDrawableMarginBottom = 0;
    public int shrinkDrawableMarginBottom = 0;
    public String ellipsisText = "...";

    public int textSize;
    public int textColor;
    public float ellipsisWidth;
    /**
     * X position of the ellipsis: the width of the truncated last visible line plus the left
     * padding.
     */
    public float ellipsisX;
    public List<ExpandTextLine> lines = new ArrayList<>();
    public String text;
    public String truncatedText;
    public boolean truncated = false;
    /**
     * shownLines holds the state: it equals maxLines while collapsed and lines.size() while
     * expanded. buildLayout adds onto the two heights, so they must be zeroed before each rebuild,
     * as setTextWithLines does.
     */
    public int collapsedHeight, expandedHeight, shownLines;
    public boolean hasDrawable = false;
    /**
     * Set when the text changes so the next onMeasure rebuilds the layout; onMeasure clears it,
     * and later passes only reapply viewHeight.
     */
    public boolean needsLayout = true;

    public float lineSpaceMult = 1.0f;//行间距倍数
    public StaticLayout layout;
    /**
     * When true, clicks go to clickListener and the view neither expands nor collapses.
     */
    public boolean clickIntercept = false;
    public ExpandClickListener clickListener;

    /**
     * 当前视图高度
     */
    public int viewHeight;


    public interface ExpandClickListener{
        void onClick();
    }


    public IgeekExpandTextView(Context context) {
        this(context, null);
    }

    public IgeekExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IgeekExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IgeekExpandTextView);

        maxLines = array.getInt(R.styleable.IgeekExpandTextView_IgeekMaxLines, -1);
        animDuration = array.getInt(R.styleable.IgeekExpandTextView_IgeekAnimDuration, 300);

        // A fallback passed to getDimensionPixelSize comes back as is, so these defaults of 14 are
        // raw pixels that density does not scale.
        textSize = array.getDimensionPixelSize(R.styleable.IgeekExpandTextView_IgeekTextSize, 14);
        textColor = array.getColor(R.styleable.IgeekExpandTextView_IgeekTextColor, Color.BLACK);

        drawableWidth = array.getDimensionPixelSize(R.styleable.IgeekExpandTextView_IgeekDrawableWidth, 14);
        drawableHeight = array.getDimensionPixelSize(R.styleable.IgeekExpandTextView_IgeekDrawableHeight, 14);
        expandDrawable = array.getDrawable(R.styleable.IgeekExpandTextView_IgeekExpandDrawable);
        shrinkDrawable = array.getDrawable(R.styleable.IgeekExpandTextView_IgeekShrinkDrawable);
        expandDrawableMarginBottom = array.getDimensionPixelOffset(R.styleable.IgeekExpandTextView_IgeekExpandDrawableMarginBottom, 0);
        shrinkDrawableMarginBottom = array.getDimensionPixelOffset(R.styleable.IgeekExpandTextView_IgeekShrinkDrawableMarginBottom, 0);

        lineSpaceMult = array.getFloat(R.styleable.IgeekExpandTextView_IgeekSpaceMult, 1.0f);

        array.recycle();

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
    }



    /**
     * Example: 8 lines, maxLines 3 and shownLines 3 gives true; after expanding, shownLines is 8
     * and the result is false.
     */
    public boolean isExpandable() {
        return lines.size() > maxLines && shownLines <= maxLines;
    }

    // build an internal StaticLayout and calculate the height based on the
    // full text; add an ellipsis if truncated
    public final synchronized void buildLayout(String text, int availWidth) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Text width excludes horizontal padding. From API 23 the builder is used; older
            // versions use the constructor with the same spacing multiplier and no added spacing.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, availWidth - getPaddingLeft() - getPaddingRight());
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setLineSpacing(0.0F, lineSpaceMult); // add=0.0
            layout = builder.build();
        }else {
            layout = new StaticLayout(text, textPaint, availWidth - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpaceMult, 0.0F, true); // add=0.0
        }

        int numLines = layout.getLineCount();
        // Example: with maxLines -1 or 5 and a 3-line layout, maxLines becomes 3. That later
        // selects the expanded height and turns click handling off.
        if (maxLines == -1 || maxLines > numLines) maxLines = numLines;

        // line information
        List<ExpandTextLine> tempLines = new ArrayList<>();
        int tempHeight = 0;
        for (int i = 0; i < numLines; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);

            ExpandTextLine line = new ExpandTextLine();
            line.setStart(start);
            // The end is stored inclusive, one before the layout's exclusive line end.
            line.setEnd(end-1);
            line.setText(cleanLineBreaks(text.substring(start, end)));
            line.setTop(layout.getLineTop(i));
            line.setBottom(layout.getLineBottom(i));
            // The baseline is shifted by the top padding, so onDraw can use it directly as a
            // canvas y.
            line.setBaseline(layout.getLineBaseline(i) + getPaddingTop());
            line.setWidth(layout.getLineWidth(i));
            line.setHeight(line.getBottom() - line.getTop());
            tempLines.add(line);

            // for a "collapsed" view, we need to calculate the height beforehand
            if (i < maxLines) {
                collapsedHeight += line.getHeight();
            }
            tempHeight += line.getHeight();
        }
        collapsedHeight += getPaddingTop() + getPaddingBottom();
        expandedHeight += getPaddingTop() + getPaddingBottom();

        // cache values
        ellipsisWidth = textPaint.measureText(ellipsisText);

        // we add ellipsis if the number of lines is above the maximum allowed
        if (maxLines < numLines) {
            // The icons are used only when both the expand and shrink drawables are set.
            hasDrawable = (expandDrawable != null && shrinkDrawable != null);

            float lineWidth = tempLines.get(maxLines-1).getWidth();
            float availableWidth = availWidth - getPaddingLeft() - getPaddingRight();
            float ellipsizeWidth = ellipsisWidth + (hasDrawable ? drawableWidth : 0);
            String maxLineData=tempLines.get(maxLines - 1).getText();
            // special case in which we need to truncate a bit more
            if (availableWidth - lineWidth < ellipsizeWidth) {
                truncated = true;
                for (int i = maxLineData.length() - 1; i > 0; i--) {
                    String subStr = maxLineData.substring(0, i);
                    float subStrWidth = textPaint.measureText(subStr);
                    if (availableWidth - subStrWidth >= ellipsizeWidth) {
                        ellipsisX = subStrWidth + getPaddingLeft();
                        truncatedText = subStr;
                        break;
                    }
                }
            } else {
                // There is enough room, so the whole line is kept and the ellipsis follows it.
                truncatedText = maxLineData;
                ellipsisX = lineWidth + getPaddingLeft();
                truncated = true;
            }

        } else {
            // full text is visible
            hasDrawable = false;
            truncated = false;
        }
        int lineHeight=0;
        //此处是单纯的文字总高度
        lineHeight+= tempHeight;
        // The icon height is added only to the expanded height, which leaves room below the text
        // for the shrink icon.
        if(expandDrawable!=null&&hasDrawable) {
            //此处是图片高度
            lineHeight+=  drawableHeight;
        }
        //此处是 文字总高度加上图片高度 就是全部文字的高度
        expandedHeight+=lineHeight;

        // height of the view (dynamic)
        // determines whether the view should render an "expanded" or "collapsed" view
        viewHeight = (maxLines == numLines) ? expandedHeight : collapsedHeight;

        // viewHeight, set just above, starts at the collapsed height whenever lines are hidden,
        // and shownLines matches that collapsed state.
        shownLines = maxLines;

        lines = tempLines;

        // add onClickListener
        if (viewHeight < expandedHeight) {
            // Click toggling is turned on only when collapsing actually hides some height.
            this.setClickable(true);
            this.setOnClickListener(this);
        } else {
            this.setClickable(false);
        }
    }

    // removes line breaks (i.e. \n\r or \n or \r\n)
    public final String cleanLineBreaks(String text) {
        // Two-character breaks become two spaces and a lone \n becomes one space, so the length
        // stays the same; a lone \r is left as is.
        if (TextUtils.isEmpty(text)) return text;
        text = text.replace("\n\r", "  ");
        text = text.replace("\r\n", "  ");
        text = text.replace("\n", " ");
        return text;
    }


    public final void animateHeight(int start, int end) {
        // ObjectAnimator finds setViewHeight from the property name. Each frame stores viewHeight
        // and requests layout, and onMeasure then applies that height.
        ObjectAnimator anim = ObjectAnimator.ofInt(this, "viewHeight", new int[]{start, end});
        anim.setDuration(animDuration);
        anim.start();
    }

    public void setTextWithLines(String showText, int mMaxLines) {
        // Empty or null text is ignored, which leaves the previous text and layout in place.
        if (!TextUtils.isEmpty(showText)) {
            this.collapsedHeight = 0;
            this.expandedHeight = 0;
            maxLines = mMaxLines;
            text = showText;
            needsLayout = true;
             requestLayout();
        }
    }

    public String getText() {
        return text;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    @Override
    public void onClick(View v) {
        if (clickIntercept) {
            if (clickListener != null) {
                clickListener.onClick();
            }
            return;
        }

        // When every line already fits, there is nothing to toggle.
        if (maxLines == lines.size()) { // nothing to do here
            return;
        }

        // to collapse view, shownLines = maxLines
        // to expand view, shownLines = lines.size()
        // this way, we don't need a separate boolean to track state
        if (shownLines == maxLines) {
            // shownLines changes before the animation starts, so all lines are drawn while the
            // height grows and the bottom ones are clipped until it finishes.
            shownLines = lines.size();
            animateHeight(collapsedHeight, expandedHeight);
        } else if (shownLines == lines.size()) {
            shownLines = maxLines;
            animateHeight(expandedHeight, collapsedHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (lines.size() == 0) return;

        // Only shownLines lines are drawn, and each one except the last is drawn in full.
        for (int i = 0; i < shownLines; i++) {
            ExpandTextLine lineDate;

            lineDate= lines.get(i);
            if (i < shownLines - 1) {
                canvas.drawText(lineDate.getText(), getPaddingLeft(), lineDate.getBaseline(), textPaint);//第一行到倒数第二行
            } else if (shownLines == maxLines && maxLines < lines.size()) { // last shown, truncated
                // Collapsed with hidden lines: the ellipsis goes at ellipsisX after the truncated
                // text, and the expand icon is added when both icons exist.
                if (truncated) canvas.drawText(ellipsisText, ellipsisX, lineDate.getBaseline(), textPaint);
                canvas.drawText(truncatedText, getPaddingLeft(), lineDate.getBaseline(), textPaint);

                if (hasDrawable) {
                    // The icon sits in the bottom-right corner inside the padding, raised by its
                    // bottom margin.
                    int w = getWidth() - drawableWidth - getPaddingRight();
                    int h = getHeight() - drawableHeight - getPaddingBottom() - expandDrawableMarginBottom;
                    //此处是显示对应的图片 这里把drawable转bitmap 再进行缩放 画上去
                    Bitmap bitmap =scaleDrawableToBitmap(expandDrawable,drawableWidth,drawableHeight);
                    canvas.drawBitmap(bitmap, w, h, null);
                }
            } else if (shownLines == lines.size()) { // last shown, full text
                //  此处正常输出
                canvas.drawText(lineDate.getText(), getPaddingLeft(), lineDate.getBaseline(), textPaint);

                // Expanded: the last line is drawn whole, and the shrink icon goes in the same
                // corner using its own bottom margin.
                if (hasDrawable) {
                    int w = getWidth() - drawableWidth - getPaddingRight();
                    int h = getHeight() - drawableHeight - getPaddingBottom() - shrinkDrawableMarginBottom;
                    //此处是显示对应的图片 这里把drawable转bitmap 再进行缩放 画上去
                    Bitmap bitmap =scaleDrawableToBitmap(shrinkDrawable,drawableWidth,drawableHeight);
                    canvas.drawBitmap(bitmap, w, h, null);
                }
            }
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable is rendered at its intrinsic size. ARGB_8888 keeps transparency, and
        // RGB_565 is used only for opaque drawables.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap scaleDrawableToBitmap(Drawable drawable, int newWidth, int newHeight) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        //取出drawable的长宽
        Bitmap oldbmp = drawableToBitmap(drawable);// drawable转换成bitmap
        //创建操作图片用的Matrix对象
        Matrix matrix = new Matrix();
        //计算缩放比例
        float sx = ((float) newWidth / width);
        // The scale factors map the intrinsic size to the target size; for example, 28x28 scaled
        // to 14x14 gives 0.5 on each axis.
        float sy = ((float) newHeight / height);
        //设置缩放比例
        matrix.postScale(sx, sy);
        //创建新的图片
        return Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
    }



    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The first pass after new text builds the lines, and setViewHeight then requests a second
        // layout. Later passes force the measured height to viewHeight, which is how the animation
        // resizes the view.
        if (needsLayout && !TextUtils.isEmpty(text)) {
            needsLayout = false;
            buildLayout(text, availableWidth);
            setViewHeight(viewHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setClickIntercept(boolean clickIntercept) {
        this.clickIntercept = clickIntercept;
    }

    /**
     * The ellipsis width is measured only in buildLayout, so truncation and position follow a new
     * ellipsis only after the next rebuild.
     */
    public void setEllipsizText(String text) {
        ellipsisText = text;
    }

    /**
     * 设置行间距倍数
     * @param space 行间距倍数
     */
    public void setLineSpaceMult(float space) {
        // buildLayout reads this value, so it takes effect only after setTextWithLines triggers a
        // rebuild.
        this.lineSpaceMult = space;
    }

    public void setOnEventIntercept(ExpandClickListener listener) {
        clickListener = listener;
    }

    public void setText(String text) {
        // Stores the text only: needsLayout is not set and the heights are not cleared, so this
        // call alone causes no rebuild.
        this.text = text;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }
}
