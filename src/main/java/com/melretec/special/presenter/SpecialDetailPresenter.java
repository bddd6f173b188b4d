/*
 * Loads a special topic's detail and pages through the special-topic list, then hands the results
 * to the SpecialDataListener view. Each load method cancels its own previous call, builds a
 * Retrofit call and enqueues it with a BaseCallback tagged REQUEST_DETAIL or REQUEST_LIST.
 * onSuccess and onFail use that tag to route the result to the matching view method. pageNum is
 * shared state: loadNextPage reads it to ask for the next page, and onSuccess advances it only
 * when a non-empty page arrives. The class also sends like and comment analytics events for a
 * detail model.
 */
package com.melretec.special.presenter;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.EventTracker;
import retrofit2.Call;
import com.cysalix.mixc.SpecialDataListener;
import com.melretec.basecommonlib.R;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.special.model.SpecialDetailModel;
import com.melretec.special.model.SpecialModel;
import com.melretec.special.restful.SpecialRestful;

import java.util.HashMap;
import java.util.List;

public class SpecialDetailPresenter extends BasePresenter<SpecialDataListener> {

    public static final int REQUEST_DETAIL = 0x239;
    public static final int REQUEST_LIST = 0x3c5;

    public Call<ResultData<SpecialDetailModel>> detailCall;
    public Call<ResultData<BaseRestfulListResultData<SpecialModel>>> listCall;
    /**
     * Page number last taken from a list response. It starts at 1, so the first loadNextPage asks
     * for page 2.
     */
    public int pageNum = 1;

    public SpecialDetailPresenter(SpecialDataListener view) {
        super(view);
    }

    @Override
    public void onEmpty(int requestId) {
        super.onEmpty(requestId);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        // Only the message reaches the view. errorType and code are dropped, and unknown request
        // ids are ignored.
        if (requestId == REQUEST_DETAIL) {
            getBaseView().onDetailError(msg);
        } else if (requestId == REQUEST_LIST) {
            getBaseView().onListError(msg);
        }
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        if (requestId == REQUEST_DETAIL) {
            SpecialDetailModel model = (SpecialDetailModel) resultData;
            getBaseView().onDetailLoaded(model);
        } else if (requestId == REQUEST_LIST) {
            BaseRestfulListResultData<SpecialModel> listResultData = (BaseRestfulListResultData<SpecialModel>) resultData;
            List<SpecialModel> list = listResultData.getList();
            // An empty or null page ends paging without touching pageNum. Otherwise the server's
            // page number is stored, and paging stops once it reaches the page count: pageNum 2 of
            // 5 gives noMore false, while 5 of 5 gives true.
            boolean noMore = (list == null || list.isEmpty());
            if (!noMore) {
                pageNum = listResultData.getPageNum();
                noMore = pageNum >= listResultData.getPages();
            }
            getBaseView().onSpecialListLoaded(list, noMore);
        }
    }

    public void cancelDetailCall() {
        if (detailCall != null) {
            detailCall.cancel();
            detailCall = null;
        }
    }

    public void cancelListCall() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }

    public int getPageNum() {
        return pageNum;
    }

    public void loadNextPage() {
        // Cancelling first keeps at most one list request in flight. A failed request leaves
        // pageNum as it was, so calling again retries the same page.
        cancelListCall();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum + 1));
        listCall = createApi(SpecialRestful.class).getSpecialList(getProtocolParams("v3/special/list3", params));
        listCall.enqueue(new BaseCallback<>(REQUEST_LIST, this));
    }

    public void loadDetail(int displayType, String specialId) {
        cancelDetailCall();
        // Display type 2 uses the component-based detail endpoint, and any other value uses the
        // topic endpoint. Both results come back under REQUEST_DETAIL and are cast to
        // SpecialDetailModel in onSuccess.
        if (displayType == 2) {
            detailCall = createApi(SpecialRestful.class)
                    .getComponentSpecialDetail(specialId, getProtocolParams("v2/special/componentSpecial/{specialId}", new HashMap<>()));
        } else {
            detailCall = createApi(SpecialRestful.class)
                    .getSpecialDetail(specialId, getProtocolParams("v3/bigPromotion/specialTopic/{id}", new HashMap<>()));
        }
        detailCall.enqueue(new BaseCallback<>(REQUEST_DETAIL, this));
    }

    /**
     * Lets the caller restart paging: for example, setPageNum(0) makes the next loadNextPage
     * request page 1.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 上报用户点赞
     */
    public void reportLike(SpecialDetailModel detailModel) {
        if (detailModel == null) return;
        //点赞
        HashMap<String, Object> likeMap = new HashMap<>();
        likeMap.put("like_type", BaseLibApplication.getInstance().getResources().getString(R.string.easy_view_type_share_type_special));
        // An empty id or title is left out of the event map instead of being sent as an empty
        // value.
        if (!TextUtils.isEmpty(detailModel.getSpecialId())) {
            likeMap.put("type_ID", detailModel.getSpecialId());
        }
        if (!TextUtils.isEmpty(detailModel.getSpecialTitle())) {
            likeMap.put("type_name", detailModel.getSpecialTitle());
        }
        EventTracker.trackEventMap("like", likeMap);
    }

    /**
     * 埋点上报评论
     */
    public void reportComment(SpecialDetailModel detailModel, String commentType) {
        if (detailModel == null) return;
        HashMap<String, Object> likeMap = new HashMap<>();
        likeMap.put("comment_type", commentType);
        if (!TextUtils.isEmpty(detailModel.getSpecialId())) {
            likeMap.put("type_ID", detailModel.getSpecialId());
        }
        if (!TextUtils.isEmpty(detailModel.getSpecialTitle())) {
            likeMap.put("type_name", detailModel.getSpecialTitle());
        }
        EventTracker.trackEventMap("comment", likeMap);
    }

}
