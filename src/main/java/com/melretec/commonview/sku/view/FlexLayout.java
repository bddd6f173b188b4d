/*
 * Arranges SKU option labels as wrapping rows of TextViews inside a FrameLayout, placing each
 * label by setting its left and top margins. The constructors that take attributes read styling
 * through initAttributes. On its first call with a non-empty list, setData stores the list and
 * listeners and adds one label per model; later calls only restyle existing labels whose tag
 * matches a model's value. A click rewrites the selection flags in the shared list, restyles the
 * matching labels and notifies the listener. On its first pass, onMeasure computes every margin
 * and the total height and reports the height.
 */
package com.melretec.commonview.sku.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.R;
import com.melretec.commonview.sku.model.SkuSelectModel;

import java.util.List;

public class FlexLayout extends FrameLayout {
    /**
     * Fields start from these raw numbers; initAttributes replaces a value only for an attribute
     * actually set in XML.
     */
    public static final int DEFAULT_TEXT_SIZE = 10;
    public static final int DEFAULT_PADDING_H = 10;
    public static final int DEFAULT_PADDING_V = 10;
    public static final int DEFAULT_MARGIN = 10;


    /**
     * 标签文字大小
     */
    public int textSize = DEFAULT_TEXT_SIZE;

    /**
     * 标签文字字体颜色
     */
    public int textColor = R.color.black;

    /**
     * 标签文字上下padding,取自textPaddingH属性
     */
    public int textPaddingH = DEFAULT_PADDING_H;

    /**
     * 标签文字左右padding,取自textPaddingV属性
     */
    public int textPaddingV = DEFAULT_PADDING_V;

    /**
     * 标签文字横向间距
     */
    public int textLeftMargin = DEFAULT_MARGIN;

    /**
     * 标签间文字纵向间距
     */
    public int textTopMargin = DEFAULT_MARGIN;

    /**
     * 标签背景
     */
    public int itemBackgroundRes = R.color.white;


    /**
     * Stays true until setData receives a non-empty list; after that setData restyles labels
     * instead of adding them.
     */
    public boolean firstBind = true;
    /**
     * Shared by setData and the click handler, which walks it to rewrite every model's selected
     * flag.
     */
    public List<SkuSelectModel> skuList;

    /**
     * Bottom edge of the last child, written by onMeasure.
     */
    public int layoutHeight = 0;


    /**
     * Skips initAttributes, so the field defaults are used as they stand.
     */
    public FlexLayout(@NonNull Context context) {
        super(context);
    }

    public FlexLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlexLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public interface OnItemSelectListener {
        void onItemSelected(SkuSelectModel m);
    }

    public interface OnHeightChangedListener {
        void onHeightChanged(int h);
    }

    public OnItemSelectListener listener;
    public OnHeightChangedListener heightListener;

