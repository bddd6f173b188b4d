/*
 * Coupon card. Under the inherited title it adds a threshold line, then a single-line market title
 * below that. bindData fills the title from the marketing name and the button from a coupon
 * string. It fills the threshold and picture through the base helpers.
 */
package com.melretec.main.mixchome.adpater.viewholder.marketingtool.view.one;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ScreenUtils;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.main.R;
import com.melretec.main.mixchome.model.MarketingToolItemModel;
import com.melretec.main.model.HomeCouponModel;

/**
 * desc   : 营销中心优惠券
 */
public class OneMarketingToolCouponView extends BaseOneMarketingToolView<HomeCouponModel> {

    public TextView marketTitleTv;
    public TextView couponDoorTv;

    public OneMarketingToolCouponView(Context context, MarketingToolItemModel model, HomeCouponModel data) {
        super(context, model, data);
    }

    public OneMarketingToolCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneMarketingToolCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addSubViews() {
        // The threshold view is added first because the market title is constrained below its id.
        addCouponDoorView();
        addMarketTitleView();
    }

    public final void addMarketTitleView() {
        marketTitleTv = new TextView(getContext());
        marketTitleTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        marketTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToBottom = couponDoorTv.getId();
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.topMargin = ScreenUtils.dp2px(7);
        marketTitleTv.setLayoutParams(layoutParams);
        marketTitleTv.setId(generateViewId());
        // Right padding of textMaxWidth keeps the single line from running under the picture.
        // Longer text ends in an ellipsis.
        marketTitleTv.setPadding(0, 0, textMaxWidth, 0);
        marketTitleTv.setSingleLine(true);
        marketTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(marketTitleTv);
    }

    public final void addCouponDoorView() {
        couponDoorTv = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // Placed 2dp under the title, using the id the base gave titleTv.
        layoutParams.topToBottom = titleTv.getId();
        couponDoorTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(),R.color.color_ff603e));
        couponDoorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        layoutParams.topMargin = ScreenUtils.dp2px(2);
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        couponDoorTv.setLayoutParams(layoutParams);
        couponDoorTv.setId(generateViewId());
        addView(couponDoorTv);
    }

    @Override
    public void bindData(String marketingTypeName, HomeCouponModel data) {
        setTitle(marketingTypeName);
        setActionText(R.string.home_coupon_get);

        // A null or empty market title shows as an empty string.
        marketTitleTv.setText(TextUtils.isEmpty(data.getMarketTitle()) ? "" : data.getMarketTitle());
        setCouponDoorText(couponDoorTv, data);
        // Chooses the picture by coupon type, falling back to the marketing picture or the default
        // coupon image.
        loadCouponPicture(pictureView, data, resizeOptions);
    }


}
