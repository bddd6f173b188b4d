/*
 * An EditText that draws its own cells and dots in place of its text, for entering a fixed-length
 * password. onSizeChanged splits the width into maxCount equal cells. onTextChanged records the
 * length and edit position and requests a redraw. onDraw then draws either a bordered grid with a
 * focused cell or a row of underlines, followed by one dot per character. If setVerifyPassword was
 * called, filling every cell compares the text with the expected value and notifies the listener.
 */
package com.melretec.electroniccard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melretec.electroniccard.R;

/**
 * 支付密码输入框
 */
public class PayPsdInputView extends EditText {

    public static final int TYPE_LINE = 1;

    /**
     * This is the default psdType. onDraw treats any psdType other than these two constants by
     * drawing only the dots.
     */
    public static final int TYPE_RECT = 0;
    public Context context;

    public int circleColor; // 小圆圈颜色
    public int bottomLineColor; // 下划线颜色
    public int circleRadius; // 小圆圈半径
    public int inputLength = 0; // 当前已经输入的密码长度
    public int maxCount; // 密码最大长度

    public int psdType; // 格子的类型
    public int rectAngle; // 矩形的圆角
    public Paint circlePaint; // 小圆圈画笔
    public Paint borderPaint; // 边框画笔
    public Paint divideLinePaint; // 分割线画笔
    public Paint bottomLinePaint; // 底部线画笔
    /**
     * Scratch value that drawUnderlines overwrites for each cell.
     */
    public float lineX; // 每一条下划线的x坐标

    /**
     * Used only for the border paint and never read from attributes.
     */
    public int defaultColor;
    public int divideLineColor; // 分割线颜色
    /**
     * A color int of 0 is fully transparent, so the focused-cell outline is invisible unless
     * focusedColor is set in XML.
     */
    public int focusedColor; // 聚焦颜色

    public int viewHeight;
    public int viewWidth;
    public float centerY; // 竖向的中心线
    public float halfCellWidth;// 格子宽度的一半
    public RectF borderRect = new RectF(); // 边框矩形
    public int divideLineWidth;
    public int cellWidth;// 每个格子的宽度
    public RectF cellRect = new RectF(); // 当前输入格子的矩形
    /**
     * Passed to drawFocusedCell as a cell index. After three characters are typed it is 3, which
     * outlines the fourth cell.
     */
    public int changeEnd = 0; // 最近一次修改结束的位置

    public int underlineLength;

    /**
     * While this is null, onTextChanged does no checking.
     */
    public String verifyPassword = null;

    /**
     * Must be non-null whenever verifyPassword is, because onTextChanged calls it without a null
     * check.
     */
    public PasswordCheckListener checkListener;

    /**
     * Defaults are set first, then initAttributes overrides them from XML, and only then are the
     * paints and the length filter built, so both use the XML values.
     */
    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        circleRadius = 10;
        inputLength = 0;
        maxCount = 6;
        circleColor = Color.BLACK;
        bottomLineColor = Color.GRAY;
        defaultColor = Color.GRAY;
        divideLineWidth = 2;
        divideLineColor = Color.GRAY;
        focusedColor = 0;
        psdType = TYPE_RECT;
        rectAngle = 0;
        verifyPassword = null;
        changeEnd = 0;

