/*
 * Declares the message box calls; both send the map as query parameters.
 */
package com.cysalix.mixc.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.mixc.Get;
import com.cysalix.mixc.QueryMap;
import com.cysalix.mixc.model.MessageModel;
import com.cysalix.mixc.model.MessageTypeModel;

import java.util.Map;

import retrofit2.Call;

/**
 * Both methods return a BaseRestfulListResultData inside ResultData, one of message items and one
 * of message types, so the same list handling serves both.
 */
public interface MessageRestful {

    /**
     * 获取消息列表
     */
    @Get(value = "v1/messagebox/list")
    Call<ResultData<BaseRestfulListResultData<MessageModel>>> getMessageList(@QueryMap Map<String, String> map);

    /**
     * 获取消息类型
     */
    @Get(value = "v1/messagebox/latest")
    Call<ResultData<BaseRestfulListResultData<MessageTypeModel>>> getMessageTypeList(@QueryMap Map<String, String> map);
}
