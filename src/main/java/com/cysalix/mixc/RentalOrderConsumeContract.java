/*
 * View of the pickup or return code screen. It exposes its widgets raw, so a presenter fills in
 * the code image, code state, redeem code, countdown, location texts and description itself. It
 * also provides the hosting Activity and a title setter.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;

/**
 * 租借领取/归还核销码页
 */
public interface RentalOrderConsumeContract {

    interface RentalOrderConsumeView extends BaseView {
        Activity getActivity();

        SimpleDraweeView getCodeImageView();

        TextView getCodeStateView();

        CountdownView getCountdownView();

        TextView getRedeemCodeView();

        TextView getLocationDescView();

        TextView getCountDownNameView();

        TextView getLocationNameView();

        TextView getDescView();

        TextView getNoNeedCountDownView();

        void setTitle(String title);
    }
}
