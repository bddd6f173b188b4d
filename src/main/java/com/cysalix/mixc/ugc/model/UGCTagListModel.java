package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.commonview.multiPicFeeds.model.UGCTagItemModel;

/**
 * @desc : ugc，标签列表
 */
public class UGCTagListModel extends BaseRestfulListResultData<UGCTagItemModel> {
}
