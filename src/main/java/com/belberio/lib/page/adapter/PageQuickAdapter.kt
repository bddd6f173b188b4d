/*
 * Shows card view models in a RecyclerView. Each item reports its view type, and the adapter
 * caches one view factory per type the first time that type appears. Holders are built from the
 * cached factory, falling back to inflating the type as a layout id. Binding is handed entirely to
 * the view model. Clicks go to the card's own handlers unless the adapter has an item listener,
 * and attach and detach events are forwarded to the holder.
 */
package com.belberio.lib.page.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cysalix.mixc.CardViewModel
import androidx.annotation.LayoutRes
import com.cysalix.mixc.MultiTypeDiffCallback
import com.belberio.lib.page.model.CardModel

/**
 * PageQuickAdapter继承于BaseQuickAdapter，通过卡片提供的 viewFactory 或 createCardView 创建ItemView；
 * PageQuickAdapter绑定了默认的点击事件处理器，业务可以通过CardViewModel#onClick / onLongClick处理单个卡片View的点击事件。
 */
open class PageQuickAdapter<VM : CardViewModel<out CardModel<*>>> :
    BaseQuickAdapter<VM, PageViewHolder>(0, null) {
    /**
     * 按 itemViewType 缓存的卡片 View 工厂
     */
    private val cardViewFactory = SparseArray<(parent: ViewGroup, layoutId: Int) -> View?>()

    /**
     * Diffing uses a shared multi-type callback; the unchecked cast adapts it to this adapter's VM
     * item type.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        setDiffCallback(MultiTypeDiffCallback() as DiffUtil.ItemCallback<VM>)
    }

    /**
     * 默认的ViewHolder绑定Click事件
     */
    open fun bindCardClick(holder: PageViewHolder) {
        // The card's own click handling is installed only when no adapter-level item click
        // listener exists, so an adapter listener takes precedence.
        if (getOnItemClickListener() == null) {
            holder.itemView.setOnClickListener { view ->
                val viewHolderPosition = holder.bindingAdapterPosition
                if (viewHolderPosition != RecyclerView.NO_POSITION) {
                    // bindingAdapterPosition counts header rows, so the header count is subtracted
                    // to index the data list; for example, position 3 with one header reads item
                    // 2.
                    val itemPosition = viewHolderPosition - headerLayoutCount
                    getItem(itemPosition).onClick(view, itemPosition)
                }
            }
        }

        if (getOnItemLongClickListener() == null) {
            holder.itemView.setOnLongClickListener { view ->
                val viewHolderPosition = holder.bindingAdapterPosition
                when (viewHolderPosition) {
                    // A holder that is no longer bound reports NO_POSITION; returning false leaves
                    // the long press unconsumed.
                    RecyclerView.NO_POSITION -> false
                    else -> {
                        val itemPosition = viewHolderPosition - headerLayoutCount
                        getItem(itemPosition).onLongClick(view, itemPosition)
                    }
                }
            }
        }
    }

    open fun createCardView(parent: ViewGroup, layoutId: Int): View {
        return inflate(parent, layoutId)
    }

    /**
     * Returns the item's own view type and, on its first appearance, caches that type's factory so
     * that onCreateDefViewHolder can find it.
     */
    override fun getDefItemViewType(position: Int): Int {
        return getItem(position).run {
            itemViewType().also { itemViewType ->
                if (cardViewFactory.indexOfKey(itemViewType) < 0) {
                    cardViewFactory.put(itemViewType, createViewFactory(itemViewType))
                }
            }
        }
    }

    override fun bindViewClickListener(viewHolder: PageViewHolder, viewType: Int) {
        // Super binds the adapter-level listeners first; the card-level fallbacks are then added
        // to the same holder.
        super.bindViewClickListener(viewHolder, viewType)
        bindCardClick(viewHolder)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): PageViewHolder {
        // The view type arrives here as layoutId; if there is no factory, or the factory returns
        // null, createCardView is used instead.
        return PageViewHolder(cardViewFactory[layoutId]?.invoke(parent, layoutId)  ?: createCardView(parent, layoutId))
    }

    override fun onFailedToRecycleView(holder: PageViewHolder): Boolean {
        // Whether a view whose recycling failed is reused anyway is left to the holder, which says
        // no by default.
        return holder.shouldRecycleOnFailure()
    }

    override fun onViewDetachedFromWindow(holder: PageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.notifyDetached()
    }

    override fun convert(holder: PageViewHolder, viewModel: VM) {
        viewModel.bindViewHolder(holder)
    }

    override fun onViewAttachedToWindow(holder: PageViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.notifyAttached()
    }

    /**
     * Partial updates ignore the payloads and rebind the whole card, the same as a full bind.
     */
    override fun convert(holder: PageViewHolder, viewModel: VM, payloads: List<Any>) {
        viewModel.bindViewHolder(holder)
    }

    private fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View = when (layoutId) {
        // Layout id 0 means no layout, so an empty plain View is created instead of inflating one.
        0 -> View(parent.context)
        else -> LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

}
