/*
 * Exchange-order lists reuse the generic list callbacks, with ExchangeInfoResultData as the item
 * type.
 */
package com.cysalix.mixc.activity.mixcmarket.view;

import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

public interface IMixcExchangeGiftOrdersView extends IBaseListView<ExchangeInfoResultData> {
}
