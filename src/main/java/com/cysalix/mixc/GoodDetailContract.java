/*
 * Pairs a presenter that requests a good's detail with a view that receives the loaded data or an
 * error. The presenter reports its result through a LoadCallback. The view extends
 * HtmlTextLayoutHost, so the same page can also lay out HTML text. The view hands out its widgets
 * and click listeners through getters.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.view.autoscrollbannerview.AutoScrollBannerView;
import com.melretec.basecommonlib.model.ApplyShopInfo;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayoutHost;
import com.melretec.commonview.view.DetailTipView;
import com.melretec.commonview.view.IntroductionView;
import com.melretec.commonview.view.RefundTypeView;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.groupbuy.restful.resultdata.DiscountPackageInfo;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.view.GoodPriceAndTimeView;
import com.melretec.groupbuy.view.TitleAndPriceView;

import java.util.List;

/**
 * A good's detail: the request behind it, and the page that GoodDetailPresenter fills.
 */
public interface GoodDetailContract {

    interface Presenter {
        /**
         * goodMd5 and saleType together select the good, and the result or failure arrives through
         * callback rather than as a return value.
         */
        void requestGoodDetail(String goodMd5, int saleType, LoadCallback<GoodDetailResultData> callback);
    }

    interface IView extends HtmlTextLayoutHost {
        void showLoadError(String msg);

        void showToast(int resId);

        void onGoodDetailLoaded(GoodDetailResultData data);

        void showApplyShops(List<ApplyShopInfo> shops);

        /**
         * The total is passed separately from the package list.
         */
        void showDiscountPackageList(int totalCount, List<DiscountPackageInfo> packages);

        AutoScrollBannerView getBannerView();

        TextView getBottomButton();

        View getCannotPurchaseView();

        View getGroupBuyLayout();

        View getShopCartLayout();

        TextView getShopCartCountView();

        View getDiscountPackageLayout();

        TitleAndPriceView getTitleView();

        GoodPriceAndTimeView getPriceView();

        LabelCustomView getUseInfoView();

        IntroductionView getIntroductionView();

        RefundTypeView getRefundView();

        DetailTipView getBuyTipView();

        DetailTipView getWarmTipView();

        /**
         * The detail actions are handled by a GoodDetailView, not by a plain listener interface,
         * so whatever implements GoodDetailView receives them.
         */
        GoodDetailView getDetailActionListener();

        View.OnClickListener getDeliveryClickListener();

        View.OnClickListener getCardLevelClickListener();

        View.OnClickListener getNewMemberClickListener();
    }
}
