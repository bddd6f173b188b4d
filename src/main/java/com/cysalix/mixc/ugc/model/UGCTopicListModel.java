package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.commonview.multiPicFeeds.model.UGCTopicItemModel;

/**
 * ugc
 */
public class UGCTopicListModel extends BaseRestfulListResultData<UGCTopicItemModel> {
}
