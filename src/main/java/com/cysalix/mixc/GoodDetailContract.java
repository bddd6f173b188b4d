package com.cysalix.mixc;

import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

/**
 * A good's detail: the request behind it.
 */
public interface GoodDetailContract {

    interface Presenter {
        void requestGoodDetail(String goodMd5, int saleType, LoadCallback<GoodDetailResultData> callback);
    }
}
