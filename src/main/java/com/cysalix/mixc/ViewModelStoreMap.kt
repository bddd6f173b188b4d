package com.cysalix.mixc

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * ViewModelStore中的ViewModel的映射
 *
 */
open class ViewModelStoreMap {
    private val viewModels: MutableMap<String, ResourceHolder> = mutableMapOf()

    /**
     * 清除缓存的所有[ViewModel]并调用其[ResourceHolder.clear]
     */
    fun clear() {
        // Each holder is cleared before the map is emptied, so none is dropped without being
        // cleared.
        for (vm in viewModels.values) {
            vm.clear()
        }
        viewModels.clear()
    }

    /**
     * 返回与给定键关联的[ViewModel]。
     *
     * @param key 与[ViewModel]关联的键
     * @return 已关联的ViewModel; 如果当前与键关联的值找不到ViewModel，则返回Null
     */
    @RestrictTo(LIBRARY_GROUP)
    fun getViewModel(key: String): ResourceHolder? {
        return viewModels[key]
    }

    @RestrictTo(LIBRARY_GROUP)
    fun getKeys(): Set<String> {
        // Returns a copy, so callers can iterate it while entries are added or cleared.
        return HashSet(viewModels.keys)
    }

    /**
     * 将ViewModel添加到存储。
     * 在给定键下为此ViewModel设置新值。如果存在具有此键的旧值，则其 [ResourceHolder.onCleared] 将被调用。
     *
     * @param key       key with which a ViewModel will be associated.
     * @param viewModel ViewModel将被存储
     */
    @RestrictTo(LIBRARY_GROUP)
    fun putViewModel(key: String, viewModel: ResourceHolder) {
        // The new holder is stored first, and the replaced one gets onCleared rather than clear.
        viewModels.put(key, viewModel)?.onCleared()
    }
}
