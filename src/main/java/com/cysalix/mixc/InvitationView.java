/*
 * View contract that shows an InvitationInfoResult and a message string, on top of IBaseView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.user.restful.resultdata.InvitationInfoResult;

public interface InvitationView extends IBaseView {

    void showInvitationInfo(InvitationInfoResult invitationInfoResult);

    void showMessage(String msg);
}
