/*
 * Declares the file endpoints: a multipart image upload with query parameters, and a download from
 * any URL with a streamed response, plus constant values for the thumbnail flag and the module id.
 */
package com.melretec.scanpoint.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.DynamicUrl;
import com.cysalix.mixc.FormPart;
import com.cysalix.mixc.HttpCall;
import com.cysalix.mixc.HttpGet;
import com.cysalix.mixc.HttpPost;
import com.cysalix.mixc.MultipartForm;
import com.cysalix.mixc.MultipartRequest;
import com.cysalix.mixc.QueryParams;
import com.cysalix.mixc.ResponseContent;
import com.cysalix.mixc.StreamingResponse;
import com.melretec.scanpoint.model.UploadImageResultData;

import java.util.Map;

public interface FileRestful {

    //是否自动创建缩略图参数
    public static final int CREATE_THUMB = 1;

    public static final int UN_CREATE_THUMB = 0;

    //图片模块
    public final static int M_BABY_TIME = 1;
    public final static int M_THREAD = 2;

    /**
     * 图片单文件上传
     */
    @MultipartRequest
    @HttpPost("v1/uploadImage")
    HttpCall<ResultData<UploadImageResultData>> upload(@FormPart MultipartForm.Part file, @QueryParams Map<String,String> params);


    /**
     * The path is empty because the whole address comes from the url argument.
     */
    @HttpGet("")
    @StreamingResponse
    HttpCall<ResponseContent> downloadFile(@DynamicUrl String url);

}
