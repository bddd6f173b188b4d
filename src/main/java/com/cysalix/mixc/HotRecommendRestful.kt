/*
 * Declares a Retrofit service that posts form-encoded fields to the gateway endpoint and returns a
 * call wrapping a list result of hot recommendation models.
 */
package com.cysalix.mixc

import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.melretec.commonview.hotrecommend.model.HotRecommendInfoModel
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface HotRecommendRestful {
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    fun getHotRecommendList(@FieldMap params: Map<String, String>): Call<BaseLibResultData<BaseRestfulListResultData<HotRecommendInfoModel>>>

    companion object {
        // Not sent automatically: getHotRecommendList posts only what the params map holds.
        const val RECOMMEND_LIST_PATH: String = "mixc.app.index.homepage.hotRecommend"
    }
}
