/*
 * One participant of a buying group, usable as a list row. The member data (avatar, nickname, join
 * time, organiser flag) has getters only. The instructions text and the footer flag also have
 * setters, so a caller can mark an instance as a footer row that carries instructions.
 */
package com.melretec.groupbuy.model;

import java.io.Serializable;

/**
 * One member of a buying group: picture, name, when they joined, and whether they opened the group (1).
 */
public class GroupBuyingNumberListModel implements Serializable {
    private String avatar;
    private String nickName;
    private String createTime;
    /**
     * An int, not a boolean, so compare it with 1; an unset value reads as 0.
     */
    private int isOrganiser;
    private String groupbuyingInstructions;
    /**
     * Defaults to false, so an instance is a member row unless a caller sets it.
     */
    private boolean footer;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsOrganiser() {
        return isOrganiser;
    }

    public String getGroupbuyingInstructions() {
        return groupbuyingInstructions;
    }

    public void setGroupbuyingInstructions(String groupbuyingInstructions) {
        this.groupbuyingInstructions = groupbuyingInstructions;
    }

    public boolean isFooter() {
        return footer;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }
}
