/*
 * Extension helpers for kotlinx Flow that tie a loading flag to a flow's lifetime, launch
 * collection in a given scope, drop empty strings and shift upstream work to the IO dispatcher.
 */
package com.belberio.lib.utils.extensions

import com.cysalix.mixc.ValueLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * 绑定LiveData
 *
 * @param loading 用于展示加载中的LiveData
 * @param loadMore 是加载更多，那么，在未结束时loading不会被置为true：加载更多不需要展示加载对话框
 */
fun <T> Flow<T>.bindLoading(loading: ValueLiveData<Boolean>, loadMore: Boolean = false): Flow<T> {
    return onStart {
        // With loadMore true this writes false, so no loading indicator shows; onCompletion resets
        // to false after success, error or cancellation.
        loading.value = !loadMore
    }.onCompletion { loading.value = false }
}

fun <T> Flow<T>.collect(scope: CoroutineScope, collector: ((T) -> Unit)? = null) =
    scope.launch {
        // A null collector still drains the flow and discards each value; the returned Job can
        // cancel it.
        collect { collector?.invoke(it) }
    }

fun Flow<String>.filterEmpty(): Flow<String> {
    return this.filter { it.isNotEmpty() }
}

fun <T> Flow<T>.flowOnIo(): Flow<T> {
    // Only upstream operators move to IO; the collector keeps its own context.
    return this.flowOn(Dispatchers.IO)
}
