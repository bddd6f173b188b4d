/*
 * Serves as the base for two-row marketing tool items. initViews fixes the shared sizes and
 * container padding, then adds a bold title at the top-left. Only after that does it hand over to
 * the subclass's initChildViews. Subclasses anchor their own views below titleView's id and read
 * the shared fields for image size, decode size and text end padding, so those values must be set
 * before initChildViews runs.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.BaseMarketingToolItemView;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * 营销工具展示item 两行效果 item基类
 */

public abstract class BaseTwoMarketingToolView<T> extends BaseMarketingToolItemView<T> {
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /**
     * Right padding that subclasses put on their text lines: 55dp, just over the 54dp image width.
     */
    public int textEndPadding;
    public int imageWidth;
    public int imageHeight;
    /**
     * Decode size handed to the image loaders, equal to the displayed 54dp image, so pictures are
     * requested at display size.
     */
    public ResizeOptions imageResizeOptions;

    public TextView titleView;

    public BaseTwoMarketingToolView(Context context, MarketingToolItemModel model, T childModel) {
        super(context, model, childModel);
    }

    public BaseTwoMarketingToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTwoMarketingToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        imageWidth = ScreenUtils.dp2px(54);
        imageHeight = ScreenUtils.dp2px(54);
        // Built after both image dimensions are known, since ResizeOptions takes them at
        // construction.
        imageResizeOptions = new ResizeOptions(imageWidth, imageHeight);

        paddingLeft = ScreenUtils.dp2px(12);
        paddingRight = ScreenUtils.dp2px(16);
        paddingTop = ScreenUtils.dp2px(17);
        paddingBottom = ScreenUtils.dp2px(17);
        textEndPadding = ScreenUtils.dp2px(55);
        // Padding on the container itself insets every child that is constrained to the parent's
        // edges.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // The title must exist first, because subclasses set topToBottom to titleView.getId()
        // inside initChildViews.
        initTitleView();
        initChildViews();
    }

    /**
     * 初始标题文案
     */
    public final void initTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setLayoutParams(titleViewParams);

        // The generated id is what subclasses anchor to. Without it, the id would be NO_ID and the
        // topToBottom constraints would have nothing to attach to.
        titleView.setId(View.generateViewId());
        addView(titleView);
    }

    public void setTitle(String title) {
        // A null or empty title leaves the previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Called from initViews once titleView and all the shared dimensions are ready.
     */
    public abstract void initChildViews();

}
