/*
 * Base for the left-hand views of the three-block marketing tool. initViews computes the image,
 * padding and corner sizes, adds a bold 16 dip title centred at the top, then calls the subclass's
 * addSubViews so the subclass can stack its own views under that title. Subclasses read titleView
 * and the size fields while building their views, so both must be ready before addSubViews runs.
 * setTitle lets bindData set the heading without clearing it when the input is empty.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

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
 * 三块营销工具-左侧视图基类
 */
public abstract class BaseThreeMarketingToolLeftView<T> extends BaseMarketingToolItemView<T> {
    public TextView titleView;// 标题
    public int imageCornerRadius;// 圆角
    public int textPaddingEnd;// 文字右侧间距
    public int paddingStart;// 名称的居左paddingStart
    public int paddingEnd;// 名称的居右paddingEnd
    public ResizeOptions smallResizeOptions;// 小图大小
    public int smallImageWidth;// 小图宽度
    public int smallImageHeight;// 小图高度
    public ResizeOptions largeResizeOptions;// 大图大小
    public int largeImageWidth;// 大图宽度
    public int largeImageHeight;// 大图高度

    public BaseThreeMarketingToolLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseThreeMarketingToolLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseThreeMarketingToolLeftView(Context context, MarketingToolItemModel model, T data) {
        super(context, model, data);
    }

    @Override
    public void initViews() {
        // The sizes are computed before any view is built because subclasses pass largeImageWidth
        // and smallImageWidth into LayoutParams; if they were computed later, those ints would
        // still be 0 and the image views would have zero size.
        smallImageWidth = ScreenUtils.dp2px(76);
        smallImageHeight = ScreenUtils.dp2px(76);
        // Each ResizeOptions uses the same width and height as its matching layout size, so the
        // decoded bitmaps match the size at which the image is displayed.
        smallResizeOptions = new ResizeOptions(smallImageWidth, smallImageHeight);
        largeImageWidth = ScreenUtils.dp2px(88);
        largeImageHeight = ScreenUtils.dp2px(88);
        largeResizeOptions = new ResizeOptions(largeImageWidth, largeImageHeight);
        paddingStart = ScreenUtils.dp2px(15);
        paddingEnd = ScreenUtils.dp2px(15);
        textPaddingEnd = ScreenUtils.dp2px(10);
        imageCornerRadius = ScreenUtils.dp2px(10);
        // The title must exist first, because every subclass anchors its first view with
        // topToBottom = titleView.getId().
        createTitleView();
        addSubViews();
    }

    public abstract void addSubViews();

    /**
     * 创建名称
     */
    public final void createTitleView() {
        titleView = new TextView(getContext());
        titleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // With a wrap_content width and both the left and right sides constrained to the parent,
        // ConstraintLayout centres the title horizontally.
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setLayoutParams(layoutParams);
        titleView.setId(View.generateViewId());
        addView(titleView);
    }

    public void setTitle(String name) {
        // Null or empty names are ignored, so the old text stays: binding "Sale" and then ""
        // leaves "Sale" on screen.
        if (!TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }
    }
}
