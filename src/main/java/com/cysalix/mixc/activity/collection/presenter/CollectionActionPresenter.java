/*
 * Sends favorite and unfavorite requests for events, gifts and shops and reports each outcome to
 * an ICollectionActionView. collectionAction toggles one item and stores its action string in
 * mAction. unCollectionBatch removes several items in one request. Both enqueue a call whose
 * BaseCallback routes the reply to onSuccess, onFail or onEmpty here. Every one of those callbacks
 * reports mAction, so the view learns which action finished only from the last value stored there.
 */
package com.cysalix.mixc.activity.collection.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.collection.view.ICollectionActionView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.CollectionRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;

import retrofit2.Call;

public class CollectionActionPresenter extends BasePresenter<ICollectionActionView> {

    /**
     * Values for the type argument, sent as the string bizType; for example, TYPE_GIFT goes out as
     * "20".
     */
    public static final int TYPE_EVENT = 10;
    public static final int TYPE_GIFT = 20;
    public static final int TYPE_SHOP = 30;

    /**
     * Action strings sent as the action parameter and echoed back to the view on reply.
     */
    public static final String ACTION_COLLECTION = "favorite";

    public static final String ACTION_UNCOLLECTION = "unFavorite";

    /**
     * Starts as the unfavorite action, so a batch removal made before any collectionAction is
     * reported as "unFavorite".
     */
    private String mAction = "unFavorite";

    public CollectionActionPresenter(ICollectionActionView baseView) {
        super(baseView);
    }

    /**
     * mAction holds the action of the most recent call, and each reply is reported with that value
     * rather than with the action of the request it answers.
     */
    public synchronized void collectionAction(String action, int type, String id){

        mAction = action;

        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("bizId", id);
        params.put("bizType", String.valueOf(type));

        Call<ResultData<BaseRestfulResultData>> call = createApiInterface(CollectionRestful.class).collectionAction(RequestParamsUtils.getRestfulBaseOption("v1/favorite/toggle",params));

        call.enqueue(new BaseCallback<>(this));
    }

    /**
     * ids is sent unchanged as bizIds, and mAction is not updated here.
     */
    public void unCollectionBatch(String ids, int type){
        HashMap<String, String> params = new HashMap<>();

        params.put("bizIds", ids);
        params.put("bizType", String.valueOf(type));

        Call<ResultData<BaseRestfulResultData>> call = createApiInterface(CollectionRestful.class).unCollectionBatch(RequestParamsUtils.getRestfulBaseOption("v1/favorite/unFavoriteBatch",params));

        call.enqueue(new BaseCallback<>(this));
    }


    @Override
    public void onSuccess(int requestId, BaseRestfulResultData baseResultData) {
        getBaseView().collectionActionSuccess(mAction);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().collectionActionFail(mAction, errorMsg);
    }

    @Override
    public void onEmpty(int requestId) {
        // An empty reply counts as success for the stored action.
        getBaseView().collectionActionSuccess(mAction);
    }
}
