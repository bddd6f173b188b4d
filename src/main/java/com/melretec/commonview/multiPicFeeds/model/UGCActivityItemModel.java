/*
 * Holds one activity option, its code and name, together with list state: whether it has been
 * picked, whether it is of the mall kind, the mall chosen for it, and which view holder renders
 * it. All of these are plain fields behind getters and setters.
 */
package com.melretec.commonview.multiPicFeeds.model;

import com.melretec.basecommonlib.model.MallModel;

import java.io.Serializable;

public class UGCActivityItemModel implements Serializable {
    private String code;
    private String name;
    //是否被选中过
    private boolean isSelected = false;
    /**
     * False unless setMallType(true) is called; it is separate from chooseMall, so a mall can be
     * set while this stays false.
     */
    private boolean isMallType = false;
    /**
     * Null until setChooseMall is called.
     */
    private MallModel chooseMall;
    //用于记录对应的viewHolder
    private int viewHolderType;

    public MallModel getChooseMall() {
        return chooseMall;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getViewHolderType() {
        return viewHolderType;
    }

    public boolean isMallType() {
        return isMallType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChooseMall(MallModel chooseMall) {
        this.chooseMall = chooseMall;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMallType(boolean mallType) {
        isMallType = mallType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setViewHolderType(int viewHolderType) {
        this.viewHolderType = viewHolderType;
    }
}
