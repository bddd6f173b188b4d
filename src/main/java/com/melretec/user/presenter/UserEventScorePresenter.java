/*
 * Fetches one page of event point records and shows them as a list topped by a header row.
 * loadPage sends the page number through BaseCallback; onSuccess reports an empty page or prepends
 * a header model before passing the list to the view, and onFail forwards the message.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.EventScoreView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.model.EventScoreModel;
import com.melretec.user.restful.RegAndLoginRestful;

import java.util.HashMap;
import java.util.List;

public class UserEventScorePresenter extends BasePresenter<EventScoreView> {

    public UserEventScorePresenter(EventScoreView view) {
        super(view);
    }

    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType error, int errorCode, String msg) {
        // The base handler runs before the view is told about the failure.
        super.onFail(requestCode, error, errorCode, msg);
        getBaseView().onLoadFail(msg);
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // The base handler runs first; the cast below assumes the callback delivered a list result
        // of EventScoreModel.
        super.onSuccess(requestCode, data);
        BaseRestfulListResultData<EventScoreModel> listResultData = (BaseRestfulListResultData<EventScoreModel>) data;
        List<EventScoreModel> list = listResultData.getList();
        // A null or empty list goes to the empty state and no header is added.
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            // 列表头部
            EventScoreModel headModel = new EventScoreModel();
            headModel.setHead(true);
            // Mutates the returned list: ten records become eleven items, with the head=true
            // marker at index 0, so every loaded page starts with its own header.
            list.add(0, headModel);
            ((EventScoreView) getBaseView()).showEventScoreList(list);
        }
    }

    public void loadPage(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        // pageNum is sent as its decimal string, for example 2 becomes "2".
        params.put("pageNum", String.valueOf(pageNum));
        RegAndLoginRestful service = createApi(RegAndLoginRestful.class);
        service.getUserEventScore(
                ApiRequestParams.buildSignedStringParams("v1/point/eventpoint", params))
                .enqueue(new BaseCallback<>(this));
    }

}
