package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

/**
 * View of the invitation reward list: the rewards page by page, the number of invited friends
 * and the total reward.
 */
public interface InviteRewardView extends IListView<InviteRewardDetailResultData.InviteRewardModel, BaseRestfulListResultData> {

    void showRewardDialog(String inviteNum);

    void showRewardMessage(String totalReward);
}
