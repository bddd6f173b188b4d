package com.cysalix.lib.common.recyclerview.adapter

/**
 * Item-click callback for the list; obj may be null, so implementations must check it.
 */
interface IRecyclerItemClickListener {
    /**
     * 设置item 点击事件
     * @param obj  Item 对象
     * @param position  Item 位置
     */
    fun onRecyclerViewItemClick(obj: Any?, position: Int);
}
