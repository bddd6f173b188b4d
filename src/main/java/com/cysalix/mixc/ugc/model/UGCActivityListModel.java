/*
 * A page result whose entries are UGCActivityItemModel; all behaviour comes from
 * BaseRestfulListResultData.
 */
package com.cysalix.mixc.ugc.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.commonview.multiPicFeeds.model.UGCActivityItemModel;

public class UGCActivityListModel extends BaseRestfulListResultData<UGCActivityItemModel> {
}
