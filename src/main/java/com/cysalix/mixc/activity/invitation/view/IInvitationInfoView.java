/*
 * Callbacks through which the invitation info presenter delivers either the fetched result or the
 * error message.
 */
package com.cysalix.mixc.activity.invitation.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.restful.resultdata.InvitationInfoResult;

public interface IInvitationInfoView extends IBaseView {
    void getInfoSuccessful(InvitationInfoResult result);

    void getInfoFail(String errorMsg);
}
