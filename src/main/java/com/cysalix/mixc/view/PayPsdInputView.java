/*
 * Turns an EditText into a fixed-length password entry that never shows its characters: it draws
 * one dot per typed character, over either boxed cells with the current cell highlighted or a row
 * of underlines. The constructor reads the layout attributes once and turns them into paints,
 * onSizeChanged derives cell and dot geometry from the width, and onDraw uses that geometry.
 * onTextChanged keeps the dot count and cursor cell current, and at full length it compares the
 * text with the string given to setComparePassword.
 */
package com.cysalix.mixc.view;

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

import com.cysalix.mixc.R;

public class PayPsdInputView extends EditText {
    //保存Context对象
    private Context context;
    //保存输入的密码长度
    private int maxLength = 6;
    //小园点的颜色
    private int dotColor = Color.BLACK;
    //下划线的颜色
    private int lineColor = Color.GRAY;
    //边框的颜色
    private int borderColor = Color.GRAY;
    //边框粗细
    private int borderWidth = 2;
    //分割线的颜色
    private int dividerColor = Color.GRAY;
    //underline画笔
    private Paint underlinePaint;
    //dot画笔
    private Paint dotPaint;
    //边框画笔
    private Paint borderPaint;
    //边框分割线的画笔
    private Paint dividerPaint;
    //选择时候的边框颜色
    private int selectedColor = 0;
    //格子宽度
    private int cellWidth;
    //边框矩形
    private RectF boxRect = new RectF();
    //格子矩形
    private RectF cellRect = new RectF();
    //边框风格
    private int inputStyle = STYLE_BOX;
    //边框矩形的圆角角度
    private int cornerRadius = 0;
    //边框风格
    private static final int STYLE_BOX = 0;
    private static final int STYLE_LINE = 1;

    //比较密码的回调
    public interface PasswordCompareListener {
        void onPasswordMatch(String password);

        void onPasswordMismatch();
    }

    private String comparePassword = null;
    private PasswordCompareListener compareListener;


    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //保存上下文
        this.context = context;
        //获取自定义属性
        getTypeArrayValues(attrs);

