/*
 * Carries the invitation reward data for one user: the invite code and its QR code, the text,
 * title and logo used when sharing, and the reward each side receives. Every field is a string
 * that is stored and returned unchanged.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

/**
 * @description: 获取邀请有礼相关信息
 * @name com.cysalix.mixc.restful.resultdata.InvitationInfoResult
 */
public class InvitationInfoResult extends BaseRestfulResultData {
    private String inviteQRCode;     // 邀请二维码
    private String shareContent;     // 分享内容
    private String shareLogo;        // 分享图标
    private String shareTitle;       // 分享标题
    private String inviteCode;            // 邀请码
    /**
     * Both reward amounts are strings here, so code that needs to add or compare them has to parse
     * them itself and handle null or non-numeric text.
     */
    private String inviteeReward;         // 被邀请者获得美币
    private String inviterReward;         // 邀请者获得美币

    public String getInviteQRCode() {
        return inviteQRCode;
    }

    /**
     * Like every setter here, this only replaces the field; passing null clears it.
     */
    public void setInviteQRCode(String inviteQRCode) {
        this.inviteQRCode = inviteQRCode;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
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
}
