/*
 * Holds a page's list adapter together with an optional card resolver and a per-page event
 * context. resetGroups turns raw group models into view models through CardGroupProvider, passing
 * this provider along, and gives them to the adapter. PageEventContext keeps a map of values by
 * string key, from which typed observables are obtained.
 */
package com.cysalix.mixc

import com.belberio.lib.page.event.EventObservable
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupProvider
import com.belberio.lib.page.model.CardGroupModel

/**
 * 页面数据：列表适配器、卡片解析器（优先于全局 CardProvider）与页面事件上下文（按 key 发布、订阅的值）
 */
open class DataProvider<A : CardGroupAdapter>(val adapter: A) {

    var cardModelResolver: CardModelResolver? = null

    val context = PageEventContext()

    /** 用新的分组替换页面上的全部分组；null 时清空 */
    fun resetGroups(groups: List<CardGroupModel<*>>?) {
        // Each group is resolved with this provider passed in. A null list reaches setList as
        // null.
        adapter.setList(groups?.map { CardGroupProvider.instance.resolveGroupViewModel(it, this) })
    }
}

/** 页面事件上下文：每个 key 一个 [EventObservable] */
class PageEventContext {
    /**
     * Handed to EventObservable.getOrCreate together with the key, so what is kept for a key lives
     * in this page's map.
     */
    val contexts = HashMap<String, Any?>()

    fun <T> observable(contextKey: String): EventObservable<T> = EventObservable.getOrCreate(contexts, contextKey)
}
