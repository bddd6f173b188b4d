/*
 * Loads the notification types as one list instead of using the paged flow. requestPage is
 * overridden to send a signed request with no parameters, using a list callback tagged
 * LIST_REQUEST_ID, so it never goes through createRequest, which returns null. onSuccess then
 * stamps the reply as page 1 of 1 before the base class handles it.
 */
package com.melretec.main.activity.message.presenter;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.main.model.MessageNotificationTypeModel;
import com.melretec.main.restful.MessageRestful;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The kinds of notification (v1/messagebox/notifyTypes). The server sends them as one plain list,
 * which is shown as a single page.
 */
public class MessageNotificationTypePresenter extends BaseRvPresenter<MessageNotificationTypeModel, BaseRestfulListResultData<MessageNotificationTypeModel>,
        IListView<MessageNotificationTypeModel, BaseRestfulListResultData<MessageNotificationTypeModel>>> {

    public MessageNotificationTypePresenter(IListView<MessageNotificationTypeModel, BaseRestfulListResultData<MessageNotificationTypeModel>> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MessageNotificationTypeModel>>> createRequest(int pageNum, Object... args) {
        return null;
    }

    @Override
    public void requestPage(int pageNum, Object... args) {
        // pageNum and args are ignored: every call fetches the full list.
        createApi(MessageRestful.class).getMessageTypeList(
                ApiRequestParams.buildSignedStringParams("v1/messagebox/notifyTypes", new HashMap<>()))
                .enqueue(new ListDataCallBack<>(LIST_REQUEST_ID, this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        // the whole list is page 1 of 1
        baseResultData.setPageNum(1);
        // With pages also set to 1, the reply reads as the last page, so paging stops after this
        // single load.
        baseResultData.setPages(1);
        // Runs only after both page fields are set, so the base class reads the adjusted values.
        super.onSuccess(id, baseResultData);
    }
}
