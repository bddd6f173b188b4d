/*
 * Builds the coupon card for the left side of the three-block layout. Under the inherited title it
 * stacks the discount text, a circular coupon picture at the large size and a one-line subtitle,
 * each centred and constrained to the view above it. addSubViews creates them in that
 * top-to-bottom order because each new view reads the id of the one before. bindData then fills
 * all four from a HomeCouponModel, leaving the discount wording and picture loading to
 * setCouponDoorText and loadCouponPicture from the parent chain.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
 * 三块营销工具-优惠券
 */
public class ThreeMarketingToolLeftCouponView extends BaseThreeMarketingToolLeftView<HomeCouponModel> {
    public TextView subtitleView;// 副标题
    public TextView priceView;// 折扣文案
    public SimpleDraweeView imageView;// 图片

    public ThreeMarketingToolLeftCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolLeftCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeMarketingToolLeftCouponView(Context context, MarketingToolItemModel model, HomeCouponModel data) {
        super(context, model, data);
    }

    @Override
    public void addSubViews() {
        createPriceView();
        createImageView();
        createSubtitleView();
    }

    /**
     * 创建副标题
     */
    public final void createSubtitleView() {
        subtitleView = new TextView(getContext());
        subtitleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to imageView's id, so createImageView must already have run; the constraints to
        // both parent sides centre the subtitle horizontally.
        layoutParams.topToBottom = imageView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        // The bottom padding makes the subtitle itself taller, rather than adding a margin, which
        // leaves a gap under the last view in the column.
        subtitleView.setPadding(0, 0, 0, ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_11));
        subtitleView.setLayoutParams(layoutParams);
        subtitleView.setId(View.generateViewId());
        // A long market title stays on one line and is cut with an ellipsis at its end.
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(subtitleView);
    }

    /**
     * 创建优惠券图片
     */
    public final void createImageView() {
        //创建圆角圆
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy draweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        imageView = new SimpleDraweeView(getContext(), draweeHierarchy);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(largeImageWidth, largeImageHeight);
        layoutParams.topToBottom = priceView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * 创建折扣文案
     */
    public final void createPriceView() {
        priceView = new TextView(getContext());
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_ff603e));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // First link in the chain: it hangs off titleView, which the base class creates before
        // calling addSubViews.
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_2);
        priceView.setLayoutParams(layoutParams);
        priceView.setId(View.generateViewId());
        addView(priceView);
    }

    @Override
    public void bindData(String title, HomeCouponModel data) {
        setTitle(title);
        // A null or empty market title is written as "", so the subtitle from an earlier bind does
        // not remain.
        subtitleView.setText(TextUtils.isEmpty(data.getMarketTitle()) ? "" : data.getMarketTitle());
        setCouponDoorText(priceView, data);
        // largeResizeOptions matches the large layout size given to imageView, so the picture is
        // decoded at the size it is displayed.
        loadCouponPicture(imageView, data, largeResizeOptions);
    }
}
