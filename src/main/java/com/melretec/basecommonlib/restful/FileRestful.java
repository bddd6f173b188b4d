package com.melretec.basecommonlib.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.ApiPath;
import com.cysalix.mixc.FormPart;
import com.cysalix.mixc.MethodLabel;
import com.cysalix.mixc.Multipart;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.RestfulCall;
import com.cysalix.mixc.Streaming;
import com.cysalix.mixc.Url;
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


    /**
     * Older upload endpoint. UploadImageRestful sends createThumb, model, an optional
     * pictureGroupId and batchNo in the query map, while uploadSingleImage below receives only an
     * empty signed map.
     */
    @ApiPath("v1/uploadImage")
    @Multipart
    @Deprecated
    RestfulCall<ResultData<UploadImageResultData>> upload(@FormPart MultipartBody.Part file,
                                                          @QueryMap Map<String, String> map);

    /**
     * 上传单个图片接口
     */
    @ApiPath("v1/uploadSingleImage")
    @Multipart
    RestfulCall<ResultData<UploadImageResultData>> uploadSingleImage(@FormPart MultipartBody.Part file, @QueryMap Map<String, String> map);

    @MethodLabel("")
    @Streaming
    RestfulCall<ResponseBody> downloadFile(@Url String url);
}
