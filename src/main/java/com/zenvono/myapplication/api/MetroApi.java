package com.zenvono.myapplication.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;
import com.zenvono.myapplication.model.AuthResponse;
import com.zenvono.myapplication.model.BaseResponse;
import com.zenvono.myapplication.model.ExchangeRecord;
import com.zenvono.myapplication.model.PageResponse;
import com.zenvono.myapplication.model.UserResponse;

import java.util.Map;

public interface MetroApi {

    /**
     * This returns UserResponse directly, not wrapped in BaseResponse, unlike the paged and bind
     * calls.
     */
    @GET("api/v1/users/current")
    Call<UserResponse> getCurrentUser();

    /**
     * 获取兑换记录（分页）
     *
     * @param page     第几页
     * @param pageSize 每页数
     * @return PageResponse<ExchangeRecord>
     */
    @GET("api/v1/users/coupons")
    Call<BaseResponse<PageResponse<ExchangeRecord>>> getExchangeRecords(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 绑定用户账号
     *
     * @param body 绑定请求体
     * @return BaseResponse<Boolean>
     */
    @POST("api/v1/users/bind")
    Call<BaseResponse<Boolean>> bindUser(@Body Map<String, Object> body);

    /**
     * 获取 token
     *
     * @param body 认证请求体
     * @return AuthResponse
     */
    @POST("api/v1/auth/token")
    Call<AuthResponse> getToken(@Body Map<String, String> body);

    /**
     * 兑换优惠券
     *
     * @param body 请求体
     * @return BaseResponse<Boolean>
     */
    @POST("api/v1/users/issue-coupon")
    Call<BaseResponse<Boolean>> issueCoupon(@Body Map<String, String> body);

}
