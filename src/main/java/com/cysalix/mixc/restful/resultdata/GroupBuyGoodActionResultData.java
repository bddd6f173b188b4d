/*
 * Holds one string, watchNumb, with a plain getter and setter; it stays null until set.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class GroupBuyGoodActionResultData extends BaseRestfulResultData {

    private String watchNumb;

    public String getWatchNumb() {
        return watchNumb;
    }

    public void setWatchNumb(String watchNumb) {
        this.watchNumb = watchNumb;
    }
}