        initPaint();

        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);//光标不显示
        // Attributes must be read before the paints and this filter are set up, since both use the
        // configured colors and length; the filter keeps the text from going past maxLength.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        this.setFilters(filters);
    }


    /**
     * 获取自定义属性，并填充
     *
     * @param attrs 属性
     */
    private void getTypeArrayValues(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        // Attributes are read by position, so these indices must follow the order of the entries
        // in the PayPsdInputView styleable.
        maxLength = typedArray.getInt(0, maxLength);
        dotColor = typedArray.getColor(1, dotColor);
        lineColor = typedArray.getColor(2, lineColor);
        // dotRadius is declared further down, but its initializer of 10 has already run before the
        // constructor body, so it serves as the default here.
        dotRadius = typedArray.getDimensionPixelOffset(3, dotRadius);
        borderWidth = typedArray.getDimensionPixelSize(4, borderWidth);
        dividerColor = typedArray.getColor(5, dividerColor);
        inputStyle = typedArray.getInt(8, inputStyle);
        cornerRadius = typedArray.getDimensionPixelOffset(6, cornerRadius);
        selectedColor = typedArray.getColor(7, selectedColor);
        typedArray.recycle();
    }

    /**
     * 获取密码串
     *
     * @return 去除首尾空白的输入文本
     */
    public String getPasswordString() {
        // Surrounding whitespace is trimmed, and the password comparison uses this trimmed text.
        return getText().toString().trim();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        underlinePaint = createPaint(2, Paint.Style.FILL, lineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(borderWidth, Paint.Style.FILL, dividerColor);
    }

    /**
     * 创建画笔
     */
    private Paint createPaint(int width, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    //圆点开始绘制位置
    private float dotStartX;
    //圆点x位置
    private float currentDotX;
    //圆点位置
    private float centerY;
    //下划线长度
    private int lineLength;
    //圆点半径
    private int dotRadius = 10;
    //文本输入
    private int textLength = 0;
    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // These use integer division: with w = 600 and maxLength = 6, cells are 100 px wide, the
        // first dot centre is at 50, and each underline is 600 / 8 = 75 px long.
        cellWidth = w / maxLength;
        //**小圆点的x轴的位置**/
        dotStartX = w / maxLength / 2;
        //**圆点的垂直中心**/
        centerY = h / 2;
        lineLength = w / (maxLength + 2);

        //设置边框矩形区域
        boxRect.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A style value other than box or line draws only the dots.
        switch (inputStyle) {
            case STYLE_BOX:
                drawBorderAndDividers(canvas);
                drawSelectedCell(canvas,cursorIndex);
                break;
            case STYLE_LINE:
                drawUnderlines(canvas);
                break;
        }
        // Dots are drawn last so they sit above the border and the cell highlight.
        drawDots(canvas);
    }

    /**
     * 绘制边框和分割线
     */
    //画外边框
    //画格子
    private void drawBorderAndDividers(Canvas canvas) {
        canvas.drawRoundRect(boxRect,cornerRadius,cornerRadius, borderPaint);
        // maxLength cells need maxLength - 1 inner dividers, one at each multiple of cellWidth.
        for (int i = 0; i < maxLength - 1; i++) {
            //画分割线
            canvas.drawLine((i + 1) * cellWidth, 0, (i + 1) * cellWidth, viewHeight, dividerPaint);
        }
    }

    //当前光标位置
    private int cursorIndex = 0;

    /**
     * 绘制被选中的单元格
     */
    private void drawSelectedCell(Canvas canvas,int cursor) {
        int index = cursor;
        // Once every cell is filled the cursor equals maxLength, and no cell is highlighted.
        if(index <= (maxLength-1)){
            cellRect.set(cellWidth*index, 0, cellWidth*(index+1), viewHeight);
            canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius,
                    createPaint(3, Paint.Style.STROKE, selectedColor));
        }
    }

    /**
     * 绘制下划线
     */
    private void drawUnderlines(Canvas canvas) {
        //底部横线X轴位置
        for (int i = 0; i < maxLength; i++) {
            // Dot centres step by 2 * dotStartX, which is one cell width, and each underline is
            // centred under its dot at the bottom edge.
            currentDotX = dotStartX + i * 2 * dotStartX;
            //底部横线X轴位置，画底部横线
            canvas.drawLine(currentDotX - lineLength / 2, viewHeight, currentDotX +
                    lineLength / 2, viewHeight, underlinePaint);
        }
    }

    /**
     * 绘制点
     */
    private void drawDots(Canvas canvas) {
        // Only as many dots as there are characters are drawn, filling the cells from the left.
        for (int i = 0; i < textLength; i++) {
            canvas.drawCircle(dotStartX + i * 2 * dotStartX, centerY, dotRadius, dotPaint);
        }
    }

    /**
     * 当输入文本变化的时候
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The end of the changed range becomes the cursor cell: typing a third character gives
        // start 2 plus 1 = 3, so the fourth cell is highlighted, and deleting it again gives 2 + 0
        // = 2.
        cursorIndex = start+lengthAfter;

        textLength = text.toString().length();
        // The check runs each time the text reaches full length; a non-null compare string needs a
        // listener as well, because the listener is called without a null check.
        if (comparePassword != null && textLength == maxLength) {
            if (TextUtils.equals(comparePassword, getPasswordString()))
                compareListener.onPasswordMatch(getPasswordString());
            else
                compareListener.onPasswordMismatch();
        }
        invalidate();
    }


    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd) {
            // A collapsed cursor is pushed to the end, so characters can only be added or removed
            // at the right; ranged selections are left as they are.
            setSelection(getText().length());
        }
    }

    /**
     * 设置比较字符串
     */

    public void setComparePassword(String compareStr, PasswordCompareListener compareListener) {
        // Passing a null string turns the comparison off.
        this.comparePassword = compareStr;
        this.compareListener = compareListener;
    }

}
