/*
 * Flash-sale card. Below the title it adds a nested row holding a "倒计时" label and an inflated
 * countdown, then a single-line coupon name. bindData sets the texts and picture and starts the
 * countdown from the data's seconds. It also attaches the base's end listener, so the model's
 * delegate is told when the countdown finishes.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.CoverImageLoader;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.FlashSaleInfoModel;

/**
 * desc   : 营销中心限时抢购
 */
public class OneMarketingToolFlashSaleView extends BaseOneMarketingToolView<FlashSaleInfoModel> {
    public CountdownView countdownView;
    public TextView couponNameTv;
    public ConstraintLayout countdownLayout;

    public OneMarketingToolFlashSaleView(Context context, MarketingToolItemModel model, FlashSaleInfoModel data) {
        super(context, model, data);
    }

    public OneMarketingToolFlashSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneMarketingToolFlashSaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addSubViews() {
        // The countdown row must be added first, because the coupon name is constrained below its
        // id.
        addCountdownView();

        addCouponNameView();
    }

    public final void addCountdownView() {
        // A nested ConstraintLayout lets the label and the countdown be placed relative to each
        // other. The row gets its own id before it is added to this view.
        countdownLayout = new ConstraintLayout(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToBottom = titleTv.getId();
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.topMargin = ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.dp_1);
        countdownLayout.setLayoutParams(layoutParams);

        TextView descView = new TextView(getContext());
        descView.setText("倒计时 ");
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        descView.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_333333));
        // The id lets the countdown root sit to the label's right, aligned with its top.
        descView.setId(generateViewId());

        countdownLayout.addView(descView);

        // Inflated without a parent, so the root's layout params from XML are dropped. The root
        // is given its constraint params below before it is added.
        View countdownLayoutRoot = LayoutInflater.from(getContext()).inflate(R.layout.item_mixc_home_countdown, null);

        countdownView = countdownLayoutRoot.findViewById(R.id.tv_countdown);

        layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToTop = descView.getId();
        layoutParams.leftToRight = descView.getId();
        layoutParams.topMargin = ScreenUtils.dp2px(1);
        countdownLayoutRoot.setLayoutParams(layoutParams);
        countdownLayout.addView(countdownLayoutRoot);

        countdownLayout.setId(generateViewId());
        addView(countdownLayout);
    }

    public final void addCouponNameView() {
        couponNameTv = new TextView(getContext());
        couponNameTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        couponNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToBottom = countdownLayout.getId();
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.topMargin = ScreenUtils.dp2px(7);
        // Bottom padding is set first. The later setPadding reads it back, so adding the right
        // padding does not lose it.
        couponNameTv.setPadding(0, 0, 0, ResourceUtils.getDimension(BaseCommonLibApplication.getApp(), R.dimen.dp_11));
        couponNameTv.setLayoutParams(layoutParams);
        couponNameTv.setId(generateViewId());
        couponNameTv.setPadding(0, 0, textMaxWidth, couponNameTv.getPaddingBottom());
        couponNameTv.setSingleLine(true);
        couponNameTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(couponNameTv);
    }

    @Override
    public void bindData(String marketingTitle, FlashSaleInfoModel data) {
        setTitle(marketingTitle);
        setActionText(R.string.home_good_buy);

        // Loaded directly instead of through setPicture, with the same arguments.
        CoverImageLoader.loadCover(pictureView, data.getPicCoverUrl(), resizeOptions, this.model.getMarketingPic());

        // Seconds are converted to milliseconds, so 90 seconds starts a 90000 ms countdown.
        countdownView.start(data.getNewCountDownSec() * 1000);

        couponNameTv.setText(TextUtils.isEmpty(data.getCouponName()) ? "" : data.getCouponName());

        // The listener comes from createCountdownEndListener and passes the end on to the model's
        // card-action delegate.
        countdownView.setOnCountdownEndListener(createCountdownEndListener());
    }
}
