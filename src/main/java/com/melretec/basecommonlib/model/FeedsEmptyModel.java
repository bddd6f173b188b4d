/*
 * Carries the resource id of the icon for an empty feed page, held by FeedsInfoModel; its only
 * constructor requires that id.
 */
package com.melretec.basecommonlib.model;

import java.io.Serializable;

public class FeedsEmptyModel implements Serializable {
    private int emptyIconResourceId; // 空页面icon资源id

    public FeedsEmptyModel(int emptyIconResourceId) {
        this.emptyIconResourceId = emptyIconResourceId;
    }

    public int getEmptyIconResourceId() {
        return emptyIconResourceId;
    }

    public void setEmptyIconResourceId(int emptyIconResourceId) {
        this.emptyIconResourceId = emptyIconResourceId;
    }
}
