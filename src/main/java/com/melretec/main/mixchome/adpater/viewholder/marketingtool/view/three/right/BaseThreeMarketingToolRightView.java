/*
 * Common base for the right-hand marketing cards. initViews computes the shared sizes in pixels,
 * pads the card, adds a bold title in the top-left corner, and then lets the subclass add its own
 * children through addChildViews. The subclasses read imageWidth, imageResizeOptions and
 * textPaddingRight, and anchor to titleView's id. For that reason, every value is set and the
 * title is added before addChildViews is called.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.BaseMarketingToolItemView;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * 营销工具右边基础View
 */


public abstract class BaseThreeMarketingToolRightView<T> extends BaseMarketingToolItemView<T> {


    //标题
    public TextView titleView;


    //图片宽高
    public int imageWidth;
    public int imageHeight;
    /**
     * Request size for image decoding, matching the 54dp square image slot so larger pictures are
     * downscaled to that size.
     */
    public ResizeOptions imageResizeOptions;

    //控件边距
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    //兼容三个字以上id文案，不挡住图片
    public int textPaddingRight;

    public BaseThreeMarketingToolRightView(Context context, MarketingToolItemModel model, T data) {
        super(context, model, data);
    }

    @Override
    public void initViews() {
        // Width and height are the same 54dp value, and subclasses size their image as imageWidth
        // by imageWidth.
        imageWidth = ScreenUtils.dp2px(54F);
        imageHeight = ScreenUtils.dp2px(54F);
        imageResizeOptions = new ResizeOptions(imageWidth, imageHeight);

        paddingLeft = ScreenUtils.dp2px(10F);

        paddingRight = ScreenUtils.dp2px(15F);

        paddingTop = ScreenUtils.dp2px(10F);
        paddingBottom = ScreenUtils.dp2px(10F);

        // This padding is 1dp wider than the 54dp image, so left-aligned, single-line texts in the
        // subclasses ellipsize before they reach the image that is pinned to the right edge.
        textPaddingRight = ScreenUtils.dp2px(55F);

        // This padding applies to the card itself, so children constrained to the parent edges sit
        // 10dp inside at the top, bottom and left, and 15dp inside at the right.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The title is added before the subclass children, because those children constrain
        // themselves under titleView.getId().
        addTitleView();
        addChildViews();
    }

    /**
     * The subclass creates and adds its views here; it can rely on titleView and the size fields
     * already being set.
     */
    public abstract void addChildViews();

    /**
     * The title is pinned to the parent's top-left corner with wrap-content size and bold 16dp
     * text.
     */
    public final void addTitleView() {
        this.titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.topToTop = LayoutParams.PARENT_ID;
        titleLayoutParams.leftToLeft = LayoutParams.PARENT_ID;
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setLayoutParams(titleLayoutParams);
        titleView.setId(View.generateViewId());
        addView(titleView);
    }


    /**
     * 设置标题
     */
    public void setMarketingTitle(String title) {
        // A null or empty title leaves the current text unchanged instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    public BaseThreeMarketingToolRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseThreeMarketingToolRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
