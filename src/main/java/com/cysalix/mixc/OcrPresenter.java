/*
 * Sends an OCR request for an ossUrl and mall code and relays the result to a LoadCallback. The
 * call is kept in ocrRequest so cancelOcr can cancel it later.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.scanpoint.activity.newscanpoint.model.OcrDataModel;
import retrofit2.Call;

import java.util.HashMap;

public class OcrPresenter extends MallBaseHelper implements OcrContract.Model {
    public Call<BaseLibResultData<OcrDataModel>> ocrRequest;

    @Override
    public void requestOcr(String ossUrl, String mallCode, final LoadCallback<OcrDataModel> loadCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ossUrl", ossUrl);
        map.put("mallCode", mallCode);
        Call<BaseLibResultData<OcrDataModel>> call = createApi(ScanPointApi.class).fetchOcrData(ParamsBuilder.buildRequestParams("mixc.app.member.realtime.ocr", map));
        // Overwrites any earlier call, so cancelOcr reaches only the most recent request.
        this.ocrRequest = call;
        // The response arrives asynchronously through enqueue; success and failure are passed
        // straight to loadCallback with no other handling.
        call.enqueue(new MixcBaseCallback<OcrDataModel>() {
            @Override
            public void onSuccess(OcrDataModel ocrDataModel) {
                loadCallback.loadDataSuccess(ocrDataModel);
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                loadCallback.onError(errorType, code, message);
            }
        });
    }

    public void cancelOcr() {
        // Does nothing if no request has been started.
        Call<BaseLibResultData<OcrDataModel>> restfulCall = this.ocrRequest;
        if (restfulCall != null) {
            restfulCall.cancel();
        }
    }
}
