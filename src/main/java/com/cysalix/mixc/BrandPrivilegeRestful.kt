/*
 * Declares Retrofit calls that POST form-encoded fields to the relative path "gateway" with the
 * header url_header:gateway. Each method only returns an unexecuted Call, which the caller must
 * run with execute or enqueue and may cancel. The parameter type allows null, but Retrofit's
 * FieldMap handling rejects a null map, and null keys or values, with IllegalArgumentException
 * when the request is built. Three calls unwrap to BaseLibResultData of a single model, while the
 * coupon list nests BaseRestfulListResultData inside ResultData.
 */
package com.cysalix.mixc

import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.melretec.main.activity.brandprivilege.model.BrandItemModel
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeModel
import com.melretec.main.activity.brandprivilege.model.MyReceiveCouponCountModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 品牌特权请求接口
 */
interface BrandPrivilegeRestful {

    /**
     * 获取特权中心首页
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    fun getBrandPrivilegeHome(@FieldMap params: Map<String, String>?): Call<BaseLibResultData<BrandPrivilegeModel>>

    /**
     * 我的领券数量
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    fun getMyReceiveCouponCount(@FieldMap params: Map<String, String>?): Call<BaseLibResultData<MyReceiveCouponCountModel>>

    /**
     * 领取优惠券
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    fun receiveCoupon(@FieldMap params: Map<String, String>?): Call<BaseLibResultData<BrandPrivilegeItem>>

    /**
     * 我的领券
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    fun getMyReceiveCouponList(@FieldMap params: Map<String, String>?): Call<ResultData<BaseRestfulListResultData<BrandItemModel>>>

    /**
     * 品牌特权接口 action
     */
    companion object {
        // All four calls carry identical gateway annotations and differ only in params and result
        // type.
        const val R_BRAND_PRIVILEGE_HOME = "mixc.app.privilegeCenter.home" // 特权首页
        // None of the methods above reference these strings, so the compiler cannot tie an action
        // name to the call that should carry it.
        const val R_MY_RECEIVE_COUPON_COUNT = "mixc.app.privilegeCenter.receiveCount" // 我的优惠券
        const val R_RECEIVE_COUPON = "mixc.app.privilegeCenter.receive" // 领取优惠券
        const val R_BRAND_COUPON_PACKAGE = "mixc.app.privilegeCenter.receiveRecord" // 我的领券
    }
}