        // 获取自定义属性
        initAttributes(attrs);
        // 初始化画笔
        initPaints();
        // The transparent background leaves only the shapes drawn in onDraw visible.
        setBackgroundColor(0x00000000);
        setCursorVisible(false);
        // 限制最大输入长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
    }

    /**
     * 画下划线
     */
    public final void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            // Center of cell i is halfCellWidth × (2i + 1). For example, with halfCellWidth 25 and
            // i = 2, the center is 125.
            lineX = halfCellWidth + 2 * i * halfCellWidth;
            canvas.drawLine(lineX - underlineLength / 2, viewHeight, lineX + underlineLength / 2, viewHeight, bottomLinePaint);
        }
    }

    /**
     * 画当前选中格子的边框
     */
    public final void drawFocusedCell(Canvas canvas, int focusedPosition) {
        // When every cell is filled, changeEnd equals maxCount and no outline is drawn.
        if (focusedPosition > maxCount - 1) {
            return;
        }

        // With cellWidth 50 and position 2, the outline spans x from 100 to 150 over the full
        // height.
        cellRect.set(focusedPosition * cellWidth, 0, (focusedPosition + 1) * cellWidth, viewHeight);
        canvas.drawRoundRect(cellRect, rectAngle, rectAngle, createPaint(3, Paint.Style.STROKE, focusedColor));

    }

    /**
     * 画小圆点
     */
    public final void drawPasswordDots(Canvas canvas) {
        // Uses the same center formula as the underlines, so each dot sits in the middle of its
        // cell.
        for (int i = 0; i < inputLength; i++) {
            // 均分小圆圈x轴位置的一半
            float cx = halfCellWidth + 2 * halfCellWidth * i;
            // 以View的高的一半为y轴位置,画小圆
            canvas.drawCircle(cx, centerY, circleRadius, circlePaint);
        }
    }

    /**
     * 画边框，画分割线
     */
    public final void drawBorderAndDividers(Canvas canvas) {
        // 画矩形边框
        canvas.drawRoundRect(borderRect, rectAngle, rectAngle, borderPaint);
        // 画分割线
        for (int i = 0; i < maxCount - 1; i++) {
            // Draws maxCount − 1 dividers on cell boundaries. With 6 cells of width 50, they fall
            // at 50, 100, 150, 200 and 250.
            int lineX = cellWidth * (i + 1);
            canvas.drawLine(lineX, 0, lineX, viewHeight, divideLinePaint);
        }
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);

        // maxCount must be positive, because onSizeChanged divides by it.
        maxCount = typedArray.getInt(R.styleable.PayPsdInputView_maxCount, maxCount);
        circleColor = typedArray.getColor(R.styleable.PayPsdInputView_circleColor, circleColor);
        bottomLineColor = typedArray.getColor(R.styleable.PayPsdInputView_bottomLineColor, bottomLineColor);
        circleRadius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, circleRadius);
        divideLineWidth = typedArray.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth, divideLineWidth);
        divideLineColor = typedArray.getColor(R.styleable.PayPsdInputView_divideLineColor, divideLineColor);
        psdType = typedArray.getInt(R.styleable.PayPsdInputView_psdType, psdType);
        rectAngle = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, rectAngle);
        focusedColor = typedArray.getColor(R.styleable.PayPsdInputView_focusedColor, focusedColor);
        // Every value must be read before recycle returns the array for reuse.
        typedArray.recycle();
    }

    /**
     * 画笔
     *
     * @param strokeWidth 画笔宽度
     * @return 画笔
     */
    public final Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        // 小圆圈画笔
        circlePaint = createPaint(5, Paint.Style.FILL, circleColor);
        // 下划线画笔
        bottomLinePaint = createPaint(2, Paint.Style.FILL, bottomLineColor);
        // 边框画笔
        borderPaint = createPaint(3, Paint.Style.STROKE, defaultColor);
        // 分割线画笔
        divideLinePaint = createPaint(divideLineWidth, Paint.Style.FILL, divideLineColor);
    }

    public String getPasswordString() {
        // Leading and trailing whitespace is removed, while inputLength counts the untrimmed text.
        return getText().toString().trim();
    }

    /**
     * Passing a null verifyPassword turns checking off.
     */
    public void setVerifyPassword(String verifyPassword, PasswordCheckListener passwordCheckListener) {
        this.verifyPassword = verifyPassword;
        this.checkListener = passwordCheckListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text is never painted, only these
        // shapes.
        switch (psdType) {
            case TYPE_RECT:
                drawBorderAndDividers(canvas);
                drawFocusedCell(canvas, changeEnd);
                break;
            case TYPE_LINE:
                drawUnderlines(canvas);
                break;
        }
        // Dots are drawn last, on top of the grid or lines.
        drawPasswordDots(canvas);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is pushed to the end, so typing and deleting always act on the last
        // cell. Non-empty selections are left as they are.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    /**
     * The arithmetic is integer division. For w = 301, h = 101 and maxCount = 6, cellWidth is 50,
     * halfCellWidth is 25, underlineLength is 37 and centerY is 50.0. The leftover pixel of width
     * lies outside every cell, while the border still spans the full width.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 拿到View的高
        viewHeight = h;
        // 拿到View的宽
        viewWidth = w;
        // 格子的宽度
        cellWidth = w / maxCount;
        // 格子宽度的一半
        halfCellWidth = w / maxCount / 2;
        // 竖向的中心线y坐标
        centerY = h / 2;
        // 下划线的长度
        underlineLength = w / (maxCount + 2);
        // 边框矩形的大小
        borderRect.set(0, 0, w, h);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Typing the fourth character gives start 3 and lengthAfter 1, so changeEnd becomes 4.
        // Deleting that character gives 3 + 0, which is 3.
        changeEnd = start + lengthAfter;
        // 拿到输入框里面的文本长度
        inputLength = text.toString().length();
        // The check fires on every change that leaves exactly maxCount characters, including
        // replacing a character while the text is full.
        if (verifyPassword != null && inputLength == maxCount) {
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(verifyPassword, getPasswordString())) {
                checkListener.onPasswordMatch(getPasswordString());
            } else {
                checkListener.onPasswordMismatch();
            }
        }
        // Requests onDraw so the dots and focused cell follow the new text.
        invalidate();
    }

    /**
     * Callback for the result of the full-length comparison set up through setVerifyPassword.
     */
    public interface PasswordCheckListener {

        void onPasswordMismatch();

        void onPasswordMatch(String password);
    }
}
