/*
 * Loads home events page by page, 16 per page, into a paged list view. loadPage keeps the call so
 * that onDetach can cancel it. onSuccess records paging info, fills or empties the list and turns
 * load-more on or off.
 */
package com.melretec.main.fragment.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.main.model.HomeEventModel;
import com.melretec.main.restful.HomeRestful;

import java.util.HashMap;
import java.util.List;

public class HomeEventPresenter extends BasePresenter<PagedListView2<HomeEventModel>> {
    public Call<ResultData<BaseRestfulListResultData<HomeEventModel>>> request;

    public HomeEventPresenter(PagedListView2<HomeEventModel> pagedListView2) {
        super(pagedListView2);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        // A cancelled call, such as one cancelled by onDetach, is not reported to the view as a
        // failure.
        if (!this.request.isCanceled()) {
            getBaseView().loadDataFail(errorMsg);
        }
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseRestfulResultData) {
        BaseRestfulListResultData baseRestfulListResultData = (BaseRestfulListResultData) baseRestfulResultData;
        // Stores the paging info from the response; the load-more check below compares getPageNum
        // with getPages.
        setPageInfo(baseRestfulListResultData);
        List list = baseRestfulListResultData.getList();
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            ((PagedListView2) getBaseView()).loadDataComplete(list);
        }
        // Load-more stays on only while pages remain: page 2 of 3 enables it, and page 3 of 3
        // disables it.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onDetach() {
        // Null until loadPage has run once.
        if (this.request != null) {
            this.request.cancel();
        }
    }

    public void loadPage(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(16));
        this.request = ((HomeRestful) createApi(HomeRestful.class)).getHomeEventsDatas(getProtocolParams("v1/homepageEvent", params));
        this.request.enqueue(new BaseCallback<>(this));
    }
}
