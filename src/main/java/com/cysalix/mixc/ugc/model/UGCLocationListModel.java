package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

/**
 * @desc: ugc，店铺列表
 */
public class UGCLocationListModel extends BaseRestfulListResultData<UGCLocationItemModel> {
}
