/*
 * Holder used by the page adapter. It finds the item view's data binding, by default refuses reuse
 * after a failed recycle, and offers attach and detach hooks, of which only attach does any work.
 */
package com.belberio.lib.page.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cysalix.mixc.DataBindingInflater

/**
 * PageViewHolder
 *
 * item attach 时将 itemView 所在的 LifecycleOwner 回调给 provider
 */
open class PageViewHolder(root: View):BaseViewHolder(root) {

    @JvmField
    var provider: ((LifecycleOwner?) -> Unit)? = null

    override fun <T : ViewDataBinding> getBinding(): T? {
        val tag: Any? = itemView.tag
        // A binding attached to the view is used first; the tag search runs only when the tag is a
        // non-empty string, and otherwise the result is null.
        return (DataBindingInflater.findBinding<T>(itemView) ?: if (tag is String && tag.isNotEmpty())
            DataBindingInflater.findBindingByTag(itemView)
        else null) as T?
    }

    fun setLifecycleProvider(provider: (LifecycleOwner?) -> Unit) {
        this.provider = provider
    }

    open fun shouldRecycleOnFailure(): Boolean {
        return false
    }

    open fun notifyAttached() {
        // The provider may receive null when no LifecycleOwner is set on the view tree.
        provider?.invoke(ViewTreeLifecycleOwner.get(itemView))
    }

    open fun notifyDetached() {
    }

}
