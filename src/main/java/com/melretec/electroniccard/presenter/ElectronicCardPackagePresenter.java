/*
 * Loads the card package list for one card type, one page at a time, and feeds it to the list
 * paging of BaseRvPresenter. requestPage reads the card type from params[0] and uses requestCode
 * as the page number. Each reply is tagged LIST_REQUEST_ID, and onSuccess unwraps the reply before
 * the paging logic sees it.
 */
package com.melretec.electroniccard.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CardPackageView;
import retrofit2.Call;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.restful.ElectronicCardRestful;
import com.melretec.electroniccard.restful.resultdata.ElectronicCardPackageResultData;

import java.util.HashMap;

/**
 * 电子卡包列表
 */
public class ElectronicCardPackagePresenter extends BaseRvPresenter<ElectronicCardPackageModel,
        BaseRestfulListResultData<ElectronicCardPackageModel>, CardPackageView> {

    public ElectronicCardPackagePresenter(CardPackageView baseView) {
        super(baseView);
    }
    @Override
    public void onEmpty(int requestCode) {
        // An empty reply is shown as an empty list, whatever the request code.
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // Only the server message goes to the view; the error type and the code are dropped.
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        // Only replies tagged LIST_REQUEST_ID by loadCardPackages are handled. Balance and total come
        // from the wrapper, and only the card list goes to the base paging logic.
        if (requestCode == LIST_REQUEST_ID) {
            ElectronicCardPackageResultData electronicResultData = (ElectronicCardPackageResultData) resultData;
            getBaseView().showBalance(electronicResultData.getBalance());
            getBaseView().showTotal(electronicResultData.getCardList().getTotal());
            super.onSuccess(requestCode,electronicResultData.getCardList());
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<ElectronicCardPackageModel>>> createRequest(int requestCode, Object... params) {
        return null;
    }


    @Override
    public void requestPage(int requestCode, Object... params) {
        // params[0] must be an Integer card type, or the cast throws. For example, requestPage(2,
        // 1) loads page 2 of type 1.
        loadCardPackages((Integer) params[0], requestCode);
    }


    public final void loadCardPackages(int type, int pageNum) {
        ElectronicCardRestful restful = this.createApi(ElectronicCardRestful.class);
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string. The type fills the {type} placeholder of
        // the path, while the signing call receives the template with {type} unfilled.
        params.put("pageNum", pageNum + "");
        restful.getCardPackageList(type, ApiRequestParams.buildSignedStringParams("v1/electronicCard/cardManagement/{type}", params))
                .enqueue(new BaseCallback<>(LIST_REQUEST_ID,this));
    }

}
