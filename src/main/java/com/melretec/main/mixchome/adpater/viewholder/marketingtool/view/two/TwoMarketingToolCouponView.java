/*
 * Shows a coupon as a two-row marketing tool item, filled from a HomeCouponModel. Below the
 * inherited bold title it stacks an orange price line and then a grey single-line market title,
 * with a circular image centred vertically on the right. initChildViews builds these views in
 * dependency order: the price anchors to titleView and the market title anchors to the price.
 * bindData fills them through shared helpers for the coupon threshold text and the coupon picture.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.HomeCouponModel;

/**
 * 营销工具展示item 两行效果 优惠券效果 model：{@link HomeCouponModel}
 */

public class TwoMarketingToolCouponView extends BaseTwoMarketingToolView<HomeCouponModel> {
    /**
     * Grey bottom line showing the coupon's market title.
     */
    public TextView marketTitleView;
    /**
     * Orange line filled by setCouponDoorText from the whole coupon model.
     */
    public TextView priceView;
    /**
     * Circular coupon picture on the right, loaded by loadCouponPicture.
     */
    public SimpleDraweeView imageView;

    /**
     * Forwards the item model and the coupon model to the base class.
     */
    public TwoMarketingToolCouponView(Context context, MarketingToolItemModel model, HomeCouponModel childModel) {
        super(context, model, childModel);
    }

    public TwoMarketingToolCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoMarketingToolCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initChildViews() {
        initImageView();
        // initPriceView must run before initMarketTitleView. The market title reads
        // priceView.getId(), and priceView is still null before this call.
        initPriceView();
        initMarketTitleView();
    }

    /**
     * 初始默认文案 对应模型 {@link HomeCouponModel#getMarketTitle()}
     */
    public final void initMarketTitleView() {
        marketTitleView = new TextView(getContext());
        marketTitleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        marketTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Stacked under the price line, which in turn sits under the title, giving the title,
        // price, market title column.
        titleViewParams.topToBottom = priceView.getId();
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // The gap above this line comes from the d_market_two_bottom_title_margin_top dimension.
        titleViewParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_market_two_bottom_title_margin_top);
        marketTitleView.setLayoutParams(titleViewParams);


        // Calls the static View.generateViewId, reached unqualified because this class is a View.
        marketTitleView.setId(generateViewId());
        // The textEndPadding of 55dp keeps the ellipsized text short of the 54dp image on the
        // right.
        marketTitleView.setPadding(0, 0, textEndPadding, 0);
        marketTitleView.setSingleLine(true);
        marketTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(marketTitleView);
    }

    public final void initImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).build();

        imageView = new SimpleDraweeView(getContext(), hierarchy);
        ConstraintLayout.LayoutParams imageViewParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        imageViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // With top, right and bottom all constrained to the parent, the square image is centred
        // vertically on the right edge.
        imageViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    public final void initPriceView() {
        priceView = new TextView(getContext());
        ConstraintLayout.LayoutParams priceViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Only titleView is needed here; it already exists because initViews creates it before
        // initChildViews.
        priceViewParams.topToBottom = titleView.getId();
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_ff603e));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        // A fixed 2dp gap separates the title from the price line.
        priceViewParams.topMargin = ScreenUtils.dp2px(2);
        priceViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        priceView.setLayoutParams(priceViewParams);

        priceView.setId(View.generateViewId());
        addView(priceView);
    }

    @Override
    public void bindData(String marketingTitle, HomeCouponModel model) {
        // setTitle ignores a null or empty marketing title, so the previous title text stays.
        setTitle(marketingTitle);
        // A null or empty market title becomes an empty string, clearing any text from an earlier
        // bind.
        marketTitleView.setText(TextUtils.isEmpty(model.getMarketTitle()) ? "" : model.getMarketTitle());
        // The helper receives the whole model rather than a single field, so it decides which
        // coupon values appear in the price line.
        setCouponDoorText(priceView, model);
        loadCouponPicture(imageView, model, imageResizeOptions);
    }
}