    /**
     * The tag is the model's SKU value; setData and the click handler find labels by comparing
     * tags with getSkuValue, so labels with equal values always get the same style.
     */
    public final TextView createItemView(SkuSelectModel model) {
        TextView textView = new TextView(getContext());
        textView.setText(model.getSkuValue());
        textView.setTextSize(textSize);
        textView.setTextColor(getResources().getColorStateList(textColor));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(textPaddingV, textPaddingH, textPaddingV, textPaddingH);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(itemBackgroundRes);
        textView.setTag(model.getSkuValue());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The whole update runs only when a listener is set. The clicked model flips
                    // and every other model is cleared, so at most one stays selected and a second
                    // click on it deselects it.
                    for (SkuSelectModel sku : skuList) {
                        if (sku.equals(model)) {
                            sku.setSelect(!model.isSelect());
                        } else {
                            sku.setSelect(false);
                        }
                        for (int index = 0; index < getChildCount(); index++) {
                            TextView view = (TextView) getChildAt(index);
                            if (view.getTag().equals(sku.getSkuValue())) {
                                updateItemStyle(view, sku);
                            }
                        }
                    }
                    listener.onItemSelected(model);
                }
            }
        });
        // Applies the model's state, overriding the text colour and background set above.
        updateItemStyle(textView, model);
        return textView;
    }


    /**
     * Visits only the attributes present in the XML, as reported by getIndexCount, so an absent
     * attribute keeps its field value.
     */
    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FlexLayout, 0, 0);
        int attributeCount = attributes.getIndexCount();
        for (int index = 0; index < attributeCount; index++) {
            int attr = attributes.getIndex(index);
            if (attr == R.styleable.FlexLayout_backgroundResource) {
                itemBackgroundRes = attributes.getResourceId(attr, com.melretec.commonview.R.drawable.button_black_stroke);
            } else if (attr == R.styleable.FlexLayout_textColor) {
                textColor = attributes.getResourceId(attr, R.color.white);
            } else if (attr == R.styleable.FlexLayout_textSize) {
                // Converts pixels back to sp because createItemView passes textSize to
                // setTextSize, which takes sp; for example, 30 px at scaledDensity 3 gives 10.
                textSize = Math.round(attributes.getDimensionPixelSize(attr, ScreenUtils.sp2px(context, DEFAULT_TEXT_SIZE)) / context.getResources().getDisplayMetrics().scaledDensity);
            } else if (attr == R.styleable.FlexLayout_textLeftMargin) {
                textLeftMargin = attributes.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_MARGIN));
            } else if (attr == R.styleable.FlexLayout_textTopMargin) {
                textTopMargin = attributes.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_MARGIN));
            } else if (attr == R.styleable.FlexLayout_textPaddingH) {
                textPaddingH = attributes.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_PADDING_H));
            } else if (attr == R.styleable.FlexLayout_textPaddingV) {
                textPaddingV = attributes.getDimensionPixelSize(attr, ScreenUtils.dp2px(context, DEFAULT_PADDING_V));
            }
        }
        // Returns the TypedArray to its pool, so it must come after all reads.
        attributes.recycle();
    }

    /**
     * Selection is checked first, so a model that is both selected and not clickable shows the
     * selected look but is still made unclickable.
     */
    public final void updateItemStyle(TextView textView, SkuSelectModel sku) {
        textView.setSelected(sku.isSelect());
        textView.setClickable(sku.isCanClick());
        if (sku.isSelect()) {
            textView.setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), com.melretec.commonview.R.color.color_fe694b));
            textView.setBackgroundResource(com.melretec.commonview.R.drawable.bg_sku_selector);
        } else if (!sku.isCanClick()) {
            textView.setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), com.melretec.commonview.R.color.color_cccccc));
            textView.setBackgroundResource(com.melretec.commonview.R.drawable.bg_sku_unclick);
        } else {
            textView.setTextColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), com.melretec.commonview.R.color.color_333333));
            textView.setBackgroundResource(com.melretec.commonview.R.drawable.bg_sku_can_click);
        }

    }

    public void setData(List<SkuSelectModel> skuModels, OnItemSelectListener itemSelectListener, OnHeightChangedListener heightChangedListener) {
        this.skuList = skuModels;
        this.listener = itemSelectListener;
        this.heightListener = heightChangedListener;
        // With a null or empty list, the children are left unchanged, but the list and listeners
        // are still replaced.
        if (skuList != null && skuList.size() > 0) {
            if (firstBind) {
                firstBind = false;
                for (SkuSelectModel model : skuList) {
                    addView(createItemView(model));
                }
            } else {
                // Models whose value matches no existing label are ignored; new models never add
                // views on this path.
                for (SkuSelectModel sku : skuModels) {
                    for (int index = 0; index < getChildCount(); index++) {
                        TextView view = (TextView) getChildAt(index);
                        Object tag = view.getTag();
                        if (tag.equals(sku.getSkuValue())) {
                            updateItemStyle(view, sku);
                        }
                    }
                }
            }
        }
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * Once true, onMeasure returns right after super, so later passes keep the margins and height
     * from the first one.
     */
    public boolean measured = false;

    /**
     * FrameLayout places each child from the margins that onMeasure wrote.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the children first so their measured sizes are valid in the loop below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(measured){
            return;
        }else {
            measured = true;
        }
        // The spec size is used whatever the measure mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        layoutHeight = 0;
        int lineTotalWidth = 0;
        int lineIndex = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            int childWidthWithMargin = childView.getMeasuredWidth() + textLeftMargin;
            int childHeight = childView.getMeasuredHeight();
            lineTotalWidth += childWidthWithMargin;
            LayoutParams params = (LayoutParams) childView.getLayoutParams();
            //如果加入该标签后行宽达到或超过布局宽度,则换行
            if (lineTotalWidth >= width) {
                // The child starts a new row at textLeftMargin. In the existing example, the
                // fourth child moves to row 1 at 10, and the running total becomes 50 + 10 + 10 =
                // 70.
                lineIndex++;
                params.leftMargin = textLeftMargin;
                // Each row's offset uses this child's height. With children 30 high and a margin
                // of 10, row 1 sits at 40.
                params.topMargin = lineIndex * (childHeight + textTopMargin);
                lineTotalWidth = childWidthWithMargin + params.leftMargin;
            } else {
                // If the first child alone reaches the width, it takes the wrap branch above and
                // starts on row 1.
                if (index == 0) {
                    params.leftMargin = textLeftMargin;
                    lineTotalWidth += params.leftMargin;
                } else {
                    // lineTotalWidth already counts this child plus one trailing margin, so
                    // subtracting childWidthWithMargin gives where the child starts. With margin 10, children 50
                    // wide and width 200: the first child sits at 10 and the running total becomes
                    // 70. The second sits at 70, total 130. The third sits at 130, total 190. The
                    // fourth reaches 250 and wraps.
                    params.leftMargin = lineTotalWidth - childWidthWithMargin;
                }
                params.topMargin = lineIndex * (childHeight + textTopMargin);

            }
            // The height is taken from the last child processed, which always sits on the highest
            // row index.
            layoutHeight = params.topMargin + childHeight;
            childView.setLayoutParams(params);
        }
        // Called only on the first measure pass, and only if setData has already set the listener.
        if (heightListener != null) {
            heightListener.onHeightChanged(layoutHeight);
        }
    }

}
