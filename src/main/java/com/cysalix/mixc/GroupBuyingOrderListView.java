/*
 * List view contract whose items are group-buying order models, with each page delivered as
 * restful list result data.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IListView;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;

public interface GroupBuyingOrderListView extends IListView<GroupBuyingOrderingModel, BaseRestfulListResultData<GroupBuyingOrderingModel>> {
}
