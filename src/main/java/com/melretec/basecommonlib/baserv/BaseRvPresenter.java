/*
 * requestPage cancels the held call, asks the subclass's createRequest for a new one, stores it in
 * request and enqueues it tagged LIST_REQUEST_ID. On success, page info is stored, load-more is
 * switched on or off, the full result goes to onGetFullListData and the extracted list goes to
 * dispatchListResult, which picks loadDataComplete or loadDataEmpty. Empty and failed list
 * callbacks go straight to the view. onDetach cancels and drops the held call, so request is the
 * only state shared between these steps.
 */
package com.melretec.basecommonlib.baserv;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.List;

/**
 * Pages a list through a single Call and reports results to an IListView. Only callbacks
 * tagged LIST_REQUEST_ID drive the list. Other ids that subclasses use are ignored by these
 * handlers.
 */
public abstract class BaseRvPresenter<M, D extends BaseRestfulListResultData<M>, I extends IListView<M, D>> extends BasePresenter<I> {
    /**
     * Passed to BaseCallback in requestPage and checked by every handler here to tell the list
     * request apart from other requests of a subclass.
     */
    public static final int LIST_REQUEST_ID = -1234;
    /**
     * The list call most recently enqueued; replaced on each requestPage, and null before the
     * first one, after onDetach, or when createRequest returned null.
     */
    public Call<ResultData<D>> request;

    public BaseRvPresenter(I baseView) {
        super(baseView);
    }

    public BaseRvPresenter(I baseView, String mLoginStr) {
        super(baseView, mLoginStr);
    }

    @Override
    public void onEmpty(int id) {
        if (id == LIST_REQUEST_ID) {
            getBaseView().loadDataEmpty();
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        Call<ResultData<D>> restfulCall;
        // only failures of the list request are reported to the view
        if ((id != LIST_REQUEST_ID || (restfulCall = this.request) == null || restfulCall.isCanceled()) && id != LIST_REQUEST_ID) {
            return;
        }
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onReLogin() {
        super.onReLogin();
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        if (id == LIST_REQUEST_ID) {
            BaseRestfulListResultData baseRestfulListResultData = (BaseRestfulListResultData) baseResultData;
            // Page info is stored from this result before getPageNum and getPages are compared
            // below.
            setPageInfo(baseRestfulListResultData);
            List<M> extractList = extractList((D) baseRestfulListResultData);
            // Load-more stays on only when pages remain and this page had items, e.g. page 2 of 5
            // with 10 items turns it on, page 2 of 5 with 0 items or page 5 of 5 turns it off.
            if (getPageNum() < getPages()) {
                if (extractList != null && extractList.size() != 0) {
                    getBaseView().setLoadMoreEnable(true);
                } else {
                    getBaseView().setLoadMoreEnable(false);
                }
            } else {
                getBaseView().setLoadMoreEnable(false);
            }
            // The view gets the whole result before dispatchListResult sends it the extracted
            // list.
            getBaseView().onGetFullListData((D) baseRestfulListResultData);
            dispatchListResult((D) baseRestfulListResultData, extractList);
        }
    }

    @Override
    public void onDetach() {
        Call<ResultData<D>> restfulCall = this.request;
        if (restfulCall != null) {
            restfulCall.cancel();
            this.request = null;
        }
    }

    /**
     * Overridable hook for results whose items are not in getList; the default may return null,
     * which dispatchListResult treats like an empty list.
     */
    public List<M> extractList(D resultData) {
        return resultData.getList();
    }

    /**
     * Builds the call for one page from the caller's args; returning null means nothing is
     * enqueued and request becomes null.
     */
    public abstract Call<ResultData<D>> createRequest(int pageNum, Object... args);

    /**
     * Cancels any earlier call before replacing it, so at most one list call is held at a time.
     */
    public void requestPage(int pageNum, Object... args) {
        Call<ResultData<D>> restfulCall = this.request;
        if (restfulCall != null) {
            restfulCall.cancel();
        }
        Call<ResultData<D>> createRequest = createRequest(pageNum, args);
        this.request = createRequest;
        if (createRequest != null) {
            createRequest.enqueue(new BaseCallback<>(LIST_REQUEST_ID, this));
        }
    }

    /**
     * A non-empty list is always shown; an empty one shows the empty state only for page 1 or 0.
     * An empty page 3, for example, reaches the view only as the load-more switch-off done in
     * onSuccess.
     */
    public void dispatchListResult(D resultData, List<M> list) {
        if (list != null && list.size() != 0) {
            getBaseView().loadDataComplete(list);
        } else if (resultData.getPageNum() == 1 || resultData.getPageNum() == 0) {
            getBaseView().loadDataEmpty();
        }
    }
}
