/*
 * Sets up a RecyclerView for a data provider's grouped cards once, at construction: it picks the
 * layout manager and attaches the provider's adapter.
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.group.CardGroupAdapter

/**
 * 页面控制器：把 [dataProvider] 的分组列表装到 [recyclerView] 上（按 [layoutInfo] 的列数与方向），
 * 页面与卡片通过 [dataProvider] 的事件上下文通信。
 */
open class CardGroupHelper(
    val recyclerView: RecyclerView,
    val dataProvider: DataProvider<out CardGroupAdapter>,
    val layoutInfo: LayoutInfo,
) {
    init {
        // More than one span gives a grid with that many spans in the given orientation. One span
        // or fewer gives a linear list. Neither layout is reversed.
        recyclerView.layoutManager = if (layoutInfo.spanCount > 1) {
            GridLayoutManager(recyclerView.context, layoutInfo.spanCount, layoutInfo.orientation, false)
        } else {
            LinearLayoutManager(recyclerView.context, layoutInfo.orientation, false)
        }
        recyclerView.adapter = dataProvider.adapter
    }
}
