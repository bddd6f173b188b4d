package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.basecommonlib.model.MallModel;

/**
 * @desc : ugc，品牌馆列表
 */
public class UGCMallListModel extends BaseRestfulListResultData<MallModel> {
}
