/*
 * Retrofit declarations for electronic cards. The reads (account overview, card info, QR code,
 * card package list and transaction history) are GETs with query maps. Every read except the
 * account overview puts an int type into the {type} path segment. The writes (setting and changing
 * the password, transferring and receiving a card) are marked FormUrlEncoded and Post and take
 * their map as a FieldMap.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.FieldMap;
import com.cysalix.mixc.FormUrlEncoded;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.PathParam;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.ElectronicQrCodeModel;
import com.cysalix.mixc.model.ElectronicTradeModel;
import com.cysalix.mixc.restful.resultdata.ElectronicAccountResultData;
import com.cysalix.mixc.restful.resultdata.ElectronicCardInfoResultData;
import com.cysalix.mixc.restful.resultdata.ElectronicCardPackageResultData;

import java.util.Map;

import retrofit2.Call;

public interface ElectronicCardRestful {

    @Get(value = "v1/electronicCard/accountManagement")
    Call<ResultData<ElectronicAccountResultData>> getAccountManagement(@QueryMap Map<String, String> map);

    /**
     * type fills the {type} segment; for example, type 2 requests v1/electronicCard/2 and keeps
     * the query map as parameters.
     */
    @Get(value = "v1/electronicCard/{type}")
    Call<ResultData<ElectronicCardInfoResultData>> getElectronicCardInfo(@PathParam("type") int type,@QueryMap Map<String, String> map);

    /**
     * Same path shape as card info with an extra code segment; each call fetches a QR code model
     * for the given type.
     */
    @Get(value = "v1/electronicCard/code/{type}")
    Call<ResultData<ElectronicQrCodeModel>> refreshQrCode(@PathParam("type") int type,@QueryMap Map<String, String> map);

    @Get(value = "v1/electronicCard/cardManagement/{type}")
    Call<ResultData<ElectronicCardPackageResultData>> getCardPackageList(@PathParam("type") int type,@QueryMap Map<String, String> map);

    /**
     * The write calls pass their values as a FieldMap, unlike the reads above, which use QueryMap.
     */
    @FormUrlEncoded
    @Post(value = "v1/electronicCard/setPwd")
    Call<ResultData<BaseRestfulResultData>> setPsw(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Post(value = "v1/electronicCard/transfer")
    Call<ResultData<BaseRestfulResultData>> donationCard(@FieldMap Map<String, String> map);

    /**
     * Transaction history for one type, returned as a list result of ElectronicTradeModel.
     */
    @Get(value = "v1/electronicCard/transaction/{type}")
    Call<ResultData<BaseRestfulListResultData<ElectronicTradeModel>>> getTradeRecord(@PathParam("type") int type,@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @Post(value = "v1/electronicCard/modifyPwd")
    Call<ResultData<BaseRestfulResultData>> changePsw(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @Post(value = "v1/electronicCard/receive")
    Call<ResultData<BaseRestfulResultData>> receiveCard(@FieldMap Map<String, String> map);
}
