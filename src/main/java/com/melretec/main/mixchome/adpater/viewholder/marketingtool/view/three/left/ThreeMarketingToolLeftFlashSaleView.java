/*
 * Builds the flash-sale card for the left side of the three-block layout. Under the inherited
 * title it stacks a countdown row, a small circular product image and a price row, each
 * constrained to the id of the view above it. Both rows are nested ConstraintLayouts, so their
 * parts sit side by side while each row is centred as one block. bindData writes the title and
 * prices, loads the cover and restarts the countdown on every call. setPrices decides whether the
 * struck-through original price is shown.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.three.left;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.cysalix.mixc.NumberFormatUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.FlashSaleInfoModel;

/**
 * 三块营销工具-秒杀
 */
public class ThreeMarketingToolLeftFlashSaleView extends BaseThreeMarketingToolLeftView<FlashSaleInfoModel> {
    public SimpleDraweeView imageView;// 商品贴图
    public TextView originalPriceView;// 原价
    public CountdownView countdownView;// 倒计时
    public TextView priceView;// 秒杀价格
    public ConstraintLayout countdownContainer;// 倒计时的容器

    public ThreeMarketingToolLeftFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeMarketingToolLeftFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeMarketingToolLeftFlashSaleView(Context context, MarketingToolItemModel model, FlashSaleInfoModel data) {
        super(context, model, data);
    }

    @Override
    public void addSubViews() {
        // The order follows the constraints: the image reads countdownContainer's id, and the
        // price row reads imageView's id.
        createCountdownRow();
        createImageView();
        createPriceRow();
    }

    /**
     * 创建倒计时行
     */
    public final void createCountdownRow() {
        countdownContainer = new ConstraintLayout(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The row is placed below titleView and constrained to both parent sides, so its
        // wrap_content width (label plus countdown) is centred as one unit.
        layoutParams.topToBottom = titleView.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_5);
        countdownContainer.setLayoutParams(layoutParams);

        TextView timeTv = new TextView(getContext());
        timeTv.setText("\u5012\u8ba1\u65f6 ");
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        timeTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        timeTv.setId(View.generateViewId());
        // The label is added without LayoutParams, so ConstraintLayout places it unconstrained at
        // the row's top-left, where it serves as the anchor for the countdown.
        countdownContainer.addView(timeTv);

        // Inflated with a null parent, so the XML root's layout params are dropped. The inflated
        // view is given its constraint params below before it is added to the container.
        View itemCountdown = LayoutInflater.from(getContext()).inflate(R.layout.item_mixc_home_countdown, null);
        countdownView = itemCountdown.findViewById(R.id.tv_countdown);
        ConstraintLayout.LayoutParams timeLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The countdown is top-aligned with the label and placed just to its right, then moved
        // down by 1 dp through the top margin.
        timeLayoutParams.topToTop = timeTv.getId();
        timeLayoutParams.leftToRight = timeTv.getId();
        timeLayoutParams.topMargin = ScreenUtils.dp2px(1);
        itemCountdown.setLayoutParams(timeLayoutParams);
        countdownContainer.addView(itemCountdown);

        // The id is assigned here, before createImageView runs, because the image reads
        // countdownContainer.getId() for its top constraint.
        countdownContainer.setId(View.generateViewId());
        addView(countdownContainer);
    }

    /**
     * 创建商品贴图
     */
    public final void createImageView() {
        //创建圆角圆
        RoundingParams roundingParams = RoundingParams.asCircle();
        GenericDraweeHierarchy draweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                .setRoundingParams(roundingParams)
                .build();
        imageView = new SimpleDraweeView(getContext(), draweeHierarchy);
        // Uses the small size pair from initViews, unlike the coupon and gift cards, which size
        // their pictures with the large pair.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(smallImageWidth, smallImageHeight);
        layoutParams.topToBottom = countdownContainer.getId();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_7);
        imageView.setLayoutParams(layoutParams);
        imageView.setId(View.generateViewId());
        addView(imageView);
    }

    /**
     * 创建秒杀价格行
     */
    public final void createPriceRow() {
        ConstraintLayout priceRowContainer = new ConstraintLayout(getContext());
        ConstraintLayout.LayoutParams priceContainerLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        priceContainerLayoutParams.topToBottom = imageView.getId();
        priceContainerLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        priceContainerLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // A 10 dp gap is read from resources between the image and the price row.
        priceContainerLayoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getInstance(), R.dimen.dp_10);
        priceRowContainer.setLayoutParams(priceContainerLayoutParams);
        // The row gets no id because nothing in this class constrains to it.
        addView(priceRowContainer);

        priceView = new TextView(getContext());
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        priceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_333333));
        priceView.setId(View.generateViewId());
        // priceView has no LayoutParams, so it sits at the row's top-left and anchors
        // originalPriceView.
        priceRowContainer.addView(priceView);

        originalPriceView = new TextView(getContext());
        originalPriceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        originalPriceView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getInstance(), R.color.color_999999));
        originalPriceView.setId(View.generateViewId());
        // OR-ing the flag adds the strike-through and keeps every other flag already set on the
        // paint.
        originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 中间划线
        ConstraintLayout.LayoutParams priceLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Bottom-aligned with the 11 dip price and placed 2 dp to its right, so the smaller 9 dip
        // original price sits on the same lower edge.
        priceLayoutParams.bottomToBottom = priceView.getId();
        priceLayoutParams.leftToRight = priceView.getId();
        priceLayoutParams.leftMargin = ScreenUtils.dp2px(2);
        originalPriceView.setLayoutParams(priceLayoutParams);
        priceRowContainer.addView(originalPriceView);
    }

    /**
     * 设置秒杀价，与原价相同时隐藏原价
     *
     * @param groupPrice 秒杀价
     * @param gbPrice    原价
     */
    public final void setPrices(float groupPrice, float gbPrice) {
        // Both floats are turned into strings before the comparison: 9.9f and 9.9f both give
        // "9.9", so the original price is hidden; 9.9f against 19.9f shows "19.9" after
        // PublicMethod.formatPrice.
        if (NumberFormatUtils.isEqual(String.valueOf(groupPrice), String.valueOf(gbPrice))) {
            // INVISIBLE rather than GONE keeps the view's space, so the centred row keeps its
            // width and priceView does not shift between items.
            originalPriceView.setVisibility(View.INVISIBLE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(String.format("\uffe5%s", PublicMethod.formatPrice(String.valueOf(gbPrice))));
        }
        // The sale price is written in both branches, after the visibility of the original price
        // has been decided.
        priceView.setText(String.format("\uffe5%s", PublicMethod.formatPrice(String.valueOf(groupPrice))));
    }

    @Override
    public void bindData(String title, FlashSaleInfoModel data) {
        setTitle(title);
        // getPrice fills the sale price and getMarketPrice fills the struck-through original
        // price.
        setPrices(data.getPrice(), data.getMarketPrice());
        CoverImageLoader.loadCover(imageView, data.getPicCoverUrl(), smallResizeOptions, model.getMarketingPic());
        // The model value is multiplied by 1000 before start, so 90 starts the countdown at 90000;
        // each bind restarts it from the new value.
        countdownView.start(data.getNewCountDownSec() * 1000);
        // The end listener is attached after start and is replaced with a fresh one from
        // createCountdownEndListener on every bind.
        countdownView.setOnCountdownEndListener(createCountdownEndListener());
    }
}
