/*
 * Adds paged load-more handling to CardGroupAdapter. The constructor flags decide once, in init,
 * whether the load-more module is configured or disabled. Callers report each page result through
 * onDataPageLoaded or onDataPageFailed.
 */
package com.belberio.lib.page.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

open class DataCardGroupAdapter(
    private val enabledLoadMore: Boolean = true,
    private var loadMoreFactory: LoadMoreModule? = null,
    private var loadMoreLayout: BaseLoadMoreView? = null,
    private val loadMoreListener: OnLoadMoreListener? = null
) : CardGroupAdapter(), LoadMoreModule {

    init {
        if (this.enabledLoadMore) {
            loadMoreModule.apply {
                // Auto load is on, but not when the items do not fill a page, and the empty view
                // is off.
                isEnableLoadMoreIfNotFullPage = false
                isAutoLoadMore = true
                isUseEmpty = false
                // 指定自定义 LayoutView
                if (null != this@DataCardGroupAdapter.loadMoreLayout) {
                    loadMoreView = this@DataCardGroupAdapter.loadMoreLayout!!
                }
            }
            setOnLoadMoreListener(loadMoreListener)
        } else {
            loadMoreModule.isEnableLoadMore = false
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // 使用工厂方法创建 LoadMore 模块
        val module = loadMoreFactory?.addLoadMoreModule(baseQuickAdapter)
        return module ?: super.addLoadMoreModule(baseQuickAdapter)
    }

    fun onDataPageFailed(){
        loadMoreModule.loadMoreFail()
    }

    fun onDataPageLoaded(hasMore: Boolean) {
        loadMoreModule.loadMoreComplete()
        if (!hasMore) {
            // The flag depends only on the total item count: 7 items pass true, 12 pass false.
            loadMoreModule.loadMoreEnd(data.size < 10)
        }
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        if (!enabledLoadMore) {
            // With load more disabled the listener is dropped, so none is ever attached.
            return
        }
        loadMoreModule.setOnLoadMoreListener(listener)
    }
}
