/*
 * Base for a grouped row. It holds the group model, the data provider whose adapter shows the row,
 * and the card view models built from the group's cards. Row position and change notification both
 * go through that adapter, so any card change redraws the whole group row. Subclasses supply the
 * group view through createGroupViewFactory, which CardGroupAdapter caches per view type.
 */
package com.belberio.lib.page.group

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.mixc.CardViewModel
import com.cysalix.mixc.DataProvider
import com.cysalix.mixc.ValueGenerator
import com.cysalix.mixc.typeHolderOf
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.TypeHolder

abstract class CardGroupViewModel(
    model: CardGroupModel<*>,
    val dataProvider: DataProvider<out CardGroupAdapter>
) :
    CardViewModel<CardGroupModel<*>>(model, null) {

    /**
     * 当前分组中的所有卡片 ViewModel
     */
    val cardViewModels by lazy {
        // Built once on first read, so cards added to model.cards afterwards get no view model
        // here.
        createCardViewModels(model.cards)
    }

    override fun getGroupDataProvider(): DataProvider<out CardGroupAdapter> {
        return this.dataProvider
    }

    override fun getViewType(): Int {
        return 1
    }

    override fun getChildCount(): Int {
        return 0
    }

    override fun onChanged(index: Int) {
        // 卡片变化时直接刷新所在分组，忽略 index
        notifyGroupChanged()
    }

    override fun getChildPosition(cardViewModel: CardViewModel<CardModel<*>>): Int {
        // Every card reports the position of its group's row.
        return getGroupPosition()
    }

    override fun resolveViewType(generator: ValueGenerator<TypeHolder, Int>): Int {
        val groupModel = model
        val holder = typeHolderOf(groupModel)
        // CardGroupAdapter keys its cached view factory on the returned value.
        return generator.generate(holder)
    }

    override fun getGroupPosition(): Int {
        return dataProvider.adapter.getItemPosition(this)
    }

    override fun notifyGroupChanged() {
        val groupAdapter = dataProvider.adapter
        val groupPosition = getGroupPosition()
        groupAdapter.notifyItemChanged(groupPosition)
    }

    /**
     * 分组视图工厂方法
     *
     * 默认使用一个基础的 [RecyclerView]
     *
     * 需要继承并重写此方法, 如果想要拥有更加复杂的定制化
     */
    open fun createGroupViewFactory(): (ViewGroup) -> View {
        return {
            // A new RecyclerView is created on each call, so each view holder gets its own;
            // setWillNotDraw(true) skips this view's own onDraw while its children still draw.
            RecyclerView(it.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                overScrollMode = View.OVER_SCROLL_NEVER
                setWillNotDraw(true)
            }
        }
    }

    /**
     * 重新指定 [PageViewHolder.itemView]
     */
    open fun resolveItemView(viewHolder: PageViewHolder): View {
        return viewHolder.itemView
    }

    fun createCardViewModel(
        model: CardModel<*>
    ): CardViewModel<CardModel<*>> {
        // A resolver on the data provider takes precedence; the shared CardProvider is used only
        // when that resolver is absent or returns null.
        val cardProvider = dataProvider.cardModelResolver?.resolveCardModel(model, this@CardGroupViewModel)
        if (null != cardProvider) {
            return cardProvider
        }
        return CardProvider.instance.resolveCardModel(model, this@CardGroupViewModel)
    }

    fun createCardViewModels(cards: ArrayList<out CardModel<*>>?): List<CardViewModel<CardModel<*>>> {
        val cardViewModels = ArrayList<CardViewModel<CardModel<*>>>()
        // Null and empty input both give an empty, mutable list.
        if (cards.isNullOrEmpty()) {
            return cardViewModels
        }
        cards.forEach {
            val viewModel = createCardViewModel(it)
            cardViewModels.add(viewModel)
        }
        return cardViewModels
    }
}
