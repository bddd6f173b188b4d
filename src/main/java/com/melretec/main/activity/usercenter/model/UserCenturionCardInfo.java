/*
 * Serializable holder of one tier icon string, with a getter and a setter.
 */
package com.melretec.main.activity.usercenter.model;

import java.io.Serializable;

/**
 * 百夫长卡信息：卡等级图标
 */
public class UserCenturionCardInfo implements Serializable {

    private String tierIcon;

    public String getTierIcon() {
        return tierIcon;
    }

    public void setTierIcon(String tierIcon) {
        this.tierIcon = tierIcon;
    }
}
