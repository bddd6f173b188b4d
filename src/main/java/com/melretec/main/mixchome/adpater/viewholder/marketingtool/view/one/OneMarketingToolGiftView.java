/*
 * Gift card. Under the title it adds a single-line gift name and a points line below it, each
 * padded on the right to stay clear of the picture. bindData sets the title, the gift button text,
 * the gift picture through setPicture, the name, and the points formatted into a string resource.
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
import com.melretec.main.model.MixcMarketHomeGiftModel;

/**
 * desc   : 营销中心礼品
 */
public class OneMarketingToolGiftView extends BaseOneMarketingToolView<MixcMarketHomeGiftModel> {
    public TextView giftNameTv;
    public TextView pointTv;

    public OneMarketingToolGiftView(Context context, MarketingToolItemModel model,MixcMarketHomeGiftModel data) {
        super(context, model, data);
    }

    public OneMarketingToolGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneMarketingToolGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addSubViews() {
        // Order matters, because the points line is constrained below the gift name's id.
        addGiftNameView();
        addPointView();
    }

    public final void addGiftNameView() {
        giftNameTv = new TextView(getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToBottom = titleTv.getId();
        giftNameTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        giftNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        layoutParams.topMargin = ScreenUtils.dp2px(2);
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        giftNameTv.setLayoutParams(layoutParams);
        giftNameTv.setPadding(0, 0, textMaxWidth, 0);
        giftNameTv.setSingleLine(true);
        giftNameTv.setEllipsize(TextUtils.TruncateAt.END);
        // The id must be set here because addPointView reads it straight afterwards.
        giftNameTv.setId(generateViewId());
        addView(giftNameTv);
    }

    public final void addPointView() {
        pointTv = new TextView(getContext());
        pointTv.setTextColor(ResourceUtils.getColor(BaseCommonLibApplication.getApp(), R.color.color_9fa0a6));
        pointTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        layoutParams.topToBottom = giftNameTv.getId();
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.topMargin = ScreenUtils.dp2px(7);
        pointTv.setLayoutParams(layoutParams);
        pointTv.setId(generateViewId());
        pointTv.setPadding(0, 0, textMaxWidth, 0);
        pointTv.setSingleLine(true);
        pointTv.setEllipsize(TextUtils.TruncateAt.END);
        addView(pointTv);
    }

    @Override
    public void bindData(String marketingTitle,MixcMarketHomeGiftModel data) {
        setTitle(marketingTitle);
        setActionText(R.string.home_gift_get);
        setPicture(data.getGiftPictureUrl());

        // A null or empty name shows as empty.
        giftNameTv.setText(TextUtils.isEmpty(data.getGiftName()) ? "" : data.getGiftName());
        // The points value goes straight into the home_gift_point format string.
        pointTv.setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.home_gift_point, data.getPoint()));
    }
}
