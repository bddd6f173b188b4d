/*
 * RecyclerView holder that shows one coupon from a SpecialComponentModel. initView assigns the
 * view fields, and setData passes the model's coupon to bindCoupon. bindCoupon writes the name and
 * label and attaches a click handler to the get view that routes by business type. The fields stay
 * null until initView has run, so bindCoupon depends on it running first.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.melretec.special.R;
import com.melretec.special.model.component.SpecialComponentModel;
import com.melretec.special.model.component.SpecialCouponComponentModel;

/**
 * @description: 券组件
 */
public class SpecialCouponViewHolder2 extends BaseRecyclerViewHolder<SpecialComponentModel> {

    public SimpleDraweeView bgImage;
    public TextView titleView;
    public TextView labelView;
    public TextView getView;

    public int imageSize;
    public ResizeOptions resizeOptions;


    public SpecialCouponViewHolder2(ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
        // Square decode size: 115 dp converted to pixels, used for both width and height of
        // resizeOptions.
        imageSize = ScreenUtils.dp2px(115.0F);
        resizeOptions = new ResizeOptions(imageSize, imageSize);

    }

    @Override
    public void initView() {
        bgImage = (SimpleDraweeView) $(R.id.special_detail_coupon_item_bg);
        titleView = (TextView) $(R.id.special_detail_coupon_item_title);
        getView = (TextView) $(R.id.special_detail_coupon_item_get);
        labelView = (TextView) $(R.id.special_detail_coupon_item_label);
    }

    @Override
    public void setData(SpecialComponentModel data) {
        bindCoupon(data.getCoupon());
    }


    public final void bindCoupon(SpecialCouponComponentModel couponComponentModel) {
        // A null coupon returns before any view is touched.
        if (couponComponentModel == null) {
            return;
        }
        titleView.setText(couponComponentModel.getCouponName());
        labelView.setText(couponComponentModel.getCouponLabel());
        getView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Constant-first equals sends a null business type to the else branch. "welfare"
                // opens WELFARE_COUPON_URL formatted with the business id. Any other type opens
                // coupon detail with the coupon id, business id, literal source "list", coupon
                // type as text and event id.
                if ("welfare".equals(couponComponentModel.getBizType())) {
                    //惠民券
                    ToastHelper.openWebUrl(String.format(UrlConstants.WELFARE_COUPON_URL, couponComponentModel.getBizId()));
                } else {
                    RouterNavigator.openCouponDetail(couponComponentModel.getCouponId(),
                            couponComponentModel.getBizId(),
                            "list",
                            String.valueOf(couponComponentModel.getCouponType()),
                            couponComponentModel.getEventId());
                }

            }
        });
    }
}
