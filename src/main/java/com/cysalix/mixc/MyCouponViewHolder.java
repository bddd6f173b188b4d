/*
 * Binds one MallTicketModel into a coupon row. initView looks the views up, then setData fills in
 * the picture, coupon name, shop line and usable date range.
 */
package com.cysalix.mixc;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.coupon.R;
import com.melretec.coupon.model.MallTicketModel;

/**
 * One of the member's coupons: its picture, name, shop and the time it can be used.
 */
public class MyCouponViewHolder extends BaseRecyclerViewHolder<MallTicketModel> {
    public String sourceFrom;
    public SimpleDraweeView pictureView;
    public TextView ticketNameView;
    public TextView shopNameView;
    public TextView ticketTimeView;

    public MyCouponViewHolder(ViewGroup parent, int layoutId, String sourceFrom) {
        super(parent, layoutId);
        this.sourceFrom = sourceFrom;
    }

    @Override
    public void initView() {
        pictureView = (SimpleDraweeView) $(R.id.left_pictures);
        ticketNameView = (TextView) $(R.id.tv_ticket_name);
        shopNameView = (TextView) $(R.id.tv_shop_name);
        ticketTimeView = (TextView) $(R.id.tv_ticket_time);
    }

    @Override
    public void setData(MallTicketModel model) {
        // Coupon type 5 takes the brand's logo and name; every other type uses the applicable
        // shop's logo and name. The picture and the shop line apply the same test, so they always
        // agree.
        pictureView.setImageURI(model.getCouponType() == 5 ? model.getBrandLogo() : model.getApplyShopLogo());
        ticketNameView.setText(model.getCouponName());
        shopNameView.setText(model.getCouponType() == 5 ? model.getBrandName() : model.getApplyShopName());
        // The start and end times each pass through DateFormats.formatDotDateFromDateTime. They
        // then fill the coupon_use_time_value template as its first and second arguments.
        ticketTimeView.setText(getContext().getString(R.string.coupon_use_time_value,
                DateFormats.formatDotDateFromDateTime(model.getConsumeStartTime()), DateFormats.formatDotDateFromDateTime(model.getConsumeEndTime())));
    }
}
