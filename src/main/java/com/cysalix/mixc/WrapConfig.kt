/*
 * Maps integer card types to WrapInterface instances, filled once in the companion's init block.
 * getWrapInterface returns a new EmptyWrap for unknown keys, including null.
 */
package com.cysalix.mixc

import android.util.ArrayMap

class WrapConfig {
    companion object {

        private val wrapMap: MutableMap<Int, WrapInterface> = ArrayMap()

        init {
            wrapMap[50001] = ActivityOrderTypeWarp()
            wrapMap[190000] = EcoCartPageDataWrap()
            wrapMap[190001] = EcoSupportHelpDataWrap()
        }

        @JvmStatic
        fun containKey(type: Int): Boolean {
            return wrapMap.containsKey(type)
        }

        @JvmStatic
        fun getMap(): Map<Int, WrapInterface> {
            return wrapMap
        }

        @JvmStatic
        fun getWrapInterface(key: Int?): WrapInterface {
            return wrapMap[key] ?: EmptyWrap()
        }
    }

}
