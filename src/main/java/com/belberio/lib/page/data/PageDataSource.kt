/*
 * Sends page requests through the injected requester and writes each result into the data
 * provider: next pages are appended, previous pages are inserted and refreshes replace all groups.
 * Each request gets a LoadCallback, which applies that change first and then on success updates
 * pageState, tells the adapter whether another page exists, pushes the model to the delegate and
 * calls the completion. Status, listener and loadPage are forwarded to a factory-made page source.
 */
package com.belberio.lib.page.data

import com.cysalix.mixc.DataLoadCallback
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.PageContextHolder
import com.cysalix.mixc.PageSource
import com.cysalix.mixc.PageSourceFactory
import com.cysalix.mixc.PageStatus
import com.cysalix.mixc.RequestMode
import com.cysalix.mixc.copyOfNullable
import com.belberio.lib.page.group.DataCardGroupAdapter
import com.belberio.lib.page.model.PageModel

/**
 *  @Description : 负责页面数据请求的[PageSource]，请求结果写入[dataProvider]，并将加载结果通知其[DataCardGroupAdapter]
 *                  使用[pageState]记录当前的页面上下文
 */
@Suppress("MemberVisibilityCanBePrivate")
open class PageDataSource(val dataProvider: DataProvider<out DataCardGroupAdapter>, private val requester: (PageParam, DataLoadCallback) -> Unit) : PageSource<PageModel<*>> {

    /**
     * Holds the status, the listener and the model state; the overrides below only forward to it.
     */
    private val delegate = PageSourceFactory.create<PageModel<*>>()

    //当前数据源的页面状态，并不是页面请求的状态
    val pageState = PageContextHolder()

    private class LoadCallback(
            private val onPageLoaded: (PageModel<*>?) -> Unit,
            private val source: PageDataSource,
            private val onComplete: ((PageModel<*>?) -> Unit)?,
    ) : DataLoadCallback {
        // pageState is updated before the adapter is asked, so hasNextPageContext reads the
        // context taken from this model and not the one from the previous page.
        override fun onSuccess(model: PageModel<*>?) {
            onPageLoaded(model)
            with(source) {
                pageState.updateFromPageModel(model)
                dataProvider.adapter.onDataPageLoaded(pageState.hasNextPageContext())
                updateModel(model)
                onComplete?.invoke(model)
            }
        }

        override fun onError(pageError: PageError) {
            with(source) {
                // 仅加载下一页失败时通知适配器
                if (pageError.requestMode == 3) dataProvider.adapter.onDataPageFailed()
                // A failed request still pushes a null model and completes with null, so listeners
                // see every request finish.
                updateModel(null)
                onComplete?.invoke(null)
            }
        }
    }

    init {
        // The lambda reads nextPageListener only when load-more fires, so a listener set after
        // construction still takes effect.
        dataProvider.adapter.setOnLoadMoreListener { nextPage(onComplete = nextPageListener) }
    }

    override var pageListener: ((PageModel<*>?) -> Unit)?
        get() = delegate.pageListener
        set(value) {
            delegate.pageListener = value
        }

    override var status: PageStatus?
        get() = delegate.status
        set(value) {
            delegate.status = value
        }

    private fun createLoadCallback(
            onComplete: ((PageModel<*>?) -> Unit)?,
            onPageLoaded: (PageModel<*>?) -> Unit
    ): DataLoadCallback {
        return LoadCallback(onPageLoaded, this, onComplete)
    }

    private fun newParam(mode: Int, pageContext: HashMap<String, Any>, dataProvider: DataProvider<out DataCardGroupAdapter>): PageParam {
        return PageParam(pageContext, dataProvider, mode)
    }

    /**
     * 加载更多触发下一页请求时的回调
     */
    var nextPageListener: ((PageModel<*>?) -> Unit)? = null

    /**
     * Mode 3 is the value the error callback checks before it tells the adapter that a page
     * failed.
     */
    fun nextPage(nextPageContext: HashMap<String, Any> = pageState.nextPageContext, onComplete: ((PageModel<*>?) -> Unit)?) {
        val param = newParam(3, nextPageContext, dataProvider)
        requester(param, createLoadCallback(onComplete) {
            dataProvider.appendPage(it)
        })
    }

    var prevPageListener: ((PageModel<*>?) -> Unit)? = null

    fun prevPage(prevPageContext: HashMap<String, Any> = pageState.prevPageContext, onComplete: ((PageModel<*>?) -> Unit)?) {
        val param = newParam(4, prevPageContext, dataProvider)
        requester(param, createLoadCallback(onComplete) {
            dataProvider.insertPage(it)
        })
    }

    /**
     * Runs through loadPage, so the delegate decides whether the request goes ahead and with which
     * context.
     */
    fun refresh(pageContext: HashMap<String, Any> = copyOfNullable(pageState.pageContext), @RequestMode requestMode: Int = 1, onComplete: ((PageModel<*>?) -> Unit)? = null) {
        loadPage(pageContext) { context ->
            val param = newParam(requestMode, context, dataProvider)
            requester(param, createLoadCallback(onComplete) {
                dataProvider.resetGroups(it?.groups)
            })
        }
    }

    override fun loadPage(pageContext: HashMap<String, Any>, proceed: (HashMap<String, Any>) -> Unit) {
        delegate.loadPage(pageContext, proceed)
    }

    override fun updateModel(model: PageModel<*>?) {
        delegate.updateModel(model)
    }

}
