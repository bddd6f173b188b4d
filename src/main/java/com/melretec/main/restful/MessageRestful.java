/*
 * Declares the Retrofit calls for message box data. The three gateway methods share the same
 * form-encoded POST path and header, so the fields the caller builds are all that set their
 * operation. The remaining methods are GET requests whose maps become query parameters, parsed
 * into list or single result wrappers.
 */
package com.melretec.main.restful;

import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.http.QueryMap;
import retrofit2.http.POST;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.FormUrlEncoded;
import com.melretec.main.model.MessageNewListModel;
import com.melretec.main.model.MessageNotificationTypeModel;

import java.util.Map;

public interface MessageRestful {
    /**
     * getTailListMsg, getTopMsgInMall and getTopMsgNotInMall send identical requests apart from
     * their field maps.
     */
    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTailListMsg(@FieldMap Map<String, String> param);

    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTopMsgInMall(@FieldMap Map<String, String> param);

    @POST("gateway")
    @Headers("url_header:gateway")
    @FormUrlEncoded
    Call<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTopMsgNotInMall(@FieldMap Map<String, String> param);

    @GET("v1/messagebox/notifyTypes")
    Call<ListResultData<MessageNotificationTypeModel>> getMessageTypeList(@QueryMap Map<String, String> param);

    @GET("v1/messagebox/notifyType/notifications")
    Call<ResultData<BaseRestfulListResultData<MessageModel>>> getMessageList(@QueryMap Map<String, String> param);

    @GET("v1/messagebox/messages")
    Call<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getBoxLeftMessage(@QueryMap Map<String, String> param);

    /**
     * Marks a message as read; only a base result is parsed.
     */
    @GET("v1/messagebox/readMessage")
    Call<ResultData<BaseRestfulResultData>> readMessage(@QueryMap Map<String, String> param);
}
