/*
 * Loads the user's event sign-ups page by page into a paged list view. loadUserEvents sends the
 * status and page number. onSuccess records the paging info, then fills the list or shows the
 * empty state, and turns load-more on only while pages remain.
 */
package com.melretec.mixcevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.PagedListView2;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.mixcevent.restful.MallEventRestful;
import com.melretec.mixcevent.restful.resultdata.SignUpEventResultData;

import java.util.HashMap;
import java.util.List;

/**
 * 活动用户列表
 */
public class MallEventUsersPresenter extends BasePresenter<PagedListView2<SignUpEventResultData>> {
    public static final int REFRESH_TYPE = 1;
    public static final int LOAD_MORE_TYPE = 2;

    public MallEventUsersPresenter(PagedListView2<SignUpEventResultData> pagedListView) {
        super(pagedListView);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData resultData) {
        BaseRestfulListResultData data = (BaseRestfulListResultData) resultData;
        // Paging info is stored first because the load-more check below reads it through
        // getPageNum and getPages.
        setPageInfo(data);
        List<SignUpEventResultData> dataList = data.getList();
        if (dataList == null || dataList.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(dataList);
        }
        // Load-more stays on only while the current page is below the page count: page 3 of 3
        // turns it off, page 2 of 3 leaves it on.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int failCode, String msg) {
        // Only the message is passed to the view; the error type and code are not used here.
        getBaseView().loadDataFail(msg);
    }

    public void loadUserEvents(int status, int pageNum) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("status", String.valueOf(status));
        baseMap.put("pageNum", String.valueOf(pageNum));
        // Fixed page size of 30 per request. status and pageNum are passed through unchanged.
        baseMap.put("pageSize", "30");
        MallEventRestful api = createApi(MallEventRestful.class);
        Call<ResultData<BaseRestfulListResultData<SignUpEventResultData>>> call = api.getUserEvents(getProtocolParams("v3/event/usereventlist", baseMap));
        call.enqueue(new BaseCallback<>(this));
    }
}
