/*
 * Fetches a goods detail for the view. It builds a one-entry params map and picks the endpoint by
 * saleType: only 1 selects flash sale, and any other value uses coupon goods. It then enqueues the
 * call and relays success or failure to the given LoadCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.groupbuy.restful.GroupBuyRestful;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

import java.util.HashMap;

public class GoodDetailPresenter2 extends MallBaseHelper implements GoodDetailContract.Presenter {

    @Override
    public void requestGoodDetail(String goodMd5, int saleType, final LoadCallback<GoodDetailResultData> callback) {
        // 商品详情
        HashMap<String, String> params = new HashMap<>();
        // The same id goes both into this map and in as the path argument. The map is passed to
        // getProtocolParams together with the matching {gbId} path template.
        params.put("gbId",goodMd5);
        (saleType == 1
                ? createApi(GroupBuyRestful.class).getFlashSaleGoodDetail(goodMd5,getProtocolParams("v1/mk/flashSale/detail/{gbId}", params))
                : createApi(GroupBuyRestful.class).getGoodDetail(goodMd5,getProtocolParams("v3/coupon/goods/{gbId}", params)))
                .enqueue(new MixcBaseCallback<GoodDetailResultData>() {
            @Override
            public void onSuccess(GoodDetailResultData goodDetailResultData) {
                // 获取商品详情成功
                callback.loadDataSuccess(goodDetailResultData);
            }

            // Error type, code and message pass through unchanged to callback.onError.
            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String msg) {
                // 获取失败
                callback.onError(errorType, errorCode, msg);
            }
        });
    }
}
