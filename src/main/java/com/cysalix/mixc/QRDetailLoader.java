package com.cysalix.mixc;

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
                .enqueue(new LoadCallbackAdapter<>(callback));
    }
}
