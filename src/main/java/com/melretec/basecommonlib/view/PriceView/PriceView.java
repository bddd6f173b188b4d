/*
 * Draws a price as an optional prefix followed by an integer part, a decimal point and a decimal
 * part, each with its own size, using one shared Paint. The text comes from XML attributes read in
 * init or from setMoneyText. onMeasure splits moneyText at the first '.', can group the integer
 * digits, measures every piece into the Rect fields, and stores contentWidth, contentHeight and
 * descent. onDraw reads those fields to centre the block and lay the pieces out left to right, so
 * it relies on a measure pass having run since the text last changed. An optional bar can be drawn
 * through the amount.
 */
package com.melretec.basecommonlib.view.PriceView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cysalix.mixc.TextHelper;
import com.melretec.basecommonlib.R;

import java.text.NumberFormat;

/**
 * 价格标签专用，支持拼接文字符号，整数和小数部分可设置不同大小；
 */
public class PriceView extends View {
    public Paint paint;
    public Rect integerBounds;
    public Rect decimalsBounds;
    public Rect pointBounds;
    public Rect prefixBounds;
    /**
     * Source amount. It can be null after init when the attribute is absent; onMeasure treats null
     * like empty through TextUtils.isEmpty.
     */
    public String moneyText = "";
    public String integerText; // 绘制整数部分文字
    /**
     * A run of decimalsZeroAmount zeros, built by getZeroNumToShow and used as the decimal part
     * when moneyText has no point; an amount of 2 gives "00".
     */
    public String zeroNumToShowString;
    public int decimalsZeroAmount;
    public String defaultMoneyText = "";
    public int moneyTextColor = Color.parseColor("#505050");
    public String prefixText;
    public String decimalsText; // 绘制小数部分文字
    public final String decimalPoint = ".";
    public int prefixTextColor = Color.parseColor("#505050");
    /**
     * Field initialisers run after the View super constructor, so getResources() already works for
     * these sp/dp conversions; init may then overwrite them from attributes.
     */
    public int prefixTextSize = sp2px(12);
    public int prefixPadding = dp2px(4);
    public int integerSize = sp2px(18);
    public boolean strikeLine = false;
    public boolean cutUselessDecimalZero = true;
    public int decimalsSize = sp2px(14);
    public int pointPaddingLeft = dp2px(3);
    /**
     * Written by onMeasure and read by onDraw to centre the content.
     */
    public int contentWidth;
    public int contentHeight;
    /**
     * Descent of the largest of the three text sizes, set in onMeasure; it both pads contentHeight
     * and lifts the baseline in onDraw.
     */
    public float descent;
    public int pointPaddingRight = dp2px(4);
    public boolean groupingUsed;
    public Typeface typeface;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 计算小数位填充数据
     */
    private void getZeroNumToShow() {
        if (decimalsZeroAmount <= 0){
            zeroNumToShowString = "";
        }
        // Appends one '0' per unit of decimalsZeroAmount, so a zero or negative amount never
        // enters the loop and yields an empty string; 3 gives "000".
        int temp = 1;
        StringBuffer sb = new StringBuffer();
        while (temp <= decimalsZeroAmount) {
            sb.append("0");
            temp++;
        }
        zeroNumToShowString = sb.toString();
    }

