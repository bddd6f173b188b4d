/*
 * Bundles an invite count and a total reward, both kept as strings, with a list wrapper of
 * per-invitee reward rows. Each row is an InviteRewardModel that holds an int coin amount, a phone
 * number and a time string.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class InviteRewardDetailResultData extends BaseRestfulResultData {
    /**
     * 邀请数量
     */
    private String inviteNum;
    /**
     * 总邀请奖励
     */
    private String totalReward;
    /**
     * 明细
     */
    private BaseRestfulListResultData<InviteRewardModel>  rewardDetail;

    public String getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(String inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    /**
     * Null until setRewardDetail runs; the rows inside are of the inner InviteRewardModel type.
     */
    public BaseRestfulListResultData<InviteRewardModel> getRewardDetail() {
        return rewardDetail;
    }

    public void setRewardDetail(BaseRestfulListResultData<InviteRewardModel> rewardDetail) {
        this.rewardDetail = rewardDetail;
    }

    /**
     * As a non-static inner class, each InviteRewardModel is tied to an enclosing
     * InviteRewardDetailResultData. Creating one in code therefore needs an outer instance,
     * written as outer.new InviteRewardModel().
     */
    public class InviteRewardModel{
        /**
         * 奖励金额
         */
        private int mixcCoin;
        /**
         * 手机号
         */
        private String phoneNumber;
        /**
         * 时间
         */
        private String time;

        /**
         * Returns 0 when no amount was ever set, since the field is a primitive int; the string
         * getters return null instead.
         */
        public int getMixcCoin() {
            return mixcCoin;
        }

        public void setMixcCoin(int mixcCoin) {
            this.mixcCoin = mixcCoin;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
