/*
 * Gives keys stable ids. KeyValueMapImpl numbers new keys -1, -2, -3 in order of first use.
 * typeHolderOf builds a group's type key from its first card, using type 0 and style 1 when there
 * are no cards.
 */
package com.cysalix.mixc

import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.TypeHolder

/** 为每个不同的 key 生成一个值，同一个 key 总得到同一个值 */
interface ValueGenerator<K, V> {
    fun generate(key: K): V
}

/** 按出现顺序给 key 编号 -1, -2, ...（负数，不与布局 id 冲突） */
class KeyValueMapImpl<K> : ValueGenerator<K, Int> {
    private val values = HashMap<K, Int>()

    override fun generate(key: K): Int = values.getOrPut(key) { -(values.size + 1) }
}

/** 分组的类型标识：分组类型、样式与第一张卡片的类型、样式 */
fun typeHolderOf(groupModel: CardGroupModel<*>): TypeHolder {
    val card = groupModel.cards?.firstOrNull()
    return TypeHolder(groupModel.groupType, groupModel.groupStyle, card?.cardType ?: 0, card?.styleType ?: 1)
}
