/*
 * Base class for card view models. Subclasses override only the hooks they need, and group-related
 * calls are passed to the optional group view model.
 */
package com.cysalix.mixc

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.TypeHolder

/**
 * 卡片视图模型：一张卡片（或一个卡片分组）在列表中的布局、视图与绑定。
 * 列表的 viewType 即卡片的布局 id（0 为空 View）；分组通过 [groupViewModel] 取得页面的 [DataProvider]。
 */
abstract class CardViewModel<out M : CardModel<*>>(val model: M, val groupViewModel: CardGroupViewModel?) {

    open fun layoutId(): Int = 0

    /**
     * By default the item view type is the layout id, so cards sharing a layout share recycled
     * views. resolveViewType falls back to this value as well.
     */
    open fun itemViewType(): Int = layoutId()

    open fun getViewType(): Int = 0

    open fun getChildCount(): Int = 0

    /**
     * By default each card takes one list item.
     */
    open val itemCount: Int
        get() = 1

    /** 自定义卡片 View 的工厂；null 时按布局 id 加载 */
    open fun createViewFactory(viewType: Int): ((container: ViewGroup, position: Int) -> View?)? = null

    open fun bindViewHolder(viewHolder: PageViewHolder) {}

    open fun unbindView(view: View) {}

    open fun onBindView(view: View, position: Int) {}

    open fun onInterceptTouch(view: View, position: Int): Boolean = false

    open fun getItemOffsets(outRect: Rect, view: View, position: Int) {}

    open fun onClick(view: View, position: Int) {}

    open fun onLongClick(view: View, position: Int): Boolean = false

    /**
     * Without a group, the provider is null and getGroupPosition gives -1.
     */
    open fun getGroupDataProvider(): DataProvider<out CardGroupAdapter>? = groupViewModel?.getGroupDataProvider()

    open fun resolveViewType(generator: ValueGenerator<TypeHolder, Int>): Int = itemViewType()

    open fun getGroupPosition(): Int = groupViewModel?.getGroupPosition() ?: -1

    /**
     * Gives -1 by default, the same value used for no position.
     */
    open fun getChildPosition(cardViewModel: CardViewModel<CardModel<*>>): Int = -1

    open fun onChanged(index: Int) {}

    open fun notifyGroupChanged() {
        groupViewModel?.notifyGroupChanged()
    }
}
