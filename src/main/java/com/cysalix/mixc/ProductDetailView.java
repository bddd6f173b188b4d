/*
 * Declares what a product detail screen must expose to the code that drives it. Most members hand
 * over the screen's widgets: banner, title, tip views, introduction, refund type, price panels,
 * labels and the HTML layout. Others supply the click listeners for images, details and coupons.
 * Two actions let the caller show applicable shops and a progress value.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.commonview.view.DetailTipView;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.RefundTypeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.groupbuy.view.GoodPriceAndTimeView;
import com.melretec.groupbuy.view.TitleAndPriceView;

import java.util.List;

/**
 * 单品详情IView
 */
public interface ProductDetailView extends IBaseView {
    AutoScrollBannerView getBannerView();

    TextView getTitleView();

    DetailTipView getDetailTipView();

    /**
     * A second DetailTipView accessor, separate from getDetailTipView, so two tip areas can be
     * filled independently.
     */
    DetailTipView getSecondDetailTipView();

    IntroductionView getIntroductionView();

    RefundTypeView getRefundTypeView();

    TitleAndPriceView getTitlePriceView();

    GoodPriceAndTimeView getPriceTimeView();

    LabelCustomView getLabelView();

    HtmlTextLayout.OnHtmlImageClickListener getClickListener();

    View.OnClickListener getDetailClickListener();

    View.OnClickListener getCouponClickListener();


    HtmlTextLayout getHtmlTextLayout();

    void showApplyShops(List<ApplyShopInfo> list);

    void showProgress(int progress);
}