    public boolean isCutUselessDecimalZero() {
        return cutUselessDecimalZero;
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Size and colour attributes fall back to the current field values, which already hold the
        // sp/dp defaults; string attributes that are not set come back null.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.PriceView, defStyleAttr, 0);
        moneyText = typedArray.getString(R.styleable.PriceView_value_text);
        moneyTextColor = typedArray.getColor(R.styleable.PriceView_value_color, moneyTextColor);
        integerSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_integer_size, integerSize);
        decimalsSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_decimals_size, decimalsSize);
        prefixText = typedArray.getString(R.styleable.PriceView_prefix_text);
        prefixTextSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_prefix_size, prefixTextSize);
        prefixTextColor = typedArray.getColor(R.styleable.PriceView_prefix_color, prefixTextColor);
        prefixPadding = typedArray.getDimensionPixelSize(R.styleable.PriceView_prefix_padding, prefixPadding);
        pointPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.PriceView_point_padding_left, pointPaddingLeft);
        pointPaddingRight = typedArray.getDimensionPixelSize(R.styleable.PriceView_point_padding_right, pointPaddingRight);
        groupingUsed = typedArray.getBoolean(R.styleable.PriceView_integer_thousands, false);
        // Must be read before getZeroNumToShow runs at the end of init.
        decimalsZeroAmount = typedArray.getInt(R.styleable.PriceView_decimals_zero_amount, 0);
        strikeLine = typedArray.getBoolean(R.styleable.PriceView_strike_line, false);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // setFlags replaces the whole flag set with anti-aliasing alone.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        integerBounds = new Rect();
        decimalsBounds = new Rect();
        pointBounds = new Rect();
        prefixBounds = new Rect();
        // Builds the zero padding from the decimalsZeroAmount just read.
        getZeroNumToShow();
    }

    public final int dp2px(float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    public final int sp2px(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public Paint getPaint() {
        return paint;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public void setAllTextColor(int color) {
        setPrefixTextColor(color);
        setMoneyTextColor(color);
    }
    public void setAllTextColor(String color) {
        setPrefixTextColor(color);
        setMoneyTextColor(color);
    }
    /**
     * Each setter treats size as sp and converts it to pixels itself.
     */
    public void setAllTextSize(int size) {
        setIntegerSize(size);
        setDecimalsSize(size);
        setPrefixTextSize(size);
    }
    public void setAllTextTypeface(Typeface typeface) {
        // A null typeface is ignored. Otherwise it is kept so onDraw reapplies it, and a relayout
        // is requested because glyph widths change.
        if(typeface == null) return;
        this.typeface = typeface;
        if(paint != null) paint.setTypeface(typeface);
        requestLayout();
        postInvalidate();
    }

    public void setMoneyTextColor(int color) {
        moneyTextColor = color;
    }
    public void setMoneyTextColor(String color) {
        // Empty strings are ignored; Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        if(!TextUtils.isEmpty(color))moneyTextColor = Color.parseColor(color);
    }

    public void setIntegerSize(int sp) {
        // Stores pixels converted from sp; the new size is read at the next measure and draw.
        this.integerSize = sp2px(sp);
    }

    public void setDecimalsSize(int sp) {
        this.decimalsSize = sp2px(sp);
    }

    public void setPrefixText(String text) {
        this.prefixText = TextUtils.isEmpty(text) ? "" : text;
        requestLayout();
        postInvalidate();
    }

    public void setPrefixTextColor(int color) {
        prefixTextColor = color;
    }

    public void setPrefixTextColor(String color) {
        if(!TextUtils.isEmpty(color))prefixTextColor = Color.parseColor(color);
    }

    public void setPrefixTextSize(int sp) {
        this.prefixTextSize = sp2px(sp);
    }

    public void setGroupingUsed(boolean groupingUsed) {
        this.groupingUsed = groupingUsed;
    }

    public void setMoneyText(String moneyText) {
        // Null falls back to defaultMoneyText. Non-empty text goes through
        // TextHelper.trimTrailingZeros only while cutUselessDecimalZero is on. Measure and draw
        // are then requested, because onMeasure derives the pieces that onDraw paints.
        this.moneyText = moneyText == null ? defaultMoneyText : moneyText;
        if (!TextUtils.isEmpty(this.moneyText) && cutUselessDecimalZero) {
            this.moneyText = TextHelper.trimTrailingZeros(this.moneyText);
        }
        requestLayout();
        postInvalidate();
    }

    public void setCutUselessDecimalZero(boolean cutUselessDecimalZero) {
        this.cutUselessDecimalZero = cutUselessDecimalZero;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Horizontal start that centres contentWidth within the measured width; a width of 200 and
        // content of 120 give 40.
        int widthStart = (getMeasuredWidth() - contentWidth) / 2;
        // Puts the content box's bottom (baseline plus descent) at (height + contentHeight) / 2,
        // using integer division; height 60, content 40 and descent 5 give a baseline of 45.
        float previousY = (float) ((getMeasuredHeight() + contentHeight) / 2 - descent);

        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        if (!TextUtils.isEmpty(prefixText)) {
            paint.setColor(prefixTextColor);
            paint.setTextSize(prefixTextSize);
            canvas.drawText(prefixText,widthStart,previousY,paint);
        }

        int drawX = widthStart;
        if (!TextUtils.isEmpty(integerText)) {
            // The integer part starts after the prefix box and prefixPadding; with no prefix the
            // box width is 0, but prefixPadding still applies.
            drawX = widthStart + prefixBounds.width() + prefixPadding;
            paint.setColor(moneyTextColor);
            paint.setTextSize(integerSize);
            canvas.drawText(integerText,drawX,previousY,paint);
        }

        if (!TextUtils.isEmpty(decimalsText)) {
            drawX = drawX + integerBounds.width() + pointPaddingLeft;
            // The point is drawn with whatever size and colour the paint holds, which is
            // integerSize and moneyTextColor whenever the integer part was drawn.
            canvas.drawText(decimalPoint,drawX,previousY,paint);
            // The decimals start pointPaddingRight past the x position of the point.
            drawX = drawX + pointPaddingRight;
            paint.setTextSize(decimalsSize);
            canvas.drawText(decimalsText,drawX,previousY,paint);
        }

        if (strikeLine) {
            paint.setColor(moneyTextColor);
            // The bar runs from the integer's left edge to the mirror of widthStart on the right.
            // It sits at 4/7 of the height and is integerSize/12 thick, so integerSize 48 gives 4
            // px.
            float startX = widthStart + ((float)prefixBounds.width()) + (float)prefixPadding;
            float endX = getMeasuredWidth() - widthStart;
            float startY = getMeasuredHeight() * 4.0f /7.0f;
            canvas.drawRect(startX,startY,endX,startY+(integerSize*1f/12),paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When moneyText is empty, integerText, decimalsText and their bounds are cleared.
        if (!TextUtils.isEmpty(moneyText)) {
            // Splits at the first '.': "12.50" gives integer "12" and decimals "50". With no
            // point, the whole text is the integer and the zero padding becomes the decimals, so
            // "12" with decimalsZeroAmount 2 gives "12" and "00".
            int decimalIndex = moneyText.indexOf(decimalPoint);
            if (!moneyText.contains(decimalPoint)) {
                decimalIndex = moneyText.length();
                decimalsText = zeroNumToShowString;
            } else {
                decimalsText = moneyText.substring(decimalIndex + 1, moneyText.length());
            }
            integerText = moneyText.substring(0, decimalIndex);
            if(groupingUsed){
                NumberFormat numberFormat = NumberFormat.getInstance();
                // Grouping needs the integer part to parse as a long, or Long.valueOf throws
                // NumberFormatException. NumberFormat uses the default locale, so 1234567 becomes
                // "1,234,567" in an English locale.
                integerText = numberFormat.format(Long.valueOf(integerText));
            }
            // Each piece is measured at the size it will be drawn with; the point is measured at
            // integerSize.
            paint.setTextSize(integerSize);
            paint.getTextBounds(integerText,0,integerText.length(),integerBounds);
            paint.getTextBounds(decimalPoint,0,decimalPoint.length(),pointBounds);
            paint.setTextSize(decimalsSize);
            paint.getTextBounds(decimalsText,0,decimalsText.length(),decimalsBounds);
        } else {
            integerText = "";
            decimalsText = "";
            integerBounds.setEmpty();
            decimalsBounds.setEmpty();
            pointBounds.setEmpty();
        }

        if (!TextUtils.isEmpty(prefixText)) {
            paint.setTextSize(prefixTextSize);
            paint.getTextBounds(prefixText,0,prefixText.length(),prefixBounds);
        } else {
            prefixBounds.setEmpty();
        }

        // prefixPadding and pointPaddingLeft are always counted. The point width,
        // pointPaddingRight and the decimals width are added only when there is a decimal part.
        contentWidth = prefixBounds.width() + prefixPadding + integerBounds.width() + pointPaddingLeft;
        if (!TextUtils.isEmpty(decimalsText)) {
            contentWidth = contentWidth + pointBounds.width() + pointPaddingRight + decimalsBounds.width();
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED both take the content width
        // plus horizontal padding, with no clamp to the AT_MOST limit.
        int measureWidth = widthSpecMode == MeasureSpec.EXACTLY ? layoutWidth : contentWidth + getPaddingLeft() + getPaddingRight();

        //计算内容占用的高度
        int fontSizeMax = Math.max(integerSize,decimalsSize);
        fontSizeMax = Math.max(fontSizeMax,prefixTextSize);
        paint.setTextSize(fontSizeMax);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        descent = fontMetrics.descent;
        // Reserves one descent below and one above the tallest glyph box, rounded; descent 5.3
        // gives (int)(10.6 + 0.5) = 11, and with a tallest box of 30 the content height is 41.
        contentHeight = (int) (descent * 2.0f + 0.5f);

        int fontHeightMax = Math.max(integerBounds.height(),decimalsBounds.height());
        fontHeightMax = Math.max(fontHeightMax,prefixBounds.height());
        contentHeight =  contentHeight + fontHeightMax;

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Only EXACTLY uses the given height; otherwise contentHeight is used as is.
        int measureHeight = heightSpecMode == MeasureSpec.EXACTLY ? layoutHeight : contentHeight;

        setMeasuredDimension(measureWidth, measureHeight);
    }
}
