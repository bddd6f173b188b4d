/*
 * Drives the message box list and marks single messages read. createRequest builds the signed page
 * request for v1/messagebox/messages from pageNum alone. readMessage sends a signed
 * v1/messagebox/readMessage request with the message's msgId and notifyType, and its reply comes
 * back to this presenter tagged READ_REQUEST_ID.
 */
package com.melretec.main.activity.message.presenter;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.main.model.MessageNewListModel;
import com.melretec.main.restful.MessageRestful;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The message box's own list: pages of v1/messagebox/messages, and the read mark of one message
 * (v1/messagebox/readMessage).
 */
public class MessageNewListPresenter extends BaseRvPresenter<MessageNewListModel, BaseRestfulListResultData<MessageNewListModel>,
        IListView<MessageNewListModel, BaseRestfulListResultData<MessageNewListModel>>> {

    /**
     * Id given to the read request's callback, so its reply can be told apart from other requests
     * that reach this presenter.
     */
    public static final int READ_REQUEST_ID = 1;

    public MessageNewListPresenter(IListView<MessageNewListModel, BaseRestfulListResultData<MessageNewListModel>> baseView) {
        super(baseView);
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<MessageNewListModel>>> createRequest(int pageNum, Object... args) {
        Map<String, String> params = new HashMap<>();
        // Any extra arguments are ignored; only the page number goes to the server.
        params.put("pageNum", String.valueOf(pageNum));
        return createApi(MessageRestful.class).getBoxLeftMessage(
                ApiRequestParams.buildSignedStringParams("v1/messagebox/messages", params));
    }

    public void readMessage(MessageNewListModel message) {
        Map<String, String> params = new HashMap<>();
        params.put("msgId", message.getMsgId());
        params.put("notifyType", String.valueOf(message.getNotifyType()));
        // Sent asynchronously; the fragment updates its row without waiting for this reply.
        createApi(MessageRestful.class).readMessage(ApiRequestParams.buildSignedStringParams("v1/messagebox/readMessage", params))
                .enqueue(new BaseCallback<>(READ_REQUEST_ID, this));
    }
}
