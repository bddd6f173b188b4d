/*
 * Two Retrofit calls that post form-encoded fields to the same gateway path with the same header.
 * They differ only in the fields the caller puts in the map and in the type of result parsed from
 * the reply.
 */
package com.cysalix.mixc;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.melretec.user.page.accountcontrol.model.LoginDeviceModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The member's logged-in devices through the gateway: the list, and ending one device's login.
 */
public interface ILoginDevicesService {

    /**
     * The reply is read as a list of device models wrapped in BaseLibResultData; nothing is sent
     * until the returned Call is executed or enqueued.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<List<LoginDeviceModel>>> loginDeviceList(@FieldMap Map<String, String> params);

    /**
     * Same request shape as the list call, but the reply carries a single device model.
     */
    @FormUrlEncoded
    @POST("gateway")
    @Headers("url_header:gateway")
    Call<BaseLibResultData<LoginDeviceModel>> loginDevicesKick(@FieldMap Map<String, String> params);
}
