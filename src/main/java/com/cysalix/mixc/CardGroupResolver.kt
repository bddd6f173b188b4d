/*
 * A resolver turns a card group model into a view model and returns null for groups it does not
 * handle. The default resolver accepts every group.
 */
package com.cysalix.mixc

import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.CardGroupModel

/** 卡片分组的解析器，注册到 CardGroupProvider */
fun interface CardGroupResolver {
    /** null：不是本解析器的分组类型 */
    fun resolveGroupViewModel(groupModel: CardGroupModel<*>, dataProvider: DataProvider<out CardGroupAdapter>): CardGroupViewModel?
}

/** 默认分组：显示分组的第一张卡片 */
fun defaultCardGroupResolver(): CardGroupResolver = CardGroupResolver { groupModel, dataProvider ->
    GroupSingleViewModel(groupModel, dataProvider)
}

/**
 * Creates an empty item collection through ItemCollectionFactory for any non-null element type.
 */
fun <T : Any> createItemCollection(): ItemCollection<T> = ItemCollectionFactory.create()
