/*
 * Serves flash-sale data through the GroupBuyRestful API built by createApi. Each request is
 * signed by getProtocolParams from a path string and an empty parameter map, then queued
 * asynchronously. Results are passed to a LoadCallback: the list call hands over the models, while
 * the subscribe and unsubscribe calls report success with null. Only the list call stores its
 * callback in a shared public field; the other two use their parameter directly.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;
import com.melretec.groupbuy.restful.GroupBuyRestful;

import java.util.HashMap;
import java.util.List;

public class FlashSalePresenter2 extends MallBaseHelper implements FlashSaleContract.FlashSaleDataSource {

    /**
     * Holds the callback of the most recent fetchFlashSaleList call. A later call replaces it, so
     * a response still pending from an earlier call is delivered to the newer callback.
     */
    public LoadCallback<List<FlashSaleOriginalModel>> callback;

    @Override
    public void verifyCode(String phone, LoadCallback<BaseLibResultData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Sends phone to the subscribe-remind endpoint; the callback used inside the anonymous
        // class is this method's parameter, not the field.
        createApi(GroupBuyRestful.class).subscribeRemind(phone, getProtocolParams("v1/mk/flashSale/remind/subscribe/{gbId}", params))
                .enqueue(new MixcBaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (callback != null) {
                            // The response body is not passed on; the caller only learns that the
                            // call succeeded.
                            callback.loadDataSuccess(null);
                        }
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String content) {
                        if (callback != null) {
                            callback.onError(type, code, content);
                        }
                    }
                });
    }

    @Override
    public void fetchFlashSaleList(LoadCallback<List<FlashSaleOriginalModel>> callback) {
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();
        createApi(GroupBuyRestful.class).getFlashSaleList(getProtocolParams("v1/mk/flashSale/list", params)).enqueue(new MixcBaseCallback<List<FlashSaleOriginalModel>>() {
            @Override
            public void onSuccess(List<FlashSaleOriginalModel> flashSaleModels) {
                // A null list is dropped without calling either loadDataSuccess or onError, so the
                // caller gets no answer in that case.
                if (flashSaleModels != null && FlashSalePresenter2.this.callback != null) {
                    FlashSalePresenter2.this.callback.loadDataSuccess(flashSaleModels);
                }
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String content) {
                if (FlashSalePresenter2.this.callback != null) {
                    FlashSalePresenter2.this.callback.onError(type, code, content);
                }
            }
        });

    }

    @Override
    public void sendCode(String error, LoadCallback<BaseLibResultData> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Follows the same pattern as verifyCode, but passes error to the unsubscribe-remind
        // endpoint.
        createApi(GroupBuyRestful.class).unSubscribeRemind(error, getProtocolParams("v1/mk/flashSale/remind/unsubscribe/{gbId}", params))
                .enqueue(new MixcBaseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        if (callback != null) {
                            callback.loadDataSuccess(null);
                        }
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType type, int code, String content) {
                        if (callback != null) {
                            callback.onError(type, code, content);
                        }
                    }
                });
    }
}
