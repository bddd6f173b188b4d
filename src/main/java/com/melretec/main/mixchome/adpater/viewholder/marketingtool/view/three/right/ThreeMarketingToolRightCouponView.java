/*
 * Right-hand card for a coupon: the base title in the top-left, a coupon line under it, a
 * marketing title along the bottom-left, and a circular picture pinned to the right edge.
 * addChildViews creates the image, then the coupon line, then the bottom title. bindData fills the
 * title and bottom text and passes the coupon view and picture view to inherited helpers that fill
 * them from the coupon model.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.HomeCouponModel;

/**
 * 优惠券
 */

public class ThreeMarketingToolRightCouponView extends BaseThreeMarketingToolRightView<HomeCouponModel> {

    //图片
    public SimpleDraweeView imageView;

    //提示
    public TextView couponView;

    //底部的标题
    public TextView marketTitleView;
    public ThreeMarketingToolRightCouponView(Context context, MarketingToolItemModel model, HomeCouponModel homeCouponModel) {
        super(context, model, homeCouponModel);
    }

    @Override
    public void addChildViews() {
        // Only the coupon line depends on another child, through titleView's id, which the base
        // class sets before this method runs. The image and the bottom title are constrained only
        // to the parent.
        createImageView();
        createCouponView();
        createMarketTitleView();
    }

    /**
     * The text is pinned to the bottom-left corner of the card. Its right padding of
     * textPaddingRight ends it before the image, and a long title is ellipsized at the end.
     */
    public final void createMarketTitleView() {
        marketTitleView = new TextView(getContext());
        marketTitleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_9fa0a6));
         marketTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        LayoutParams marketTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        marketTitleParams.leftToLeft = LayoutParams.PARENT_ID;
        marketTitleParams.bottomToBottom = LayoutParams.PARENT_ID;

        marketTitleView.setLayoutParams(marketTitleParams);
        marketTitleView.setId(View.generateViewId());

        marketTitleView.setPadding(0, 0,textPaddingRight,0);
        marketTitleView.setSingleLine(true);
        marketTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(marketTitleView);
    }

    /**
     * The image is square at imageWidth per side. Constraining both its top and its bottom to the
     * parent centers it vertically against the right edge.
     */
    public final void createImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchyBuilder vipBuilder = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams);
        GenericDraweeHierarchy vipGenericDraweeHierarchyBuild = vipBuilder.build();
        imageView = new SimpleDraweeView(getContext(), vipGenericDraweeHierarchyBuild);
        LayoutParams imageLayoutParams = new LayoutParams(imageWidth, imageWidth);
        imageLayoutParams.topToTop = LayoutParams.PARENT_ID;
        imageLayoutParams.rightToRight = LayoutParams.PARENT_ID;
        imageLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageLayoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * The coupon line sits under the title, separated by the shared market-three title margin. It
     * has no ellipsizing or right padding set here.
     */
    public final void createCouponView() {
        couponView = new TextView(getContext());
        LayoutParams couponParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        couponParams.topToBottom = this.titleView.getId();
        couponView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_ff603e));
         couponView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        couponParams.leftToLeft = LayoutParams.PARENT_ID;
        couponParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.d_market_three_title_margin_top);
        couponView.setLayoutParams(couponParams);
        couponView.setId(View.generateViewId());
        addView(couponView);
    }


    @Override
    public void bindData(String title, HomeCouponModel model) {
        // A null or empty title keeps whatever title text is already shown.
        setMarketingTitle(title);
        // model must be non-null. A missing market title becomes an empty string, so earlier text
        // is always replaced.
        marketTitleView.setText(TextUtils.isEmpty(model.getMarketTitle()) ? "" : model.getMarketTitle());
        setCouponDoorText(couponView, model);
        // The picture is requested at the base class's 54dp resize options.
        loadCouponPicture(imageView, model, imageResizeOptions);
    }

    public ThreeMarketingToolRightCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolRightCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
