/*
 * Shows a flash sale as a two-row marketing tool item, filled from a FlashSaleInfoModel. Under the
 * inherited title it places an inflated countdown layout, and under that a grey single-line coupon
 * name. A circular cover image is centred vertically on the right. bindData sets the title and
 * image, starts the countdown from a seconds value, fills the coupon name and then attaches an end
 * listener built by the base class.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.two;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.FlashSaleInfoModel;

/**
 * 营销工具展示item 两行效果 秒杀商品效果 model：{@link FlashSaleInfoModel}
 */

public class TwoMarketingToolFlashSaleView extends BaseTwoMarketingToolView<FlashSaleInfoModel> {
    /**
     * Inflated root of item_mixc_home_countdown. This is the view positioned in the constraint
     * layout, and its id is what couponNameView anchors to.
     */
    public View countdownContainer;
    /**
     * Countdown widget found inside countdownContainer; bindData starts it and sets its end
     * listener.
     */
    public CountdownView countdownView;
    /**
     * Grey bottom line showing the flash sale's coupon name.
     */
    public TextView couponNameView;
    /**
     * Circular cover image on the right.
     */
    public SimpleDraweeView imageView;

    /**
     * Forwards the item model and the flash sale model to the base class.
     */
    public TwoMarketingToolFlashSaleView(Context context, MarketingToolItemModel model, FlashSaleInfoModel childModel) {
        super(context, model, childModel);
    }

    public TwoMarketingToolFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoMarketingToolFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * initCountdownView must run before initCouponNameView, which anchors to countdownContainer's id.
     * The image in between has no dependency on either.
     */
    @Override
    public void initChildViews() {
        initCountdownView();
        initImageView();
        initCouponNameView();
    }

    public final void initCountdownView() {
        // With a null root, the layout's root layout_* attributes are dropped. The container is
        // given its constraint params below before it is added.
        countdownContainer = LayoutInflater.from(getContext()).inflate(R.layout.item_mixc_home_countdown, null);
        // Found by R.id.tv_countdown inside the inflated container, so the layout must contain a
        // CountdownView with that id or this field ends up null.
        countdownView = countdownContainer.findViewById(R.id.tv_countdown);
        ConstraintLayout.LayoutParams countdownViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Places the countdown directly under titleView, 2dp below it.
        countdownViewParams.topToBottom = titleView.getId();
        countdownViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        countdownViewParams.topMargin = ScreenUtils.dp2px(2);
        countdownContainer.setLayoutParams(countdownViewParams);


        // The id goes on the container, because that is the view initCouponNameView anchors to.
        countdownContainer.setId(View.generateViewId());
        addView(countdownContainer);
    }

    /**
     * 初始默认文案 对应模型 {@link FlashSaleInfoModel#getCouponName()}
     */
    public final void initCouponNameView() {
        couponNameView = new TextView(getContext());
        couponNameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        couponNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        ConstraintLayout.LayoutParams titleViewParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Anchors under countdownContainer rather than under countdownView, because only the
        // container is a direct child of this layout.
        titleViewParams.topToBottom = countdownContainer.getId();
        titleViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        titleViewParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.d_market_two_bottom_title_margin_top);
        // This first call sets only the 11dp bottom padding taken from the dp_11 dimension.
        couponNameView.setPadding(0, 0, 0, ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.dp_11));
        couponNameView.setLayoutParams(titleViewParams);


        couponNameView.setId(generateViewId());
        // setPadding replaces all four sides. Reading getPaddingBottom carries the earlier 11dp
        // bottom over, while the right side becomes textEndPadding.
        couponNameView.setPadding(0, 0, textEndPadding, couponNameView.getPaddingBottom());
        couponNameView.setSingleLine(true);
        // A long coupon name is cut with an end ellipsis on its single line.
        couponNameView.setEllipsize(TextUtils.TruncateAt.END);
        addView(couponNameView);
    }

    public final void initImageView() {
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(roundingParams).build();

        imageView = new SimpleDraweeView(getContext(), hierarchy);
        ConstraintLayout.LayoutParams imageViewParams = new ConstraintLayout.LayoutParams(imageWidth, imageWidth);
        imageViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        imageViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Top, right and bottom constraints centre the square image vertically on the right.
        imageViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        imageView.setLayoutParams(imageViewParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    @Override
    public void bindData(String marketingTitle, FlashSaleInfoModel model) {
        setTitle(marketingTitle);
        // The cover URL comes from the flash sale model, and the marketing picture comes from the
        // item-level model field, which the parameter named model shadows.
        CoverImageLoader.loadCover(imageView, model.getPicCoverUrl(), imageResizeOptions, this.model.getMarketingPic());
        // The model gives seconds and start receives the value multiplied by 1000. For example, 90
        // seconds becomes start(90000), read as milliseconds.
        countdownView.start(model.getNewCountDownSec() * 1000);
        // A null or empty coupon name becomes an empty string, which also wipes text from an
        // earlier bind.
        couponNameView.setText(TextUtils.isEmpty(model.getCouponName()) ? "" : model.getCouponName());
        // The end listener comes from the base class's createCountdownEndListener and is attached
        // after start has been called.
        countdownView.setOnCountdownEndListener(createCountdownEndListener());
    }
}
