/*
 * Fetches one page of invite reward records and drives an InviteRewardView. requestRewardDetail
 * sends the page number. onSuccess shows the invite count and total reward, records paging through
 * setPageInfo, then shows either the list or an empty state and turns load-more on or off.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.InviteRewardView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.InvitationRestful;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

import java.util.HashMap;
import java.util.List;

/**
 * describe：奖励详情逻辑处理类
 */


public class InviteRewardDetailPresenter extends BasePresenter<InviteRewardView> {
    public InviteRewardDetailPresenter(InviteRewardView view) {
        super(view);
    }

    /**
     * An empty response is ignored, so the view keeps its current state.
     */
    @Override
    public void onEmpty(int requestId) {

    }

    @Override
    public void onFail(int requestId, RestfulResultCallback.ErrorType errorType, int errorResultCode, String message) {
        // A failure passes the server message to the view's loadDataFail.
        getBaseView().loadDataFail(message);
    }

    @Override
    public void onSuccess(int requestId, BaseRestfulResultData data) {
        InviteRewardDetailResultData inviteRewardDetailResultData= (InviteRewardDetailResultData) data;
        getBaseView().showRewardDialog(inviteRewardDetailResultData.getInviteNum());
        getBaseView().showRewardMessage(inviteRewardDetailResultData.getTotalReward());
        BaseRestfulListResultData<InviteRewardDetailResultData.InviteRewardModel> rewardModels
                =inviteRewardDetailResultData.getRewardDetail();
        // When rewardDetail is null, the list, the empty state and load-more are all left
        // unchanged.
        if(null != rewardModels){
            // setPageInfo must run before getPageNum and getPages so that both reflect this
            // response.
            setPageInfo(rewardModels);
            List<InviteRewardDetailResultData.InviteRewardModel> rewardList=rewardModels.getList();
            if(null  !=rewardList && rewardList.size() != 0){
                getBaseView().loadDataComplete(rewardList);
            }else {
                getBaseView().loadDataEmpty();
            }
            // Load-more is disabled once the current page reaches the last page. For example, page
            // 3 of 3 disables it and page 2 of 3 enables it.
            if(getPageNum() >= getPages()){
                getBaseView().setLoadMoreEnable(false);
            }else{
                getBaseView().setLoadMoreEnable(true);
            }
        }
    }

    /**
     * 获取奖励明细
     * @param pageNum
     */
    public void requestRewardDetail(int pageNum){
        HashMap<String,String> params=new HashMap<>();
        // The caller supplies the page number; this presenter does not track the next page itself.
        params.put("pageNum",String.valueOf(pageNum));
        InvitationRestful api=createApi(InvitationRestful.class);
        api.getInvitionRewardRecord(ApiRequestParams.buildSignedStringParams("v1/member/invite/rewardRecord",params)).enqueue(
                new BaseCallback<>(this)
        );
    }
}
