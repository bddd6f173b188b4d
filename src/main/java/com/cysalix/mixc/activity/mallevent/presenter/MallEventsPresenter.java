/*
 * Requests one page of events of a given type for the current mall from v1/event/querylist and
 * reports through IBaseListView. It stores the paging info first so the view can read getPageNum
 * inside its callbacks. classifyList regroups the accumulated list for display. The isHasIngEvent
 * flag is only stored and returned; no other method here reads or writes it.
 */
package com.cysalix.mixc.activity.mallevent.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.MallEventRestful;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MallEventsPresenter extends BasePresenter<IBaseListView<BaseMallEventResultData>> {

    /**
     * Changed only through setHasIngEvent; nothing in this class derives it from the loaded
     * events.
     */
    private boolean isHasIngEvent = false;
    public MallEventsPresenter(IBaseListView<BaseMallEventResultData> baseView) {
        super(baseView);
    }

    public void setHasIngEvent(boolean hasIngEvent) {
        isHasIngEvent = hasIngEvent;
    }

    public boolean isHasIngEvent() {
        return isHasIngEvent;
    }

    public void getMallEvents(int eventType, int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eventType", String.valueOf(eventType));
        params.put("mallNo", getMallNo());
        // The page number comes from the caller, which keeps its own count and passes it in each
        // time.
        params.put("pageNum", String.valueOf(pageNum));
        Call<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>> call = createApiInterface(MallEventRestful.class).getMallEvents(RequestParamsUtils.getRestfulBaseOption("v1/event/querylist", params));
        call.enqueue(new BaseCallback<ResultData<BaseRestfulListResultData<BaseMallEventResultData>>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<BaseMallEventResultData> dataList = (BaseRestfulListResultData<BaseMallEventResultData>)baseResultData;
        // Must come before the view callbacks, because loadDataComplete reads getPageNum to decide
        // whether to clear its list.
        setPageInfo(dataList);
        List<BaseMallEventResultData> mallEventResultDatas = dataList.getList();
        if(mallEventResultDatas != null && mallEventResultDatas.size() !=0){
            getBaseView().loadDataComplete(mallEventResultDatas);
        }else{
            getBaseView().loadDataEmpty();
        }
        // Once the last page is reached, load-more is switched off, so the view stops asking for
        // further pages.
        if(getPageNum() >= getPages()){
            getBaseView().setLoadMoreEnable(false);
        }else{
            getBaseView().setLoadMoreEnable(true);
        }
    }
    //进行中的活动在前，之后是分隔项（状态-1）和已结束的活动；没有进行中的活动时放入占位项（状态-2）
    public List<BaseMallEventResultData> classifyList(List<BaseMallEventResultData> mallEventList){
           // Statuses [2,1,2,1] become [1,1,-1,2,2], input [2] becomes [-2,-1,2], and an empty
           // list becomes [-2,-1]. Items with any other status, earlier markers included, are
           // dropped. getStatus must be non-null, since equals is called on it.
           List<BaseMallEventResultData>  mNewList = new ArrayList<>();
           List<BaseMallEventResultData> mEventsExpire = new ArrayList<>();
           List<BaseMallEventResultData> mEventUnExpires = new ArrayList<>();
        for (BaseMallEventResultData baseMallEventResultData : mallEventList){
            if(baseMallEventResultData.getStatus().equals("2")){
                mEventsExpire.add(baseMallEventResultData);
            }else if(baseMallEventResultData.getStatus().equals("1")){
                mEventUnExpires.add(baseMallEventResultData);
            }
        }
        // The separator is created up front and is always added, even when there are no ended
        // events.
        BaseMallEventResultData baseMallEventResultData = new BaseMallEventResultData();
        baseMallEventResultData.setStatus("-1");
        if(mEventUnExpires == null || mEventUnExpires.size() == 0){
            BaseMallEventResultData baseMallNoIngEventResultData = new BaseMallEventResultData();
            baseMallNoIngEventResultData.setStatus("-2");
            mNewList.add(baseMallNoIngEventResultData);
        }else {
            mNewList.addAll(mEventUnExpires);
        }
        // Added after the in-progress block or the placeholder, so the separator always sits
        // between the two groups.
        mNewList.add(baseMallEventResultData);
        mNewList.addAll(mEventsExpire);
        return mNewList;
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int statusCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }
}
