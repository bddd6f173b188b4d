/*
 * Arranges a list of code strings as clickable chips inside a FrameLayout, wrapping them into rows
 * by setting each chip's left and top margins instead of positioning children itself. setData adds
 * the chips once and stores the click and height listeners; the first onMeasure then places the
 * chips, hides anything past the second row and reports the resulting height. Styling comes from
 * the FlexLayout XML attributes read in parseAttributes, or from the field defaults when the view
 * is built from code.
 */
package com.melretec.main.activity.pswactivity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.melretec.basecommonlib.R;

import java.util.List;

public class PswFlexLayoutView extends FrameLayout {

    public OnItemClickListener itemClickListener;
    public UpdateFlexViewListener updateListener;
    public static final int DEFAULT_TEXT_SIZE = 10;
    public static final int DEFAULT_PADDING = 10;
    public static final int DEFAULT_LEFT_MARGIN = 10;
    public static final int DEFAULT_TOP_MARGIN = 10;
    public int textSize = DEFAULT_TEXT_SIZE;
    public int textColorRes = R.color.black;
    public int paddingH = DEFAULT_PADDING;
    public int paddingV = DEFAULT_PADDING;
    public int marginLeft = DEFAULT_LEFT_MARGIN;
    public int marginTop = DEFAULT_TOP_MARGIN;
    public int backgroundRes = R.color.white;
    /**
     * Guards setData so chips are added only on its first call with a non-empty list.
     */
    public boolean firstLayout = true;
    /**
     * Height in pixels of the visible rows, recomputed in onMeasure and read back through
     * getLayoutHeight().
     */
    public int layoutHeight = 0;

    public PswFlexLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
    }

    public PswFlexLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public PswFlexLayoutView(@NonNull Context context) {
        // Skips parseAttributes, so every style field keeps its initial default.
        super(context);
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    public interface UpdateFlexViewListener {
        void onHeightUpdated(int height);
    }

    public final void parseAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FlexLayout, 0, 0);
        // Only attributes actually set in XML are iterated; an unset attribute leaves its field at
        // its initial value, which is then used as pixels for margins and padding.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.FlexLayout_backgroundResource) {
                backgroundRes = a.getResourceId(attr, com.melretec.main.R.drawable.button_black_stroke);
            } else if (attr == R.styleable.FlexLayout_textColor) {
                textColorRes = a.getResourceId(attr, R.color.white);
            } else if (attr == R.styleable.FlexLayout_textSize) {
                // Converts the pixel size back to sp because setTextSize(float) takes sp; for
                // example 30 px at a scaled density of 3 gives 10.
                textSize = Math.round(a.getDimensionPixelSize(attr, ScreenUtils.sp2px(context, DEFAULT_TEXT_SIZE))
                        / context.getResources().getDisplayMetrics().scaledDensity);
            } else if (attr == R.styleable.FlexLayout_textLeftMargin) {
                marginLeft = a.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_LEFT_MARGIN));
            } else if (attr == R.styleable.FlexLayout_textTopMargin) {
                marginTop = a.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_TOP_MARGIN));
            } else if (attr == R.styleable.FlexLayout_textPaddingH) {
                paddingH = a.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_PADDING));
            } else if (attr == R.styleable.FlexLayout_textPaddingV) {
                paddingV = a.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_PADDING));
            }
        }
        // Returns the TypedArray to the pool; it must not be read after this.
        a.recycle();
    }


    public final TextView createTextView(final String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(getResources().getColorStateList(textColorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(paddingV, paddingH, paddingV, paddingH);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(backgroundRes);
        textView.setTag(text);
        // The click reports the chip's own text and reads itemClickListener only when clicked, so
        // a listener replaced by a later setData call is the one used.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(text);
                }
            }
        });
        return textView;
    }

    /**
     * @param mTextList 标签列表实体 list
     * @param listener  点击监听事件
     */
    public void setData(List<String> mTextList, OnItemClickListener listener, UpdateFlexViewListener updateFlexViewListener) {
        // Listeners are replaced on every call, even when the list is empty and nothing is added.
        this.itemClickListener = listener;
        this.updateListener = updateFlexViewListener;
        if (mTextList == null || mTextList.size() <= 0) {
            return;
        }

        if(firstLayout){
            firstLayout = false;
            for (String str : mTextList) {
                this.addView(createTextView(str));
            }
        }
    }

    public boolean measured = false;
    public int rowCount = 0;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measures the children first, which supplies the widths and heights the
        // placement below relies on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Placement is done only on the first measure pass, so chips added later are neither
        // positioned nor hidden.
        if(measured){
            return;
        }else{
            measured = true;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childLeft = 0;
        layoutHeight = 0;
        rowCount = 0;
        View child;
        int measuredWidth; // 子View的宽度加左边距
        int measuredHeight; // 测量得到的子View的高度
        for (int i = 0; i < getChildCount(); i++) {
            child = getChildAt(i);

            measuredWidth = child.getMeasuredWidth() + marginLeft;
            measuredHeight = child.getMeasuredHeight();

            // childLeft becomes the right edge of this chip plus one margin. Example with width
            // 300, margin 10 and chips 100 wide: chip 0 gets leftMargin 10 and childLeft 120, chip
            // 1 gets leftMargin 120 and childLeft 230, chip 2 pushes childLeft to 340 and starts
            // row 1 at leftMargin 10.
            childLeft += measuredWidth;
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            if (childLeft >= width) {
                rowCount++;       // 另起一行
                childLeft = measuredWidth + marginLeft;
                layoutParams.leftMargin = marginLeft;
            } else {
                if (i == 0) {          // 第一个View，左边距为 marginLeft
                    childLeft = measuredWidth + marginLeft;
                    layoutParams.leftMargin = marginLeft;
                } else {
                    layoutParams.leftMargin = childLeft - measuredWidth;
                }
            }
            // 设置 子View 在 FlexViewGroup 中的位置，最多显示两行
            if (rowCount < 2) {
                // Each row is offset by the current chip's height plus marginTop, so rows assume
                // equal chip heights; with 40 px chips and marginTop 10, row 1 sits at 50 and
                // layoutHeight ends at 90.
                layoutParams.topMargin = rowCount * (measuredHeight + marginTop);
                // 当前 FlexViewGroup 的高度
                layoutHeight = layoutParams.topMargin + measuredHeight;
                child.setLayoutParams(layoutParams);

            } else {
                // Chips from the third row on are hidden rather than removed.
                child.setVisibility(View.GONE);
            }
        }
        if(updateListener != null){
            // Reported after every chip has been handled, so the receiver can size this view to
            // the visible rows.
            updateListener.onHeightUpdated(layoutHeight);
        }

    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
