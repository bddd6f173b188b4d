/*
 * Builds the right-hand part of a three-row marketing tool item for a group-purchase good and
 * fills it from a GroupPurchaseGoodModel. addChildViews creates three views: a circular cover
 * image in the top-right corner, a price line hung under the inherited titleView, and a grey
 * single-line goods title pinned to the bottom-left. bindData then writes the marketing title,
 * price, goods title and cover into those views. It relies on addChildViews having already
 * assigned every field it touches.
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
import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;

/**
 * 营销工具展示item 三行效果 右边商品效果 model：{@link GroupPurchaseGoodModel}
 */

public class ThreeMarketingToolRightGoodView extends BaseThreeMarketingToolRightView<GroupPurchaseGoodModel> {
    /**
     * Circular, square cover image that bindData fills from the goods' cover URL.
     */
    public SimpleDraweeView imageView;
    public TextView priceView;
    /**
     * Stays null until initTitleView runs, so bindData must not be called before addChildViews.
     */
    public TextView goodsTitleView;

    /**
     * Hands the item-level model and this column's goods model straight to the base class.
     */
    public ThreeMarketingToolRightGoodView(Context context, MarketingToolItemModel model, GroupPurchaseGoodModel childModel) {
        super(context, model, childModel);
    }

    public ThreeMarketingToolRightGoodView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolRightGoodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initPriceView reads titleView.getId(), so titleView must already have its id when this runs.
     * goodsTitleView is added last, and no view here anchors to it.
     */
    @Override
    public void addChildViews() {
        initImageView();
        initPriceView();
        initTitleView();
    }

    /**
     * 初始默认文案 对应模型 {@link GroupPurchaseGoodModel#getTitle()}
     */
    public final void initTitleView() {
        goodsTitleView = new TextView(getContext());
        goodsTitleView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        goodsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Anchored only to the parent's left and bottom edges, so it sits at the bottom however
        // tall the price line is.
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        titleViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        goodsTitleView.setLayoutParams(titleViewParams);

        goodsTitleView.setId(View.generateViewId());
        goodsTitleView.setPadding(0, 0, textPaddingRight, 0);
        goodsTitleView.setSingleLine(true);
        // In single-line mode, a title wider than the available space is cut at the end with an
        // ellipsis instead of wrapping.
        goodsTitleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(goodsTitleView);
    }

    public final void initImageView() {
        // Fresco's circle rounding clips the loaded picture to a circle inside the square view.
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).build();

        imageView = new SimpleDraweeView(getContext(), hierarchy);
        ConstraintLayout.LayoutParams imageViewParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        imageViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Constrained to top and right only, with no bottom constraint, so the image stays in the
        // corner. In the two-row views of this document it is centred vertically instead.
        imageViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    public final void initPriceView() {
        priceView = new TextView(getContext());
        ConstraintLayout.LayoutParams priceViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        priceViewParams.topToBottom = titleView.getId();
        priceViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        // The title-to-price gap comes from the d_market_three_title_margin_top dimension
        // resource.
        priceViewParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_market_three_title_margin_top);
        priceView.setLayoutParams(priceViewParams);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        priceView.setId(View.generateViewId());
        addView(priceView);

    }

    @Override
    public void bindData(String marketingTitle, GroupPurchaseGoodModel model) {
        setMarketingTitle(marketingTitle);
        // The price text and its formatting come from the inherited setGoodPrice helper, fed with
        // getGbPrice.
        setGoodPrice(priceView, model.getGbPrice());
        // A null or empty title becomes an empty string, which also clears text left over from an
        // earlier bind of the same view.
        goodsTitleView.setText(TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle());
        // this.model is the item-level MarketingToolItemModel field. The parameter named model
        // shadows it, so the qualifier is what selects the item's marketing picture rather than a
        // value from the goods model.
        CoverImageLoader.loadCover(imageView, model.getPicCoverUrl(), imageResizeOptions, this.model.getMarketingPic());
    }
}
