/*
 * Builds the right-hand part of a three-row marketing tool item for a group-buy offer and fills it
 * from a GroupModel. The layout matches the goods variant: a circular cover image in the top-right
 * corner, a price line under the inherited titleView, and a single-line text at the bottom-left.
 * Here that bottom text shows the group limit instead of a goods title. addChildViews must run
 * before bindData, because bindData writes into the three fields that addChildViews assigns.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.GroupModel;

/**
 * 营销工具展示item 三行效果 右边拼团效果 model：{@link GroupModel}
 */

public class ThreeMarketingToolRightGroupView extends BaseThreeMarketingToolRightView<GroupModel> {
    /**
     * Square, circle-clipped cover image, loaded from the group's cover URL in bindData.
     */
    public SimpleDraweeView imageView;
    /**
     * Receives the group-buy price through the inherited setGroupPrice helper.
     */
    public TextView priceView;
    /**
     * Bottom-left line for the group limit number; null until initTitleView runs.
     */
    public TextView groupLimitView;

    /**
     * Forwards the item model and the group model to the base class unchanged.
     */
    public ThreeMarketingToolRightGroupView(Context context, MarketingToolItemModel model, GroupModel childModel) {
        super(context, model, childModel);
    }

    public ThreeMarketingToolRightGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolRightGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initPriceView reads titleView.getId(), so titleView must already have its id here.
     * groupLimitView comes last because nothing here depends on it.
     */
    @Override
    public void addChildViews() {
        initImageView();
        initPriceView();
        initTitleView();
    }

    /**
     * 初始默认文案 对应模型 {@link GroupModel#getGroupLimitNum()}
     */
    public final void initTitleView() {
        // Despite the method name, this builds groupLimitView, not a title view.
        groupLimitView = new TextView(getContext());
        // Uses color_999999, unlike the goods variant's color_9fa0a6 for the same bottom-left
        // slot.
        groupLimitView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_999999));
        groupLimitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // Left and bottom parent constraints keep this line at the bottom edge, independent of the
        // price line above it.
        titleViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        groupLimitView.setLayoutParams(titleViewParams);

        groupLimitView.setId(View.generateViewId());
        // The right padding of textPaddingRight shortens the space the text can use before the end
        // ellipsis of the next two settings cuts it off.
        groupLimitView.setPadding(0, 0, textPaddingRight, 0);
        groupLimitView.setSingleLine(true);
        groupLimitView.setEllipsize(TextUtils.TruncateAt.END);
        addView(groupLimitView);
    }

    public final void initImageView() {
        // Circle rounding clips the decoded picture to a round shape within the square view.
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).build();

        imageView = new SimpleDraweeView(getContext(), hierarchy);
        ConstraintLayout.LayoutParams imageViewParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        imageViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Only top and right constraints, so the image is fixed to the top-right corner rather
        // than centred vertically.
        imageViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    public final void initPriceView() {
        priceView = new TextView(getContext());
        ConstraintLayout.LayoutParams priceViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The price hangs directly below titleView, which must already exist with its id when this
        // runs.
        priceViewParams.topToBottom = titleView.getId();
        priceViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // Vertical gap above the price, read from the d_market_three_title_margin_top dimension.
        priceViewParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_market_three_title_margin_top);
        priceView.setLayoutParams(priceViewParams);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        priceView.setId(View.generateViewId());
        addView(priceView);

    }

    @Override
    public void bindData(String marketingTitle, GroupModel model) {
        // The marketing title goes through the inherited setter, while this view's own children
        // take the group data below.
        setMarketingTitle(marketingTitle);
        // The text goes into groupLimitView through the shared helper, so formatting of the limit
        // number stays in the base class.
        setGroupLimitText(groupLimitView, model.getGroupLimitNum());
        // Formatting of the group-buy price is left to setGroupPrice.
        setGroupPrice(priceView, model.getGroupBuyPrice());
        // this.model is the item-level MarketingToolItemModel field, which the parameter named
        // model shadows. So the marketing picture comes from the item, not from the GroupModel.
        CoverImageLoader.loadCover(imageView, model.getPicCoverUrl(), imageResizeOptions, this.model.getMarketingPic());
    }
}
