/*
 * Retrofit service for image upload and file download. Both multipart POSTs send one file part
 * with query parameters and parse a ResultData wrapping UploadImageResultData. The streaming GET
 * fetches any full URL as a raw ResponseBody. The int constants are plain values for callers to
 * pass as request parameters.
 */
package com.melretec.basecommonlib.restful;

import com.cysalix.lib.restful.result.ResultData;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.QueryMap;
import retrofit2.Call;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import com.melretec.basecommonlib.model.UploadImageResultData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * @description 功能描述:文件接口
 */
public interface FileRestful {

    //生成缩略图
     int  CREATE_THUMB = 1;
    //不生成缩略图
    int  UN_CREATE_THUMB = 0;

    //代表百日宴图片
     int  M_BABY_TIME = 1;

    //代表标签图片
     int M_THREAD = 2;


    @POST("v1/uploadImage")
    @Multipart
    @Deprecated
    Call<ResultData<UploadImageResultData>> upload(@Part MultipartBody.Part file,
                                                          @QueryMap Map<String, String> map);

    /**
     * 上传单个图片接口
     */
    @POST("v1/uploadSingleImage")
    @Multipart
    Call<ResultData<UploadImageResultData>> uploadSingleImage(@Part MultipartBody.Part file, @QueryMap Map<String, String> map);

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);
}
