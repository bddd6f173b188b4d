/*
 * Holds one exchangeable gift (name, cover image, id, link and points needed) and turns it into
 * the item model of a horizontal scrolling list.
 */
package com.melretec.scanpoint.model;

import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.scanpoint.activity.newscanpoint.view.horizontalScollTitleView.model.HorizontalScollItemModel;

import java.io.Serializable;

public class GiftExchangeModel implements Serializable {
    /**
     * Marks an unset points value; any negative needPoints, not just this one, hides the points
     * label.
     */
    public static final int DEFAULT_POINT_VALUE = -1;
    private String bizName;
    private String coverPic;
    private String bizId;
    private String url;
    private int needPoints = DEFAULT_POINT_VALUE;

    public String getBizId() {
        return bizId;
    }

    public String getBizName() {
        return bizName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getNeedPoints() {
        return needPoints;
    }

    public String getUrl() {
        return url;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setNeedPoints(int needPoints) {
        this.needPoints = needPoints;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * With needPoints 0 or more, e.g. 1200, the first two arguments become the money-formatted
     * "1200" and a fixed unit label; with a negative value both are empty strings, and the cover,
     * link and name pass through as they are.
     */
    public HorizontalScollItemModel transHorizontalScollItemData() {
        if (needPoints < 0) {
            return new HorizontalScollItemModel("", "", coverPic, url, bizName);
        } else {
            return new HorizontalScollItemModel(PublicMethod.getMoneyFormatString(String.valueOf(needPoints)) , "万象星", coverPic, url, bizName);
        }
    }
}
