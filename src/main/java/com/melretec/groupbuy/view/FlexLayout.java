/*
 * A FrameLayout that shows one TextView per SkuSelectModel and wraps them into rows by rewriting
 * each child's leftMargin and topMargin during measure. bindData creates the views on its first
 * call with non-empty data. Later calls only restyle existing views whose tag equals a model's
 * skuValue. A click toggles the matching model, clears the rest, restyles the views and reports
 * the clicked model to the listener. Style values are read from XML attributes once, in the
 * constructor.
 */
package com.melretec.groupbuy.view;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.UITools;
import com.melretec.basecommonlib.BaseResources;
import com.melretec.groupbuy.model.SkuSelectModel;

import java.util.List;

/**
 * 根据字长度，进行换行显示
 */
public class FlexLayout extends FrameLayout {

    /**
     * The list last passed to bindData. Click handling flips the select flags on these model
     * objects directly, so the caller's models change too.
     */
    private List<SkuSelectModel> skuList;
    //样式
    /**
     * 文字大小
     */
    private int textSize = 10;
    /**
     * 文字颜色
     */
    private int textColor = BaseResources.Colors.black;
    /**
     * 文字间隔
     */
    private int textPaddingH = 10;
    private int textPaddingV = 10;
    /**
     * 文字边距
     */
    private int textLeftMargin = 10;
    /**
     * Vertical gap between rows in onMeasure.
     */
    private int textTopMargin = 10;
    /**
     * 文字背景
     */
    private int backgroundResId = BaseResources.Colors.white;

    private static final int DEFAULT_TEXT_SIZE = 10;
    private static final int DEFAULT_LEFT_MARGIN = 10;
    private static final int DEFAULT_TOP_MARGIN = 10;
    private static final int DEFAULT_PADDING = 10;

    /**
     * 是否需要初始化。先判断有没有初始化过，假如添加了，就修改
     */
    private boolean needInit = true;

    private OnSkuSelectListener listener;

    public FlexLayout(@NonNull Context context) {
        // This constructor skips initAttributes, so every style field keeps its initial value.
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

    /**
     * 初始化属性
     *
     * @param context
     * @param attributeSet
     */
    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // getIndexCount only covers attributes actually set in XML. Any attribute not set leaves
        // its field at the initializer above.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attributeSet, BaseResources.Styleables.FlexLayout, 0, 0);
        int count = a.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = a.getIndex(i);
            if (index == BaseResources.Styleables.FlexLayout_backgroundResource) {
                backgroundResId = a.getResourceId(index, BaseResources.Drawables.button_black_stroke);
            } else if (index == BaseResources.Styleables.FlexLayout_textColor) {
                textColor = a.getResourceId(index, BaseResources.Colors.white);
            } else if (index == BaseResources.Styleables.FlexLayout_textSize) {
                // Converts pixels back to sp. Example: 30px at scaledDensity 3 gives a textSize of
                // 10.
                textSize = Math.round(a.getDimensionPixelSize(index, UITools.sp2px(context, DEFAULT_TEXT_SIZE))
                        / context.getResources().getDisplayMetrics().scaledDensity);
            } else if (index == BaseResources.Styleables.FlexLayout_textLeftMargin) {
                textLeftMargin = a.getDimensionPixelSize(index, UITools.dip2px(context, DEFAULT_LEFT_MARGIN));
            } else if (index == BaseResources.Styleables.FlexLayout_textTopMargin) {
                textTopMargin = a.getDimensionPixelSize(index, UITools.dip2px(context, DEFAULT_TOP_MARGIN));
            } else if (index == BaseResources.Styleables.FlexLayout_textPaddingH) {
                textPaddingH = a.getDimensionPixelSize(index, UITools.dip2px(context, DEFAULT_PADDING));
            } else if (index == BaseResources.Styleables.FlexLayout_textPaddingV) {
                textPaddingV = a.getDimensionPixelSize(index, UITools.dip2px(context, DEFAULT_PADDING));
            }
        }
        // Returns the TypedArray to the system; it must not be read after this.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the children first, so getMeasuredWidth and getMeasuredHeight below hold real
        // values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int pWidth = MeasureSpec.getSize(widthMeasureSpec);
        int pHeight = MeasureSpec.getSize(heightMeasureSpec);
        int lineWidth = 0;
        int lineNum = 0;//第几行
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Each item counts its own width plus one left margin.
            int childWidth = view.getMeasuredWidth()+textLeftMargin;
            int childHeight = view.getMeasuredHeight();
            lineWidth += childWidth;
            FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
            //判断是否需要换行
            if (lineWidth >= pWidth) {
                lineNum++;
                // Resets the row to match the first-child case, so the next item's leftMargin
                // comes out as this item's right edge plus one margin.
                lineWidth = childWidth + textLeftMargin;
                params.leftMargin = textLeftMargin;
            } else {
                if(i == 0){
                    params.leftMargin = textLeftMargin;
                    lineWidth = childWidth + textLeftMargin;
                }else{
                    // Running width minus this child's width is where the child starts, just after
                    // the previous item's end and the gap.
                    params.leftMargin = lineWidth - childWidth;
                }

            }
            // Uses this child's own height, so rows are evenly spaced only when all items share
            // one height.
            params.topMargin = lineNum * (childHeight + textTopMargin);
            view.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only delegates: FrameLayout places each child from the leftMargin and topMargin set in
        // onMeasure.
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 绑定数据
     *
     * @param datas
     */
    public void bindData(List<SkuSelectModel> datas,OnSkuSelectListener listener) {
        skuList = datas;
        this.listener = listener;
        // With null or empty data only the list and listener are stored. needInit stays true, so a
        // later non-empty call still builds the views.
        if (datas != null && datas.size() > 0) {
            if(needInit){
                needInit = false;
                for (SkuSelectModel model : datas) {
                    addView(createItemView(model));
                }
            }else{
                for(SkuSelectModel model : datas){
                    for(int i =0 ; i < getChildCount();i++){
                        View view = getChildAt(i);
                        // Matching is by skuValue text. Models sharing a skuValue all restyle the
                        // same views.
                        if(view.getTag().equals(model.getSkuValue())){
                            updateItemState(view,model);
                        }
                    }
                }
            }

        }
    }

