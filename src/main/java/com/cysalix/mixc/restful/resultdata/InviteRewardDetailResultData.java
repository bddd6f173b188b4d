/*
 * Holds an invitation reward summary with its itemised rewards. The friends invited count and the
 * total reward are strings, and there is a list wrapper of InviteRewardModel entries, one per
 * reward. The getters and setters only store and return values.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * @description: 邀请有礼明细
 * @name com.cysalix.mixc.restful.resultdata.InviteRewardDetailResultData
 */
public class InviteRewardDetailResultData extends BaseRestfulResultData {
    /**
     * 已邀请好友
     */
    private String inviteNum;
    /**
     * 总计获得美币
     */
    private String totalReward;
    /**
     * 奖励明细
     */
    private BaseRestfulListResultData<InviteRewardModel> rewardDetail;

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
     * Returns the wrapper rather than a bare list; it is null until setRewardDetail runs.
     */
    public BaseRestfulListResultData<InviteRewardModel> getRewardDetail() {
        return rewardDetail;
    }

    public void setRewardDetail(BaseRestfulListResultData<InviteRewardModel> rewardDetail) {
        this.rewardDetail = rewardDetail;
    }

    /**
     * This is a non-static inner class, so in plain Java each entry must be created through an
     * existing outer instance, as outer.new InviteRewardModel().
     */
    public class InviteRewardModel {
        /**
         * Unlike the summary totals, the per-entry reward is an int, and it defaults to 0 when
         * never set.
         */
        private int mixcCoin;          // 奖励美币
        private String phoneNumber;       // 好友
        private String time;             // 获得时间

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
