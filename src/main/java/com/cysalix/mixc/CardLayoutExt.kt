/*
 * Turns a group layout's card margins into padding on the group view.
 */
package com.cysalix.mixc

import android.view.View
import com.cysalix.lib.utils.ScreenUtils
import com.belberio.lib.page.layout.Layout

/** 分组的布局：卡片外边距（dp）作为分组 View 的内边距；没有布局时内边距为 0 */
fun View.applyLayout(layout: Layout?) {
    val margin = layout?.cardMargin
    // Each side is converted from dp on its own, for example a left margin of 8 gives dp2px(8)
    // pixels.
    setPadding(
        ScreenUtils.dp2px(margin?.left ?: 0f), ScreenUtils.dp2px(margin?.top ?: 0f),
        ScreenUtils.dp2px(margin?.right ?: 0f), ScreenUtils.dp2px(margin?.bottom ?: 0f)
    )
}
