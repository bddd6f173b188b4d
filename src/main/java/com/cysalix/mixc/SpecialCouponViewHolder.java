/*
 * Recycler row that shows a coupon's name, and when tapped opens coupon detail through
 * RouterNavigator with the model's coupon id, event id, biz id, coupon type and use position.
 * initView must run before setData, since it looks up both widgets.
 */
package com.cysalix.mixc;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.special.model.SpecialCouponModel;

public class SpecialCouponViewHolder extends BaseRecyclerViewHolder<SpecialCouponModel> {
	public TextView titleText;
	public LinearLayout rootLayout;

	public SpecialCouponViewHolder(ViewGroup parent, int layoutId) {
		super(parent, layoutId);
	}

	@Override
	public void setData(SpecialCouponModel model) {
		// A null or empty coupon name shows as blank text.
		titleText.setText( TextUtils.isEmpty(model.getCouponName()) ? "": model.getCouponName());
		// A new listener is set on each bind and captures that bind's model, so a recycled row
		// opens its current coupon.
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RouterNavigator.openCouponDetailSafe(model.getCouponId(), model.getEventId(), model.getBizId(), model.getCouponType(), model.getUsePosition());
			}
		});
	}

	@Override
	public void initView() {
		titleText = (TextView) $(com.melretec.special.R.id.tv_coupon_title);
		rootLayout = (LinearLayout) $(com.melretec.special.R.id.ll_root);
	}
}
