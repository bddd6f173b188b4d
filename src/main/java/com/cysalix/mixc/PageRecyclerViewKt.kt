/*
 * Builds a paging controller for a RecyclerView. createController wraps the request lambda in a
 * PageDataSource backed by a new DataProvider over a card group adapter. It then passes that
 * source to bindController, which pairs the view, the source and the layout info in a
 * ParamsDataSourceHelper and returns it.
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataSource
import com.belberio.lib.page.data.PageParam
import com.belberio.lib.page.group.DataCardGroupAdapter

fun RecyclerView.createController(
    layoutInfo: LayoutInfo = LayoutInfo(1),
    requester: PageParam.(RequestDataCallback) -> Unit
): ParamsDataSourceHelper {
    val dataProvider = DataProvider(DataCardGroupAdapter())
    return bindController(PageDataSource(dataProvider, requester), layoutInfo)
}

fun RecyclerView.bindController(
    dataSource: PageDataSource,
    layoutInfo: LayoutInfo = LayoutInfo(1),
) = ParamsDataSourceHelper(this, dataSource, layoutInfo)
