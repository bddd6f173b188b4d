/*
 * Plain holder of seven string values for sharing an invite: a title, logo, content, code, QR
 * code, and the rewards for the inviter and the invitee. Each getter returns exactly what its
 * setter last stored, with no parsing or checking.
 */
package com.melretec.user.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class InvitationInfoResult extends BaseRestfulResultData {

    /**
     * Every field starts as null and stays null until its setter runs, so reading an unfilled
     * object gives null rather than an empty string.
     */
    private String shareTitle;
    private String shareLogo;
    private String shareContent;
    private String inviteCode;
    private String inviteeReward;
    private String inviteQRCode;
    private String inviterReward;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getInviteeReward() {
        return inviteeReward;
    }

    public void setInviteeReward(String inviteeReward) {
        this.inviteeReward = inviteeReward;
    }

    public String getInviterReward() {
        return inviterReward;
    }

    public void setInviterReward(String inviterReward) {
        this.inviterReward = inviterReward;
    }

    public String getInviteQRCode() {
        return inviteQRCode;
    }

    public void setInviteQRCode(String inviteQRCode) {
        this.inviteQRCode = inviteQRCode;
    }
}
