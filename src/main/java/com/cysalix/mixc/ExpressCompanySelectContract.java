/*
 * Pairs a view and a presenter contract for choosing an express company. The view shows the full
 * company list or keyword search results and toggles a progress indicator. The presenter loads
 * companies, searches by keyword and submits an order's shipping details. Each presenter call
 * returns its result through a LoadCallback instead of a return value.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;
import com.melretec.groupbuy.model.TargetedSearchExpressCompanyModel;

import java.util.List;

public interface ExpressCompanySelectContract {
    /**
     * viewLayer
     */
    interface ExpressCompanySelectView extends IBaseView {
        void showExpressCompanies(List<ExpressCompanyItemModel> expressCompanies);

        void showSearchResults(List<TargetedSearchExpressCompanyModel> searchResults);

        void showProgress();

        void hideProgress();

    }

    /**
     * presenterLayer
     */
    interface ExpressCompanyPresenter {
        void loadExpressCompanies(LoadCallback<List<ExpressCompanyItemModel>> callback);

        void searchCompanies(String keyword, LoadCallback<List<TargetedSearchExpressCompanyModel>> callback);

        /**
         * Takes the order number, the chosen company name, the tracking number and a phone, and
         * reports the raw restful result.
         */
        void submitExpressInfo(String orderNo, String expressName, String expressNo, String phone, LoadCallback<BaseRestfulResultData> callback);
    }
}
