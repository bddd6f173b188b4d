package com.melretec.babyroom.restful;

import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.mixc.aw5;
import com.cysalix.mixc.fb5;
import com.cysalix.mixc.i12;
import com.cysalix.mixc.kh2;
import com.cysalix.mixc.ma0;
import com.cysalix.mixc.xa2;
import com.melretec.babyroom.model.UserCodeModel;
import com.melretec.babyroom.restful.resultdata.BabyRoomListResultData;

import java.util.Map;

/**
 * Each path here is repeated as a string in a presenter's getProtocolParams call. When one
 * changes, the other must change with it.
 */
public interface BabyRoomRestful {

    /**
     * 获取会员码
     */
    @kh2("v1/usercode")
    ma0<ResultData<UserCodeModel>> getUserCode(@aw5 Map<String,String> params);

    /**
     * 获取亲子室列表
     */
    @kh2("v1/mall/nursingRoom/list")
    ma0<ResultData<BabyRoomListResultData>> getBabyRoomList(@aw5 Map<String,String> params);

    /**
     * 完善宝宝信息
     */
    @fb5("v1/member/saveBabyInfo")
    @xa2
    ma0<ResultData> completeBabyInfo(@i12 Map<String,String> params);
}
