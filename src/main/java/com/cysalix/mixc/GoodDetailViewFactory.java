/*
 * Chooses which detail holder to build from the result's type and status, and gives each holder
 * the same context, data and view.
 */
package com.cysalix.mixc;

import android.content.Context;

import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

/**
 * description ： 按商品类型和状态创建详情 holder
 */
public class GoodDetailViewFactory {

    public static BaseGoodDetailHolder create(Context context, GoodDetailResultData resultData,
                                              GoodDetailView view) {
        // Type 1 with status 1 gives ActiveGoodDetailHolder, type 1 with any other status gives
        // PanicBuyingHolder, and any other type gives DefaultGoodDetailHolder. resultData must be
        // non-null.
        if (resultData.getType() == 1) {
            if (resultData.getStatus() == 1) {
                return new ActiveGoodDetailHolder(context, resultData, view);
            } else {
                return new PanicBuyingHolder(context, resultData, view);
            }
        } else {
            return new DefaultGoodDetailHolder(context, resultData, view);
        }
    }
}
