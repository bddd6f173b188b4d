/*
 * Serializable item for an activity entry carrying a code, a name, an optional chosen mall, a
 * view-holder type and two flags: selection and mall type. Both flags start false and change only
 * through their setters. UGCDetailModel holds one of these as its activityInfo.
 */
package com.cysalix.mixc.ugc.model;

import com.melretec.basecommonlib.model.MallModel;

import java.io.Serializable;

public class UGCActivityItemModel implements Serializable {
    private int viewHolderType;
    private MallModel chooseMall;
    private String code;
    private String name;
    private boolean isSelected = false;

    public boolean isMallType() {
        return isMallType;
    }

    public void setMallType(boolean mallType) {
        isMallType = mallType;
    }

    /**
     * Declared below its accessors but initialised like isSelected, so a newly built item is
     * neither selected nor a mall type.
     */
    private boolean isMallType = false;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }

    public MallModel getChooseMall() {
        return chooseMall;
    }

    public void setChooseMall(MallModel chooseMall) {
        this.chooseMall = chooseMall;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
