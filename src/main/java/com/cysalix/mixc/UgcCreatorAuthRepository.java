/*
 * Remote data source for creator shop certification. Each method builds a parameter map and wraps
 * it with a method name through ApiRequestParams. It then sends the request asynchronously through
 * the creatorAuth endpoint of UGCRestful. The callback forwards a success model to
 * loadDataSuccess, or the error type, code and message to onError. Both methods return before the
 * response arrives, so callers must wait for the LoadCallback.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.mixc.ugc.model.UGCCreatorAuthModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.restful.MixcBaseCallback;

import java.util.HashMap;

public class UgcCreatorAuthRepository extends MallBaseHelper implements CreatorAuthRepository.DataSource {

    @Override
    public void applyShopCertification(String sourceId, String projectId, String shopId, LoadCallback<UGCCreatorAuthModel> loadCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The server expects the project and shop under the keys projectNo and shopNo.
        params.put("projectNo", projectId);
        params.put("shopNo", shopId);
        createApi(UGCRestful.class).creatorAuth(ApiRequestParams.buildRequestParams("mixc.app.creators.shopCertification", params)).enqueue(new MixcBaseCallback<UGCCreatorAuthModel>() {

            @Override
            public void onSuccess(UGCCreatorAuthModel data) {
                loadCallback.loadDataSuccess(data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                loadCallback.onError(errorType, code, msg);
            }
        });

    }

    @Override
    public void cancelShopCertification(String shopId, LoadCallback<UGCCreatorAuthModel> loadCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The method name string alone tells the endpoint to cancel rather than apply.
        createApi(UGCRestful.class).creatorAuth(ApiRequestParams.buildRequestParams("mixc.app.creators.shopCertification.cancel", params)).enqueue(new MixcBaseCallback<UGCCreatorAuthModel>() {

            @Override
            public void onSuccess(UGCCreatorAuthModel data) {
                loadCallback.loadDataSuccess(data);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String msg) {
                loadCallback.onError(errorType, code, msg);
            }
        });

    }
}
