/*
 * Builds the optional bottom bar for a coupon consumption detail screen, choosing a layout from
 * the coupon state. State 10 with giving allowed gets a send-to-others button, which copies the
 * coupon's fields into a mini-program model and launches it through WeChatProgramManager. State 50
 * gets a consume-records button, routed by RouterNavigator with the params' ids and time range.
 * Any other state yields null.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melretec.basecommonlib.wechatProgram.WeChatProgramToCouponDetailModel;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;

public class CouponConsumeBottomFactory {


    /**
     * Returns null when no bar applies, so callers must null-check before adding it; model must be
     * non-null because its state is read first.
     */
    public View createBottomView(final Context context, final CouponConsumeDetailModel model,
            final CouponConsumeParamsModel params,final String source) {
        View bottomView = null;
        switch (model.getCouponState()) {
            case 10:
                if (model.isIfGive()) {
                    // Inflated without a parent, so the caller decides where it is attached.
                    bottomView = View.inflate(context, com.melretec.coupon.R.layout.layout_bottom_consume_detail_send_others, null);
                    TextView toSendView = bottomView.findViewById(com.melretec.coupon.R.id.tv_bottom_to_send);
                    toSendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WeChatProgramManager manager = new WeChatProgramManager();
                            WeChatProgramToCouponDetailModel detailModel = new WeChatProgramToCouponDetailModel();
                            detailModel.setConsumeEndTime(model.getConsumeEndTime());
                            detailModel.setConsumeStartTime(model.getConsumeStartTime());
                            detailModel.setCouponId(model.getCouponId());
                            // State and type are passed to the launch model as strings built with
                            // String.valueOf.
                            detailModel.setCouponState(String.valueOf(model.getCouponState()));
                            detailModel.setCouponType(String.valueOf(model.getCouponType()));
                            detailModel.setEventCode(model.getEventCode());
                            detailModel.setOriginalId(model.getOriginalId());
                            manager.launchCouponDetail(context, detailModel);
                        }
                    });
                }
                break;
            case 50:
                // coupon type 5 gets no bottom view
                if (model.getCouponType() == 5) {
                    // Breaking here leaves bottomView null, so the caller gets no bar for this
                    // state.
                    break;
                }
                bottomView = View.inflate(context, com.melretec.coupon.R.layout.layout_bottom_consume_detail_normal, null);
                TextView tvBottom = bottomView.findViewById(com.melretec.coupon.R.id.tv_bottom);
                tvBottom.setText(com.melretec.coupon.R.string.coupon_consume_record);
                tvBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record lookup takes its ids and time range from the separate params
                        // object, not from model; the first three arguments are fixed as 0 and two
                        // empty strings.
                        RouterNavigator.openConsumeRecordsByIds(v.getContext(), 0, "", "", source,
                                params.getEventCode(), params.getCouponId(), params.getStartTime(), params.getEndTime(),
                                params.getCouponType());
                    }
                });
                break;
        }
        // For example, state 10 with isIfGive false, state 50 with type 5, and state 20 all return
        // null.
        return bottomView;
    }
}
