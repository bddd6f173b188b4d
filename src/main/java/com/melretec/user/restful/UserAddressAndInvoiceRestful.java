package com.melretec.user.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.Call;
import com.cysalix.lib.restful.result.ListResultData;
import com.melretec.user.model.UserAddressModel;
import com.melretec.user.model.UserEventScoreResultData;
import com.melretec.user.model.UserInvoiceModel;

import java.util.Map;

/**
 * 地址和发票相关接口.
 */
public interface UserAddressAndInvoiceRestful {

    /**
     * 获取用户可用积分信息.
     */
    @GET("v1/point/queryDxPtsBalance")
    Call<ResultData<UserEventScoreResultData>> getUserEventScore(@QueryMap Map<String, String> params);


    /**
     * 会员的收货地址列表.
     */
    @GET("v1/member/address/list")
    Call<ListResultData<UserAddressModel>> getAddressList(@QueryMap Map<String, String> params);

    /**
     * 删除一个收货地址.
     */
    @POST("v1/member/address/delete/{addressId}")
    Call<ResultData<Object>> deleteAddress(@Path("addressId") String addressId, @QueryMap Map<String, String> params);

    /**
     * 新增收货地址.
     */
    @POST("v1/member/address/add")
    Call<ResultData<UserAddressModel>> addAddress(@QueryMap Map<String, String> params);

    /**
     * 修改收货地址.
     */
    @POST("v1/member/address/update")
    Call<ResultData<UserAddressModel>> updateAddress(@QueryMap Map<String, String> params);

    /**
     * 会员的发票抬头列表.
     */
    @GET("v1/member/invoice/list")
    Call<ListResultData<UserInvoiceModel>> getInvoiceList(@QueryMap Map<String, String> params);

    /**
     * 删除一个发票抬头.
     */
    @POST("v1/member/invoice/delete/{invoiceId}")
    Call<ResultData<Object>> deleteInvoice(@Path("invoiceId") String invoiceId, @QueryMap Map<String, String> params);

    /**
     * 新增发票抬头.
     */
    @POST("v1/member/invoice/save")
    Call<ResultData<UserInvoiceModel>> saveInvoice(@QueryMap Map<String, String> params);

    /**
     * 修改发票抬头.
     */
    @POST("v1/member/invoice/update")
    Call<ResultData<UserInvoiceModel>> updateInvoice(@QueryMap Map<String, String> params);
}
