/*
 * A serializable holder for a reward name and the description of its condition.
 * UGCEventDetailModel keeps a list of these as rewardList.
 */
package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

public class RewardModel implements Serializable {

    private String conditionDescribe;
    private String rewardName;


    public String getConditionDescribe() {
        return conditionDescribe;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setConditionDescribe(String conditionDescribe) {
        this.conditionDescribe = conditionDescribe;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }
}