    /**
     * 创建子选项
     *
     * @param skuModel
     * @return
     */
    private TextView createItemView(final SkuSelectModel skuModel) {
        final TextView textView = new TextView(getContext());
        textView.setText(skuModel.getSkuValue());
        textView.setTextSize(textSize);
        // Goes through getColorStateList, so textColor must name a color or color-state-list
        // resource.
        textView.setTextColor(getResources().getColorStateList(textColor));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(textPaddingH, textPaddingV, textPaddingH, textPaddingV);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(backgroundResId);
        // This tag is the key bindData and the click handler use to find the view again.
        textView.setTag(skuModel.getSkuValue());
        //点击事件
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click changes nothing, not even the selection.
                if(null !=listener){
                    // Single selection: the clicked model toggles and all others are cleared. The
                    // match compares each model's skuValue with this view's tag.
                    SkuSelectModel clicked = skuModel;
                    for(SkuSelectModel da : skuList){
                        if(v.getTag().equals(da.getSkuValue())){
                            // Toggling lets a second click on a selected item deselect it. It is
                            // still reported, now with select false.
                            da.setSelect(!da.isSelect());
                            clicked = da;
                        }else{
                            da.setSelect(false);
                        }
                        // Every model triggers a scan of all children, so each click restyles
                        // every view.
                        for(int i = 0; i < getChildCount(); i++){
                            View child = getChildAt(i);
                            if(child.getTag().equals(da.getSkuValue())){
                                updateItemState(child,da);
                            }
                        }
                    }
                    // If no model matches the tag, the model captured when the view was built is
                    // reported.
                    listener.onSkuSelected(clicked);
                }
            }
        });
        // Must come after setOnClickListener: that call marks the view clickable, and only this
        // later setClickable can turn it back off for models that cannot be clicked.
        updateItemState(textView,skuModel);
        return textView;
    }

    /**
     * 选中与不选中的不同样式
     *
     * @param view
     * @param skuSelectModel
     */
    private void updateItemState(View view , SkuSelectModel skuSelectModel){
        view.setSelected(skuSelectModel.isSelect());
        view.setClickable(skuSelectModel.isCanClick());
        // Selection takes precedence. A selected item gets the selector background whatever its
        // canClick flag says.
        if(skuSelectModel.isSelect()){
            view.setBackgroundResource(BaseResources.Drawables.bg_sku_selector);
        }else{
            if(!skuSelectModel.isCanClick()){
                view.setBackgroundResource(BaseResources.Drawables.bg_sku_unclick);
            }else{
                view.setBackgroundResource(BaseResources.Drawables.bg_sku_can_click);
            }
        }
    }

    /**
     * Called once per handled click with the model whose select flag was just toggled.
     */
    public interface OnSkuSelectListener{
        /**
         * sku选择事件
         * @param sukModel
         */
        void onSkuSelected(SkuSelectModel sukModel);
    }
}
