/*
 * Builds page requests for one notification type's messages for a PagedListView2. loadMessageList
 * passes the type through requestPage as the first extra argument, and createRequest reads it back
 * from args[0] to build the signed request.
 */
package com.melretec.main.activity.message.presenter;

import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.main.restful.MessageRestful;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Pages of the messages of one notification type (v1/messagebox/notifyType/notifications).
 */
public class MessageListPresenter extends BaseRvPresenter<MessageModel, BaseRestfulListResultData<MessageModel>, PagedListView2<MessageModel>> {

    public MessageListPresenter(PagedListView2<MessageModel> baseView) {
        super(baseView);
    }

    public void loadMessageList(int notifyType, int pageNum) {
        // The order of the extra arguments matters: createRequest expects notifyType at index 0.
        requestPage(pageNum, notifyType);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MessageModel>>> createRequest(int pageNum, Object... args) {
        Map<String, String> params = new HashMap<>();
        // Precondition: there is at least one extra argument, otherwise args[0] throws
        // ArrayIndexOutOfBoundsException; String.valueOf turns notifyType 3 into "3".
        params.put("notifyType", String.valueOf(args[0]));
        params.put("pageNum", String.valueOf(pageNum));
        // The parameter map is signed together with the endpoint path; this method only builds the
        // Call and does not enqueue it.
        return createApi(MessageRestful.class).getMessageList(
                ApiRequestParams.buildSignedStringParams("v1/messagebox/notifyType/notifications", params));
    }
}
