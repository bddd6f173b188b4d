/*
 * Describes a product list source that takes a set of filters and reports the filtered products to
 * one listener.
 */
package com.cysalix.mixc

/**
 * 产品列表过滤数据源
 *
 */
interface ProductFilterSource {
    /**
     * 设置列表过滤条件
     */
    fun setFilters(filters: Set<AbstractBase>)

    /**
     * 设置过滤结果监听
     */
    fun setResultListener(listener: ResultListener2)

    interface ResultListener2 {
        fun onResult(results: List<ProductItem>)
    }
}
