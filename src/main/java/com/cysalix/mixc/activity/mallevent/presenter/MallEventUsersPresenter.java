/*
 * Loads the current user's signed-up events from v1/event/usereventlist for the current mall,
 * filtered by status (EVENT_UN_END or EVENT_END), 30 per request, and reports to an IBaseListView.
 * No page number is sent, so every call asks for the same list. A success with items goes to
 * loadDataComplete, and an empty or missing list goes to loadDataEmpty. Load-more is then enabled
 * only while the page number is below the page count.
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
import com.cysalix.mixc.restful.resultdata.SignUpEventResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MallEventUsersPresenter extends BasePresenter<IBaseListView<SignUpEventResultData>> {
    public  final static  int EVENT_UN_END = 1;
    public  final static int EVENT_END = 2;

    public MallEventUsersPresenter(IBaseListView<SignUpEventResultData> baseView) {
        super(baseView);
    }

    public void getUserSignUpEvents(int type){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mallNo", getMallNo());
        hashMap.put("status", String.valueOf(type));
        // The page size is fixed at 30 items per request.
        hashMap.put("pageSize", "30");
        Call<ResultData<BaseRestfulListResultData<SignUpEventResultData>>> call = createApiInterface(MallEventRestful.class).getUserEvents(RequestParamsUtils.getRestfulBaseOption("v1/event/usereventlist", hashMap));
        call.enqueue(new BaseCallback<ResultData<BaseRestfulListResultData<SignUpEventResultData>>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        BaseRestfulListResultData<SignUpEventResultData> signUpEventResultDatas = (BaseRestfulListResultData<SignUpEventResultData>)baseResultData;
        // Paging info is stored before the view callbacks and before the load-more check, both of
        // which read it.
        setPageInfo(signUpEventResultDatas);
        List<SignUpEventResultData> list = signUpEventResultDatas.getList();
        if(list != null && list.size() != 0){
            getBaseView().loadDataComplete(list);
        }else{
            getBaseView().loadDataEmpty();
        }
        // For example, page 1 of 1 disables load-more and page 1 of 3 enables it; a page count of
        // 0 also disables it.
        if(getPageNum() >= getPages()){
            getBaseView().setLoadMoreEnable(false);
        }else{
            getBaseView().setLoadMoreEnable(true);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int statusCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        // A separate empty path from BaseCallback, treated the same way as an empty list.
        getBaseView().loadDataEmpty();
    }
}
