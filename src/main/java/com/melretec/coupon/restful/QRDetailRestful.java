package com.melretec.coupon.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.RestfulCall;
import com.melretec.coupon.model.QRDetailModel;

import java.util.Map;

public interface QRDetailRestful {

    /**
     * qrId fills the {qrId} path segment; params are sent as query parameters.
     */
    @MethodLabel(value = "v1/qrcode/{qrId}")
    RestfulCall<BaseLibResultData<QRDetailModel>> getQRDetailByQrId(@PathParam(value = "qrId") String qrId, @QueryMap Map<String, String> params);
}
