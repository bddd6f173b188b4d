/*
 * Declares two Retrofit GETs for friend invitations: the invite info at v1/member/invite and the
 * reward records at v1/member/invite/rewardRecord. Both send the caller's string map as query
 * parameters and return ResultData wrappers.
 */
package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.Call;
import com.melretec.user.restful.resultdata.InvitationInfoResult;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

import java.util.Map;

public interface InvitationRestful {
    /**
     * 获取邀请好友的邀请信息.
     */
    @GET("v1/member/invite")
    Call<ResultData<InvitationInfoResult>> getInvitionInfo(@QueryMap Map<String, String> params);


    /**
     * 获取邀请奖励记录.
     */
    @GET("v1/member/invite/rewardRecord")
    Call<ResultData<InviteRewardDetailResultData>> getInvitionRewardRecord(@QueryMap Map<String, String> params);
}
