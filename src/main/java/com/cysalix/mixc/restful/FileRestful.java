/*
 * Retrofit declarations for uploading one image as a multipart part with query parameters, and for
 * fetching any file by its full URL. The interface also holds two pairs of int constants.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.Multipart;
import com.cysalix.mixc.Post;
import com.cysalix.mixc.Part;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.Streaming;
import com.cysalix.mixc.DynamicUrl;
import com.cysalix.mixc.restful.resultdata.UploadImageResultData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 图片上传接口
 */
public interface FileRestful {
    int UN_CREATE_THUMB = 0;
    int CREATE_THUMB = 1;

    int M_BABY_TIME = 1;
    int M_THREAD = 2;

    /**
     * 图片上传接口
     *
     * @param filePart 文件
     */
    @Multipart
    @Post(value = "v1/uploadImage")
    Call<ResultData<UploadImageResultData>> upload(@Part MultipartBody.Part filePart, @QueryMap Map<String, String> map);

    /**
     * DownloadFileRestful passes the whole file URL here as the DynamicUrl argument and copies the
     * returned body to disk in chunks.
     */
    @Streaming
    @Get(value = "")
    Call<ResponseBody> downloadFile(@DynamicUrl String fileUrl);
}
