/*
 * Recycler view holder for a coupon item. initView looks up four child views by id, and setData
 * takes the coupon out of the component model. bindCoupon then fills the title and label and
 * attaches a click handler that routes either to a web page or to the coupon detail route.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialCouponComponentModel;

/**
 * 优惠券
 */
public class SpecialCouponViewHolder3 extends BaseRecyclerViewHolder<SpecialComponentModel> {

    public SimpleDraweeView backgroundImage;
    public TextView titleView;
    public TextView getButton;
    public TextView labelView;
    public int imageSizePx;
    public ResizeOptions resizeOptions;

    public SpecialCouponViewHolder3(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        // 115 dp is converted to pixels once per holder and used for both sides of a square resize
        // target.
        imageSizePx = ScreenUtils.dp2px(115.0F);
        resizeOptions = new ResizeOptions(imageSizePx, imageSizePx);
    }

    public final void bindCoupon(final SpecialCouponComponentModel couponModel) {
        // On a null coupon the views keep whatever text and click listener a previous bind left on
        // this holder.
        if (couponModel == null) {
            return;
        }

        titleView.setText(couponModel.getCouponName());
        labelView.setText(couponModel.getCouponLabel());
        // A new listener replaces the old one on each bind, so the click always uses the latest
        // coupon.
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the literal keeps a null biz type from throwing; a null type
                // takes the coupon detail route.
                if ("welfare".equals(couponModel.getBizType())) {
                    // The biz id is formatted into the welfare URL pattern, so this branch depends
                    // only on the biz id.
                    ToastHelper.openWebUrl(String.format(UrlConstants.WELFARE_URL_FORMAT, couponModel.getBizId()));
                } else {
                    // The coupon type number is turned into a string, and the fixed source value
                    // "list" is passed with the ids and event id.
                    RouterNavigator.openCouponDetail(couponModel.getCouponId(), couponModel.getBizId(), "list",  String.valueOf(couponModel.getCouponType()),couponModel.getEventId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // The view fields stay null until this runs, so binding before initView would fail on the
        // first setText.
        backgroundImage = (SimpleDraweeView) $(com.melretec.special.R.id.special_detail_coupon_item_bg);
        titleView = (TextView) $(com.melretec.special.R.id.special_detail_coupon_item_title);
        getButton = (TextView) $(com.melretec.special.R.id.special_detail_coupon_item_get);
        labelView = (TextView) $(com.melretec.special.R.id.special_detail_coupon_item_label);
    }

    @Override
    public void setData(SpecialComponentModel specialComponentModel) {
        // The component model itself must be non-null; only a null coupon inside it is tolerated,
        // by bindCoupon.
        bindCoupon(specialComponentModel.getCoupon());
    }
}
