/*
 * Loads and searches express companies and submits return shipping info, all through
 * logRepository, with callbacks that update the view. Errors from loading and searching are
 * dropped silently, and a submit reports back only through the progress methods.
 */
package com.melretec.groupbuy.presenter;

import android.util.Log;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ExpressCompanySelectContract;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.LogRepository;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.groupbuy.model.ExpressCompanyItemModel;
import com.melretec.groupbuy.model.TargetedSearchExpressCompanyModel;

import java.util.List;

public class WriteLogAndReturnInfoPresenter extends BaseMvpPresenter<ExpressCompanySelectContract.ExpressCompanySelectView> {
    public LogRepository logRepository = new LogRepository();


    public WriteLogAndReturnInfoPresenter(ExpressCompanySelectContract.ExpressCompanySelectView baseView) {
        super(baseView);
    }

    @Override
    public void onPageDestroy() {
        Log.e("couponCenterPresenter", "onPageDestory");
    }


    public void loadExpressCompanies() {
        logRepository.loadExpressCompanies(new LoadCallback<List<ExpressCompanyItemModel>>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                // 忽略错误
            }

            @Override
            public void loadDataSuccess(List<ExpressCompanyItemModel> list) {
                // A null or empty list leaves the view untouched.
                if (list != null && list.size() > 0) {
                    getBaseView().showExpressCompanies(list);
                }
            }
        });
    }

    public void searchExpressCompanies(String companyName) {
        logRepository.searchCompanies(companyName,new LoadCallback<List<TargetedSearchExpressCompanyModel>>() {

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {

            }

            @Override
            public void loadDataSuccess(List<TargetedSearchExpressCompanyModel> list) {
                // Unlike the full list, search results go to the view as received, even when null
                // or empty.
                getBaseView().showSearchResults(list);
            }

        });

    }

    public void submitReturnInfo(String couponCode,
            String companyName, String waybillNo,
            String facePhotoMd5) {
        // A failure hides the progress indicator and a success shows it; no result data is passed
        // on to the view.
        logRepository.submitExpressInfo(couponCode, companyName, waybillNo, facePhotoMd5,new LoadCallback<BaseRestfulResultData>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
                getBaseView().hideProgress();
            }

            @Override
            public void loadDataSuccess(BaseRestfulResultData data) {
                getBaseView().showProgress();
            }
        });
    }
}
