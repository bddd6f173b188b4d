/*
 * Shows a MarketItemModel as a tile with an icon, a title and a subtitle, sized so three tiles fit
 * across the screen. initView finds the views, fixes the width and installs a click listener.
 * setData stores the model that the listener later reads, so a click does nothing until setData
 * has run with non-null data. A null argument to setData leaves the previous model and views in
 * place.
 */
package com.cysalix.mixc;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.main.fragment.homeview.marketScollView.model.MarketItemModel;

public class MarketItemViewHolder extends BaseRecyclerViewHolder<MarketItemModel> {
    public TextView titleView;
    public TextView subTitleView;
    public SimpleDraweeView iconView;

    public MarketItemModel model;

    public MarketItemViewHolder(ViewGroup parent, int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void initView() {
        this.iconView = $(com.melretec.commonview.R.id.iv_icon);
        this.titleView = $(com.melretec.commonview.R.id.tv_title);
        this.subTitleView = $(com.melretec.commonview.R.id.tv_sub_title);

        // The width is computed once here, when the holder is created. For example, on a 1080 px
        // screen where dp2px(48) is 144, the width is (1080 - 144) / 3 = 312 px.
        setItemWidth(getItemWidth());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is null until the first non-null setData, so an early tap neither
                // navigates nor tracks.
                if (model != null) {
                    PublicMethod.onCustomClick(BaseLibApplication.getInstance(), model.getUrl());
                    if (model != null) {
                        // The list position comes from getLayoutPosition at tap time, not from the
                        // moment the data was bound.
                        EventTracker.trackResourceClickWithItem(BaseLibApplication.getInstance().getResources().getString(com.melretec.commonview.R.string.easy_view_type_shop_show),
                                model.getTitleName(),
                                model.getUrl(), getLayoutPosition(),
                                model.getBizType(), BaseLibApplication.getInstance().getResources().getString(com.melretec.commonview.R.string.easy_view_type_home),
                                model.getId(), model.getTitleName());
                    }

                }

            }
        });
    }

    @Override
    public void setData(MarketItemModel data) {

        if (data == null) {
            return;
        }

        // The model is stored first, so the click listener always acts on the most recently bound
        // item.
        model = data;
        loadImage(data.getPicUrl(), iconView);


        titleView.setText(data.getTitleName());

        // This branch handles the cases where at least one part is empty, so at most one part is
        // shown, as plain text with no colour span.
        if (TextUtils.isEmpty(data.getSubTitlePre())
                || TextUtils.isEmpty(data.getSubTitleSuffix())) {

            if (!TextUtils.isEmpty(data.getSubTitlePre())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(data.getSubTitlePre());
            } else if (!TextUtils.isEmpty(data.getSubTitleSuffix())) {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(data.getSubTitleSuffix());
            } else {
                subTitleView.setVisibility(View.GONE);
            }
            // Returning here means the span code below runs only when both parts are non-empty.
            return;
        }

        // A single space joins the two parts, so the span below also greys that space.
        String subTitle = data.getSubTitlePre() + " " + data.getSubTitleSuffix();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(subTitle);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The span runs from the end of the prefix to the end of the text. For "Gift" and "50
        // pts", the full text "Gift 50 pts" has length 11, so indices 4 to 11 turn " 50 pts" grey
        // and the prefix keeps the view's own colour.
        spannableStringBuilder.setSpan(foregroundColorSpan, data.getSubTitlePre().length(), subTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        subTitleView.setVisibility(View.VISIBLE);
        subTitleView.setText(spannableStringBuilder);
    }

    /**
     * Overwrites only the width and reuses the params the item view already has, so its height and
     * margins stay as they were.
     */
    public void setItemWidth(int width) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * 计算item宽度
     */
    public final int getItemWidth() {

        return (int) ((ScreenUtils.getScreenW(BaseCommonLibApplication.getApp()) - ScreenUtils.dp2px(48)) / 3.0f);
    }
}
