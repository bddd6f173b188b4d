/*
 * Typed page result whose rows are UgcHonorListItemModel entries.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

public class UGCTopicHonorListModel extends BaseRestfulListResultData<UgcHonorListItemModel> {

}
