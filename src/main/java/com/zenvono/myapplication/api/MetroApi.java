package com.zenvono.myapplication.api;

import com.cysalix.mixc.BodyParam;
import com.cysalix.mixc.MethodLabel3;
import com.cysalix.mixc.PostEndpoint;
import com.cysalix.mixc.QueryParam;
import com.cysalix.mixc.RestfulCall;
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
    @MethodLabel3("api/v1/users/current")
    RestfulCall<UserResponse> getCurrentUser();

    /**
     * 获取兑换记录（分页）
     *
     * @param page     第几页
     * @param pageSize 每页数
     * @return PageResponse<ExchangeRecord>
     */
    @MethodLabel3("api/v1/users/coupons")
    RestfulCall<BaseResponse<PageResponse<ExchangeRecord>>> getExchangeRecords(@QueryParam("page") int page, @QueryParam("pageSize") int pageSize);

    /**
     * 绑定用户账号
     *
     * @param body 绑定请求体
     * @return BaseResponse<Boolean>
     */
    @PostEndpoint("api/v1/users/bind")
    RestfulCall<BaseResponse<Boolean>> bindUser(@BodyParam Map<String, Object> body);

    /**
     * 获取 token
     *
     * @param body 认证请求体
     * @return AuthResponse
     */
    @PostEndpoint("api/v1/auth/token")
    RestfulCall<AuthResponse> getToken(@BodyParam Map<String, String> body);

    /**
     * 兑换优惠券
     *
     * @param body 请求体
     * @return BaseResponse<Boolean>
     */
    @PostEndpoint("api/v1/users/issue-coupon")
    RestfulCall<BaseResponse<Boolean>> issueCoupon(@BodyParam Map<String, String> body);

}
