package com.melretec.basecommonlib.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.ApiPath;
import com.cysalix.mixc.EncodedParam;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.SignedRequest;
import com.cysalix.mixc.UrlHeader;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.basecommonlib.restful.resultdata.VerifyPayResultData;

import java.util.Map;

/**
 * 通用支付失败再次发起支付接口
 */
public interface MixcCommonRestful {
    /**
     * 支付失败，再次支付
     */
    @UrlHeader("url_header:eco_gateway")
    @ApiPath(MixcCommonRestfulConstants.GROUP_PAY_AGAIN)
    @SignedRequest
    RestfulCall<BaseLibResultData<PayInfoResultData>> payAgain(@EncodedParam Map<String, String> params);

    /**
     * 核销支付前卡券轮询
     */
    @UrlHeader("url_header:eco_gateway")
    @ApiPath(MixcCommonRestfulConstants.ECO_PRO_VERIFY_PAY_RESULT)
    @SignedRequest
    RestfulCall<BaseLibResultData<VerifyPayResultData>> verifyPayResult(@EncodedParam Map<String, String> params);
}
