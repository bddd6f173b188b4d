/*
 * Requests one page of gift items for the current mall from v1/mixcMarketGift and passes it to a
 * list view. On success it stores the paging info, reports the data as empty or loaded, then
 * toggles load-more by comparing the current page with the page count.
 */
package com.cysalix.mixc.fragment.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.HomeRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MixcMarketGiftSalePresenter extends BasePresenter<IBaseListView<MixcMarketHomeGiftModel>> {
    /**
     * Only the latest request is kept, so cancelRequest cannot stop an earlier one that is still
     * running.
     */
    private Call<ResultData<BaseRestfulListResultData<MixcMarketHomeGiftModel>>> call;

    public MixcMarketGiftSalePresenter(IBaseListView<MixcMarketHomeGiftModel> baseView) {
        super(baseView);
    }

    public void loadMixcMarketGiftSaleData(int pageNum) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(pageNum));
        param.put("mallNo", getMallNo());
        HomeRestful repo = (HomeRestful) createApiInterface(HomeRestful.class);
        call = repo.getMixcMarketGiftDatas(RequestParamsUtils.getRestfulBaseOption("v1/mixcMarketGift", param));
        call.enqueue(new BaseCallback<>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<MixcMarketHomeGiftModel> resultData = (BaseRestfulListResultData<MixcMarketHomeGiftModel>) baseResultData;
        setPageInfo(resultData);
        List<MixcMarketHomeGiftModel> data = resultData.getList();

        // A null or zero-length list is reported as empty, and the load-more check below runs
        // either way.
        if (data == null || data.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(data);
        }
        // With pages = 5, page 5 or beyond disables load-more and page 4 enables it.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
        // The message goes to the view with no check for whether the call was cancelled.
        getBaseView().loadDataFail(msg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }

    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }
}
