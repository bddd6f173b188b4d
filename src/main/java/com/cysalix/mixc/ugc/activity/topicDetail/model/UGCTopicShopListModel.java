/*
 * Typed page result whose rows are UgcTopicShopItemModel entries.
 */
package com.cysalix.mixc.ugc.activity.topicDetail.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;

public class UGCTopicShopListModel extends BaseRestfulListResultData<UgcTopicShopItemModel> {
}
