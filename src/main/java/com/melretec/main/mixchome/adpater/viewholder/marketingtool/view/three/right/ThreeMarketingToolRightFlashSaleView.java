/*
 * Right-hand card for an early-purchase offer: the base title, an inflated countdown under it, a
 * coupon name along the bottom-left, and a circular picture on the right. addChildViews adds the
 * countdown container, the image and the coupon name. bindData starts the countdown from the
 * model's remaining seconds and attaches an end listener from the base class. It also loads the
 * cover only when a URL is present and writes the coupon name.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.right;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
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
 * 提前抢
 */

public class ThreeMarketingToolRightFlashSaleView extends BaseThreeMarketingToolRightView<FlashSaleInfoModel> {


    //提前抢倒计时
    public CountdownView countdownView;

    //图片
    public SimpleDraweeView imageView;

    //倒计时布局
    public View countdownContainer;

    //提示
    public TextView couponNameView;

    public ThreeMarketingToolRightFlashSaleView(Context context, MarketingToolItemModel model, FlashSaleInfoModel flashSaleInfoModel) {
        super(context, model, flashSaleInfoModel);
    }

    @Override
    public void addChildViews() {
        // The countdown container anchors to titleView, which the base class has already added.
        // The other two children use only parent constraints, so their order here only affects
        // drawing order.
        createCountdownView();
        createImageView();
        createCouponNameView();
    }

    public final void createCountdownView() {
        // Inflated with no parent, so the container's params are set here before addView.
        countdownContainer = LayoutInflater.from(getContext()).inflate(R.layout.item_mixc_home_countdown, null);
        // The countdown widget is found inside the inflated layout, while the container itself is
        // what gets constrained and added to the card.
        countdownView = (CountdownView) countdownContainer.findViewById(R.id.tv_countdown);
        LayoutParams countDownParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The whole container sits under the title at the shared market-three top margin.
        countDownParams.topToBottom = this.titleView.getId();
        countDownParams.leftToLeft = LayoutParams.PARENT_ID;
        countDownParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.d_market_three_title_margin_top);
        countdownContainer.setLayoutParams(countDownParams);
        countdownContainer.setId(View.generateViewId());
        addView(countdownContainer);
    }

    /**
     * The coupon name is pinned to the bottom-left corner of the card, so it stays at the bottom
     * no matter how tall the countdown is.
     */
    public final void createCouponNameView() {
        couponNameView = new TextView(getContext());
        couponNameView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_9fa0a6));
        couponNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        LayoutParams couponParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        couponParams.leftToLeft = LayoutParams.PARENT_ID;
        couponParams.bottomToBottom = LayoutParams.PARENT_ID;
        couponNameView.setPadding(0, 0, 0, ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_11));
        couponNameView.setLayoutParams(couponParams);
        couponNameView.setId(View.generateViewId());
        // This second setPadding call replaces the earlier one. The padding in effect is
        // textPaddingRight on the right, to stop before the image, and 11dp at the bottom.
        couponNameView.setPadding(0, 0,textPaddingRight,ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_11));
        couponNameView.setSingleLine(true);
        couponNameView.setEllipsize(TextUtils.TruncateAt.END);
        addView(couponNameView);
    }


    /**
     * The image has the same square, right-pinned, vertically centered layout as the other
     * right-hand cards.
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

    @Override
    public void bindData(String title, FlashSaleInfoModel model) {
        // A null model leaves every child as it was, including the title and the countdown.
        if (model == null) return;

        setMarketingTitle(title);

        // An empty or null cover URL skips loading, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(model.getPicCoverUrl())) {
            CoverImageLoader.loadCover(imageView, model.getPicCoverUrl(), imageResizeOptions, this.model.getMarketingPic());
        }

        // The remaining time comes in seconds and is multiplied by 1000 for the countdown. For
        // example, 90 seconds starts a countdown of 90000.
        countdownView.start(model.getNewCountDownSec() * 1000);
        couponNameView.setText(TextUtils.isEmpty(model.getCouponName()) ? "" : model.getCouponName());
        // The end listener is attached after start, and it comes from the inherited
        // createCountdownEndListener.
        countdownView.setOnCountdownEndListener(createCountdownEndListener());
    }

    public ThreeMarketingToolRightFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolRightFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
