/*
 * Groups the contracts of a coupon consume screen. The view exposes its widgets and display
 * callbacks, and the presenter requests either the coupon's consume detail or its consume code.
 * Both presenter requests report a consume detail model through a LoadCallback. A separate API
 * loads the coupon's HTML content by coupon id and type, also through a LoadCallback.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.coupon.model.ConsumeCodeModel;
import com.melretec.coupon.model.CouponConsumeContentHtmlModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;

import java.util.ArrayList;
import java.util.List;

public interface CouponConsumeContract {
    /**
     * The consume page as its presenter reads it.
     */
    interface CouponConsumeView extends IBaseView {
        Context getContext();
        TextView getCouponNameView();
        TextView getCouponAmountView();
        TextView getConsumeDescView();
        TextView getUsePeriodView();
        TextView getUseChannelView();
        TextView getConsumeButton();
        TextView getCopyLinkView();
        TextView getOperateView();
        TextView getMemberScoreView();
        RelativeLayout getMemberScoreLayout();
        LabelCustomView getApplyShopLayout();
        LabelCustomView getDetailInfoView();
        LinearLayout getBottomContainer();
        View getDividerView();
        void showEmptyDetail();
        void onRefreshFinished();
        /**
         * Receives in one call everything needed to show the consume codes: whether the coupon is
         * an online cash coupon, its tags, the code models and the code type.
         */
        void showConsumeCodeViews(boolean isOnlineCashCoupon, ArrayList<String> tagList, List<ConsumeCodeModel> codeModels, String codeType);
    }

    interface CouponConsumePresenter {
        void requestConsumeDetail(CouponConsumeParamsModel model, LoadCallback<com.melretec.coupon.model.CouponConsumeDetailModel> callback);
        /**
         * Unlike requestConsumeDetail, this takes the coupon type, a page index and the coupon id
         * directly, yet reports the same detail model type.
         */
        void requestConsumeCode(String couponType, int pindex, String couponId, LoadCallback<com.melretec.coupon.model.CouponConsumeDetailModel> callback);
    }


    interface ConsumeContentApi {
        void loadConsumeContent(String couponId, String couponType, LoadCallback<CouponConsumeContentHtmlModel> callback);
    }
}
