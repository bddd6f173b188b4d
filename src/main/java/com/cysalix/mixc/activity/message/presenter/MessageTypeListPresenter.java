package com.cysalix.mixc.activity.message.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.activity.message.view.IMessageTypeListView;
import com.cysalix.mixc.model.MessageTypeModel;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.MessageRestful;
import com.cysalix.mixc.utils.Prefs;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 消息类型列表
 */
public class MessageTypeListPresenter extends BasePresenter<IMessageTypeListView> {

    public MessageTypeListPresenter(IMessageTypeListView baseView) {
        super(baseView);
    }

    /**
     * 获取消息类型列表
     */

    public void getMessageTypeList() {

        HashMap<String, String> map = new HashMap<>();
        map.put("mallNo", getMallNo());

        Call<ResultData<BaseRestfulListResultData<MessageTypeModel>>> call = ((MessageRestful) createApiInterface(MessageRestful.class)).getMessageTypeList(RequestParamsUtils.getRestfulBaseOption("v1/messagebox/latest", map));
        call.enqueue(new BaseCallback<BaseRestfulListResultData<MessageTypeModel>>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {

        BaseRestfulListResultData<MessageTypeModel> resultData = (BaseRestfulListResultData<MessageTypeModel>) baseResultData;

        List<MessageTypeModel> data = resultData.getList();
        // A null or empty list reports empty, matching onEmpty.
        if (data == null || data.size() == 0) {
            getBaseView().getMsgTypeListEmpty();
        } else {
            getBaseView().getMsgTypeListSuccessful(data);
        }
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().getMsgTypeListFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().getMsgTypeListEmpty();
    }

    /**
     * Subtracts an opened type's unread count from the bubble total stored under "bubblesCount".
     * For example, a total of 12 with unReadCount 5 stores "7". A stored total of 0 or less is
     * left unchanged. If either value is missing or non-numeric, parsing throws and nothing is
     * saved.
     */
    public void updateUnReadCount(String unReadCount){
        try {
            int readPoint = Integer.parseInt(unReadCount);
            int total = Integer.parseInt(Prefs.getString(MixcApplication.getInstance(), "bubblesCount", ""));
            if(total>0){
                Prefs.savaString(MixcApplication.getInstance(),"bubblesCount",String.valueOf(total-readPoint));
            }

        }catch (Exception ex){

        }
    }
}
