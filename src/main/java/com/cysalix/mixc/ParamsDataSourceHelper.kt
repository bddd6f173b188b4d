/*
 * Extends CardGroupHelper with the data source's dataProvider and answers ParamsProvider calls
 * from the source's pageState.
 */
package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.data.PageDataSource

/**
 * 带参数的数据源帮助类
 * 
 * 继承CardGroupHelper并提供参数获取能力。
 * 
 * @property dataSource 底层数据源
 * @property paramsProvider 参数提供器
 */
open class ParamsDataSourceHelper(
    recyclerView: RecyclerView,
    val dataSource: PageDataSource,
    layoutInfo: LayoutInfo
) : CardGroupHelper(
    recyclerView = recyclerView,
    dataProvider = dataSource.dataProvider,
    layoutInfo = layoutInfo
), ParamsProvider {

    /** 参数提供器 */
    private val paramsProvider = dataSource.pageState

    /**
     * 获取通用参数
     * 
     * @return 参数Map
     */
    override fun getCommonParams(): HashMap<String, Any> {
        // Common params come from pageState's nextPageContext.
        return paramsProvider.nextPageContext
    }

    /**
     * 获取请求参数
     * 
     * @return 请求参数Map
     */
    override fun getRequestParams(): HashMap<String, Any> {
        // Request params come from the current pageContext.
        return paramsProvider.pageContext
    }

    /**
     * 获取额外参数
     * 
     * @return 额外参数Map
     */
    override fun getExtraParams(): HashMap<String, Any> {
        // Extra params come from prevPageContext, the third of the three page contexts.
        return paramsProvider.prevPageContext
    }

}
