package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.coupon.model.ConsumeCodeModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the view and presenter of the coupon consume screen.
 */
public interface CouponConsumeContract {

    /**
     * This type parameter shadows the model class of the same name, so here it is a free type
     * variable; the presenter spells out the qualified class.
     */
    interface CouponConsumeView<CouponConsumeDetailModel> extends IBaseView<CouponConsumeDetailModel>{
        RelativeLayout getCodeLayout();
        TextView getTitleText();
        TextView getExpireText();
        TextView getCountText();
        TextView getDescText();
        TextView getCouponNameText();
        TextView getStoreText();
        LabelCustomView getLabelView();
        TextView getTimeText();
        LabelCustomView getSecondLabelView();
        TextView getUseRuleText();
        LinearLayout getBottomLayout();
        View getDividerView();
        Context getContext();
        TextView getPriceText();
        void hideLoading();
        void showLoading();

        void showConsumeInfo(boolean isOnlineCashCoupon, ArrayList<String> tagList, List<ConsumeCodeModel> codeModels, String codeType);
    }

    interface CouponConsumePresenter {
        void requestConsumeDetail(CouponConsumeParamsModel model, LoadCallback<com.melretec.coupon.model.CouponConsumeDetailModel> callback);
        void requestConsumeCode(String couponType, int pindex, String couponId, LoadCallback<com.melretec.coupon.model.CouponConsumeDetailModel> callback);
    }

}
