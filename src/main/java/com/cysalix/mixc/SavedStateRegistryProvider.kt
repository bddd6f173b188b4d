package com.cysalix.mixc

import androidx.savedstate.SavedStateRegistry

/**
 * 一个接口，定义要使用 {@link SavedStateRegistry} 的实体应该实现的 API。
 */
interface SavedStateRegistryProvider : LifecycleProvider {
    /**
     * 此实体的 {@link SavedStateRegistry}
     * */
    fun getSavedStateRegistry(): SavedStateRegistry
}
