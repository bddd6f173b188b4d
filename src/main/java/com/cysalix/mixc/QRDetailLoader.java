package com.cysalix.mixc;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.coupon.model.QRDetailModel;
import com.melretec.coupon.restful.QRDetailRestful;

import java.util.HashMap;

/**
 * Looks up what a scanned app QR code stands for (v1/qrcode/{qrId}); the result or error reaches
 * the callback unchanged.
 */
public class QRDetailLoader extends MallBaseHelper implements QRDetailContract.QRDetailRequester {
    @Override
    public void loadQRDetail(String qrId, final LoadCallback<QRDetailModel> callback) {
        createApi(QRDetailRestful.class).getQRDetailByQrId(qrId, getProtocolParams("v1/qrcode/{qrId}", new HashMap<>()))
                .enqueue(new MixcBaseCallback<QRDetailModel>() {
                    @Override
                    public void onSuccess(QRDetailModel model) {
                        callback.loadDataSuccess(model);
                    }

                    @Override
                    public void onFail(BaseLibRestfulResultCallback.ErrorType errorType, int code, String message) {
                        callback.onError(errorType, code, message);
                    }
                });
    }
}
