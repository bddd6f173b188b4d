/*
 * An item callback for DiffUtil that compares items of mixed types by looking up a per-class
 * callback in delegates. Items of different classes count as the same item only if they are equal,
 * and they give no payload. For a class with no delegate, items match by equals and their contents
 * always count as unchanged.
 */
package com.cysalix.mixc

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import java.util.HashMap

/**
 * 多类型复用的 DiffUtil.ItemCallback
 *
 * 通过类型分发到相应 ItemCallback，对不同类型使用独立回调。
 */
class MultiTypeDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Keys are exact runtime classes, so each subclass needs its own entry.
     */
    val delegates: HashMap<Class<*>, DiffUtil.ItemCallback<Any>> = HashMap()

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem.javaClass == newItem.javaClass) {
            delegates[oldItem.javaClass]?.areContentsTheSame(oldItem, newItem) ?: true
        } else true

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem.javaClass == newItem.javaClass) {
            delegates[oldItem.javaClass]?.areItemsTheSame(oldItem, newItem) ?: (oldItem == newItem)
        } else oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? =
        if (oldItem.javaClass == newItem.javaClass) {
            delegates[oldItem.javaClass]?.getChangePayload(oldItem, newItem)
        } else null
}
