package com.cysalix.mixc

import androidx.recyclerview.widget.RecyclerView

/** 卡片列表的布局：列数、方向、循环留白 */
data class LayoutInfo(
    val spanCount: Int = 1,
    val orientation: Int = RecyclerView.VERTICAL,
    val loopBackPadding: Int = 0,
)
