/*
 * List view contract for reward records that adds updates for the invite count and the total
 * reward, both passed as strings.
 */
package com.cysalix.mixc.activity.invitation.view;

import com.cysalix.mixc.activity.mixcmarket.view.IBaseListView;
import com.melretec.user.restful.resultdata.InviteRewardDetailResultData;

public interface IInviteRewardDetaileView extends IBaseListView<InviteRewardDetailResultData.InviteRewardModel> {
    void updateInviteCount(String inviteNum);
    void updateMixcCoin(String totalReward);
}
