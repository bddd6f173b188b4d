package com.melretec.main.restful;

import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.rp2;
import com.cysalix.mixc.xa2;
import com.melretec.main.model.MessageNewListModel;
import com.melretec.main.model.MessageNotificationTypeModel;

import java.util.Map;

/**
 * The first three methods share the "gateway" path and the "url_header:gateway" value. Nothing in
 * the path tells them apart, so the caller's map must.
 */
public interface MessageRestful {
    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTailListMsg(@i12 Map<String, String> param);

    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTopMsgInMall(@i12 Map<String, String> param);

    @fb5("gateway")
    @rp2("url_header:gateway")
    @xa2
    ma0<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getTopMsgNotInMall(@i12 Map<String, String> param);

    @kh2("v1/messagebox/notifyTypes")
    ma0<ListResultData<MessageNotificationTypeModel>> getMessageTypeList(@aw5 Map<String, String> param);

    @kh2("v1/messagebox/notifyType/notifications")
    ma0<ResultData<BaseRestfulListResultData<MessageModel>>> getMessageList(@aw5 Map<String, String> param);

    /**
     * Message box calls under v1/messagebox. Each takes its parameters straight from the caller's
     * map.
     */
    @kh2("v1/messagebox/messages")
    ma0<ResultData<BaseRestfulListResultData<MessageNewListModel>>> getBoxLeftMessage(@aw5 Map<String, String> param);

    @kh2("v1/messagebox/readMessage")
    ma0<ResultData<BaseRestfulResultData>> readMessage(@aw5 Map<String, String> param);
}
