/*
 * Sends like actions for a business item and, on success, broadcasts the outcome as a LikeEvent on
 * the default EventBus, which RefreshFeedsView uses to update matching cards. A failure shows a
 * toast through the view's showToast.
 */
package com.melretec.commonview.feeds.presenter;

import com.cysalix.lib.restful.callback.NoDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.CommentLikeApi;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.CommentActionListener2;
import com.cysalix.mixc.LikeEvent;
import com.melretec.basecommonlib.presenter.BasePresenter;

import java.util.HashMap;

public class UGCLikeBizPresenter extends BasePresenter<CommentActionListener2> {

    public static final String defaultBizType = "3";

    public int actionId;

    public String bizId;

    public int bizType;

    public UGCLikeBizPresenter(CommentActionListener2 baseView) {
        super(baseView);
    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int code, String msg) {
        getBaseView().showToast(msg);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData resultData) {
        EventBus.getDefault().post(new LikeEvent(bizId, bizType, actionId));
    }

    public void sendLikeAction(String bizId, int bizType, int actionId) {
        // onSuccess builds its event from these fields, so they reflect the last call made.
        this.actionId = actionId;
        this.bizId = bizId;
        this.bizType = bizType;

        // All values are sent as strings.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bizType", String.valueOf(bizType));
        paramsMap.put("bizId", bizId);
        paramsMap.put("actionId", String.valueOf(actionId));

        ((CommentLikeApi) createApi(CommentLikeApi.class))
                .likeThisBiz(getProtocolParams("v1/comment/like", paramsMap))
                .enqueue(new NoDataCallBack<>(this));
    }

}
