/*
 * Carries a single watch count through one setter and getter, kept as a String like watchNumb in
 * GoodDetailResultData.
 */
package com.melretec.groupbuy.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class GroupBuyGoodActionResultData extends BaseRestfulResultData {
    /**
     * 关注数量(点赞数量)
     */
    private String watchNumb;

    public String getWatchNumb() {
        return watchNumb;
    }

    public void setWatchNumb(String watchNumb) {
        this.watchNumb = watchNumb;
    }
}
