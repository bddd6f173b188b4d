/*
 * Chooses a view type for each list item and builds item views. Grouped items get a type from the
 * generator and a cached view factory, which onCreateDefViewHolder looks up by that type. Other
 * items use the parent adapter's path. A type's factory exists only after getDefItemViewType has
 * run for an item of that type.
 */
package com.belberio.lib.page.group

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.cysalix.mixc.ValueGenerator
import com.cysalix.mixc.createMap
import com.belberio.lib.page.adapter.PageQuickAdapter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.TypeHolder

typealias SizeForItem = (viewType: Int, itemView: View) -> Unit

open class CardGroupAdapter : PageQuickAdapter<CardGroupViewModel>() {
    /**
     * Called on each factory-built view before it is wrapped in a holder; views built by the
     * parent adapter skip it.
     */
    var sizeForItem: SizeForItem? = null

    /**
     * 卡片组件类型标识
     */
    private val generator: ValueGenerator<TypeHolder, Int> = createMap()

    /**
     * 按 viewType 缓存的分组视图工厂
     */
    private val groupViewFactory = SparseArray<(ViewGroup) -> View>()

    private val useLayout = setOf(1)

    override fun getDefItemViewType(position: Int): Int {
        val item = getItem(position)
        val itemType = item.model
        if (1 == itemType.groupType || item is GroupSingleViewModel) {
            // 普通模式
            return super.getDefItemViewType(position)
        }
        // 创建一个标识类型
        val viewType = item.resolveViewType(generator)
        val indexOfKey = groupViewFactory.indexOfKey(viewType)
        // 按 viewType 缓存分组视图工厂
        if (indexOfKey < 0) {
            // Only the first item of a viewType stores its factory; later items of that type reuse
            // it.
            groupViewFactory.put(viewType, item.createGroupViewFactory())
        }
        return viewType
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewModelType: Int): PageViewHolder {
        val indexOfKey = groupViewFactory.indexOfKey(viewModelType)
        if (indexOfKey < 0) {
            return super.onCreateDefViewHolder(parent, viewModelType)
        }
        val itemView = groupViewFactory[viewModelType].invoke(parent)
        this.sizeForItem?.invoke(viewModelType, itemView)
        return PageViewHolder(itemView)
    }
}
