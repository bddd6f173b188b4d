/*
 * View contract for paged ExchangeInfoResultData lists, adding no methods of its own.
 */
package com.cysalix.mixc;

import com.melretec.mixcmarket.restful.resultdata.ExchangeInfoResultData;

public interface DeleteOrderFailView extends PagedListView2<ExchangeInfoResultData> {
}
