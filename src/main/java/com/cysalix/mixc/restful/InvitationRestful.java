/*
 * Declares the member invitation calls; both send their map as query parameters under the
 * v1/member/invite path.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.restful.resultdata.InvitationInfoResult;
import com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData;

import java.util.Map;

import retrofit2.Call;

/**
 * The reward record endpoint nests under the summary path. Each method returns its own result type
 * inside ResultData, with no list wrapper.
 */
public interface InvitationRestful {

    /**
     * 获取邀请码以及当期奖励
     */
    @Get(value = "v1/member/invite")
    Call<ResultData<InvitationInfoResult>> getInvitionInfo(@QueryMap Map<String, String> map);

    /**
     * 获取奖励记录
     */
    @Get(value = "v1/member/invite/rewardRecord")
    Call<ResultData<InviteRewardDetailResultData>> getInvitionRewardRecord(@QueryMap Map<String, String> map);
}
