/*
 * Loads one page of the invite reward record from v1/member/invite/rewardRecord and feeds it to
 * the list view. The invite count and total reward are shown first, then the page's rows or the
 * empty state, then whether more pages can load. setPageInfo stores the paging state that
 * getPageNum and getPages read.
 */
package com.cysalix.mixc.activity.invitation.presenter;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.invitation.view.IInviteRewardDetaileView;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.InvitationRestful;
import com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 邀请奖励明细
 */

public class InviteRewardDetailPresenter extends BasePresenter<IInviteRewardDetaileView> {
    public InviteRewardDetailPresenter(IInviteRewardDetaileView baseView) {
        super(baseView);
    }

    public void getRewardDetail(int page) {
        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as a string under pageNum, and the caller picks which page to
        // request.
        params.put("pageNum", String.valueOf(page));
        InvitationRestful restful = createApiInterface(InvitationRestful.class);
        Call<ResultData<InviteRewardDetailResultData>> call = restful.getInvitionRewardRecord(RequestParamsUtils.getRestfulBaseOption("v1/member/invite/rewardRecord", params));
        call.enqueue(new BaseCallback<InviteRewardDetailResultData>(this));
    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {
        InviteRewardDetailResultData resultData = (InviteRewardDetailResultData) baseResultData;
        getBaseView().updateInviteCount(resultData.getInviteNum());
        getBaseView().updateMixcCoin(resultData.getTotalReward());
        BaseRestfulListResultData<InviteRewardDetailResultData.InviteRewardModel> record = resultData.getRewardDetail();
        // When the record block is missing, the counters are still updated but the list and
        // load-more state stay as they were.
        if (record == null) {
            return;
        }
        // Must run before getPageNum and getPages are read below, so they reflect this response
        // rather than the previous one.
        setPageInfo(record);
        List<InviteRewardDetailResultData.InviteRewardModel> list = record.getList();
        if (list == null || list.size() == 0) {
            getBaseView().loadDataEmpty();
        } else {
            ((IInviteRewardDetaileView) getBaseView()).loadDataComplete(list);
        }

        // Load more stays enabled only while the current page is below the total, so page 2 of 3
        // enables it and page 3 of 3 disables it.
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
    }
}
