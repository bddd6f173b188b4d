/*
 * Retrofit declarations for popups: a GET for the home popup list driven by a query map, and a
 * form-encoded POST to the gateway path, carrying the url_header:gateway header, that reports a
 * popup click. The two string constants are popup type values kept beside these calls.
 */
package com.melretec.main.restful;

import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.lib.restful.result.ListResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.main.model.PopDialogInfo;

import java.util.Map;

/**
 *
 * Description:弹窗相关接口
 */
public interface AppPopupRestful{
    String TYPE_ALL = "1_2_4_5";
    String TYPE_NEW_GIFT = "3";

    @GET("v1/popup")
    Call<ListResultData<PopDialogInfo>> getHomePopupList(
            @QueryMap Map<String, String> map);


    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<BaseLibResultData<PopDialogInfo>> popupClick(@FieldMap Map<String, String> map);
}
