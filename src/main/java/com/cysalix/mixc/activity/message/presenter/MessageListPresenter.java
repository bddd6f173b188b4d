package com.cysalix.mixc.activity.message.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.MessageRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 消息列表
 */
public class MessageListPresenter extends BasePresenter<IBaseListView<MessageModel>> {


    public MessageListPresenter(IBaseListView<MessageModel> baseView) {
        super(baseView);
    }

    /**
     * 获取消息列表
     */

    public void getMessageList(int messageTypeId, int pageNum) {
        // The request sends the mall number, the notify type taken from messageTypeId, and the
        // requested page number.
        HashMap<String, String> map = new HashMap<>();
        map.put("mallNo", getMallNo());
        map.put("notifyType", String.valueOf(messageTypeId));
        map.put("pageNum", String.valueOf(pageNum));
        Call<ResultData<BaseRestfulListResultData<MessageModel>>> call = ((MessageRestful) createApiInterface(
                MessageRestful.class)).getMessageList(
                RequestParamsUtils.getRestfulBaseOption("v1/messagebox/list", map));
        call.enqueue(new BaseCallback<BaseRestfulListResultData<MessageModel>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {

        BaseRestfulListResultData<MessageModel> resultData = (BaseRestfulListResultData<MessageModel>) baseResultData;

        // Page info is recorded from this response before the load-more check below reads it.
        setPageInfo(resultData);

        List<MessageModel> list = resultData.getList();
        // A null or empty list is reported the same way as onEmpty.
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            getBaseView().loadDataComplete(list);
        }

        // Load-more turns off once the current page reaches the page count, e.g. page 3 of 3. It
        // stays on while more pages remain.
        if (getPageNum() >= getPages()) {
            getBaseView().setLoadMoreEnable(false);
        } else {
            getBaseView().setLoadMoreEnable(true);
        }

    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }
}
